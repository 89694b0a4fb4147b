/*
 * Holds a status envelope whose Data is a list of product entries. Each entry has a name, a price
 * and a display price, usage counts, a day count, an expiry flag and a list of gifts. All classes
 * implement Serializable, so a whole response or a single entry can be passed as one object. Every
 * member is a field with a getter and a setter, and nothing here computes or validates a price or
 * a count.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class PortProductDetailInfo implements Serializable{

    private int Code;
    private String Msg;
    /**
     * PM is a plain int here, while NewsFeedInfo holds a paging object under the same name, so
     * page counts are not available from this class.
     */
    private int PM;
    private boolean Success;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getPM() {
        return PM;
    }

    public void setPM(int PM) {
        this.PM = PM;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable{
        private int CanUseDay;
        private boolean IsExpired;
        /**
         * The accessors isSelecte and setSelecte make introspection name this property selecte,
         * while the field and any field-name mapper use isSelecte. It starts false on a new
         * instance.
         */
        private boolean isSelecte;
        private String Name;
        private int P_HouseRelease_Control_ID;
        /**
         * Price and PriceJust4Show are separate ints; neither is derived from the other, and as
         * ints they hold no fraction.
         */
        private int Price;
        private int PriceJust4Show;
        private int RefreshNum;
        private int ReleaseNum;
        private int StoreNum;
        /**
         * Null, not empty, on a new instance. getGiftList returns the stored list itself, so
         * callers must check for null before iterating.
         */
        private List<GiftListBean> GiftList;

        public boolean isSelecte() {
            return isSelecte;
        }

        public void setSelecte(boolean selecte) {
            isSelecte = selecte;
        }
        public int getCanUseDay() {
            return CanUseDay;
        }

        public void setCanUseDay(int CanUseDay) {
            this.CanUseDay = CanUseDay;
        }

        /**
         * Introspection reads isIsExpired as a property named isExpired, not IsExpired.
         */
        public boolean isIsExpired() {
            return IsExpired;
        }

        public void setIsExpired(boolean IsExpired) {
            this.IsExpired = IsExpired;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getP_HouseRelease_Control_ID() {
            return P_HouseRelease_Control_ID;
        }

        public void setP_HouseRelease_Control_ID(int P_HouseRelease_Control_ID) {
            this.P_HouseRelease_Control_ID = P_HouseRelease_Control_ID;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getPriceJust4Show() {
            return PriceJust4Show;
        }

        public void setPriceJust4Show(int PriceJust4Show) {
            this.PriceJust4Show = PriceJust4Show;
        }

        public int getRefreshNum() {
            return RefreshNum;
        }

        public void setRefreshNum(int RefreshNum) {
            this.RefreshNum = RefreshNum;
        }

        public int getReleaseNum() {
            return ReleaseNum;
        }

        public void setReleaseNum(int ReleaseNum) {
            this.ReleaseNum = ReleaseNum;
        }

        public int getStoreNum() {
            return StoreNum;
        }

        public void setStoreNum(int StoreNum) {
            this.StoreNum = StoreNum;
        }

        public List<GiftListBean> getGiftList() {
            return GiftList;
        }

        public void setGiftList(List<GiftListBean> GiftList) {
            this.GiftList = GiftList;
        }

        public static class GiftListBean implements Serializable {

            private int Id;
            /**
             * Kind and KindName are stored side by side, and nothing here keeps the int and the
             * string consistent.
             */
            private int Kind;
            private String KindName;
            private String Name;
            /**
             * Num starts at 0 on a new instance, so a gift whose count was never set reads as
             * zero.
             */
            private int Num;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getKind() {
                return Kind;
            }

            public void setKind(int Kind) {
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
