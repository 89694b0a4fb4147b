/*
 * Holds a shopping-cart response: a Code, Msg and Success envelope wrapping one DataBean with
 * Discount, Gold and Silver amounts as doubles and a list of purchase lines. Each
 * PurchaseDetailBean line has product details, an int price, a per-line isSelecte flag, a quantity
 * that never reads back as 0, and a GiftList of GiftListBean entries. The only logic is in
 * getProductNum; everything else is a plain field with a getter and setter.
 */
package com.mivivia.entity;

import java.util.List;

public class ShopCarInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * This envelope has no PM field, unlike most of the other response classes.
     */
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        /**
         * Discount, Gold and Silver are doubles, while ProductPrice on each line is an int. No
         * code here combines them into a cart total or applies the discount.
         */
        private double Discount;
        private double Gold;
        private double Silver;
        /**
         * Null until setPurchaseDetail runs. The getter returns this same list, so removing a line
         * through it removes it from this cart object.
         */
        private List<PurchaseDetailBean> PurchaseDetail;

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double Discount) {
            this.Discount = Discount;
        }

        public double getGold() {
            return Gold;
        }

        public void setGold(double Gold) {
            this.Gold = Gold;
        }

        public double getSilver() {
            return Silver;
        }

        public void setSilver(double Silver) {
            this.Silver = Silver;
        }

        public List<PurchaseDetailBean> getPurchaseDetail() {
            return PurchaseDetail;
        }

        public void setPurchaseDetail(List<PurchaseDetailBean> PurchaseDetail) {
            this.PurchaseDetail = PurchaseDetail;
        }

        public static class PurchaseDetailBean {
            /**
             * Per-line selection flag, false for new objects. Nothing here selects or clears all
             * lines together.
             */
            private boolean isSelecte;
            private int CanShowDay;
            private String ProductDetail;
            private String ProductID;
            private String ProductName;
            /**
             * Starts at 1, so a line built without calling setProductNum already has a quantity of
             * 1.
             */
            private int ProductNum = 1;
            /**
             * Int price. No product of price and quantity is computed in this class.
             */
            private int ProductPrice;
            private String ProductType;
            private String ProductURL;
            /**
             * Null until setGiftList runs. The getter returns the same list, not a copy.
             */
            private List<GiftListBean> GiftList;

            public boolean isSelecte() {
                return isSelecte;
            }

            public void setSelecte(boolean selecte) {
                isSelecte = selecte;
            }

            public int getCanShowDay() {
                return CanShowDay;
            }

            public void setCanShowDay(int CanShowDay) {
                this.CanShowDay = CanShowDay;
            }

            public String getProductDetail() {
                return ProductDetail;
            }

            public void setProductDetail(String ProductDetail) {
                this.ProductDetail = ProductDetail;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            /**
             * The getter writes 1 back into the field when it finds 0, so a read changes state.
             * For example, after setProductNum(0), getProductNum() returns 1 and the field stays
             * 1. Negative values are left as they are, so after setProductNum(-2) the getter
             * returns -2.
             */
            public int getProductNum() {
                // a quantity of zero is treated as one
                if (ProductNum == 0) {
                    ProductNum = 1;
                }
                return ProductNum;
            }

            /**
             * Stores any value, including 0 and negatives; only the getter corrects 0.
             */
            public void setProductNum(int ProductNum) {
                this.ProductNum = ProductNum;
            }

            public int getProductPrice() {
                return ProductPrice;
            }

            public void setProductPrice(int ProductPrice) {
                this.ProductPrice = ProductPrice;
            }

            public String getProductType() {
                return ProductType;
            }

            public void setProductType(String ProductType) {
                this.ProductType = ProductType;
            }

            public String getProductURL() {
                return ProductURL;
            }

            public void setProductURL(String ProductURL) {
                this.ProductURL = ProductURL;
            }

            public List<GiftListBean> getGiftList() {
                return GiftList;
            }

            public void setGiftList(List<GiftListBean> GiftList) {
                this.GiftList = GiftList;
            }

            public static class GiftListBean {

                private int Id;
                private String Kind;
                private String KindName;
                private String Name;
                /**
                 * Gift quantity is stored as given. Unlike ProductNum, it has no default of 1 and
                 * no zero check, so it reads as 0 until set.
                 */
                private int Num;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getKind() {
                    return Kind;
                }

                public void setKind(String Kind) {
                    this.Kind = Kind;
                }

                public String getKindName() {
                    return KindName;
                }

                public void setKindName(String KindName) {
                    this.KindName = KindName;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getNum() {
                    return Num;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }
            }
        }
    }
}
