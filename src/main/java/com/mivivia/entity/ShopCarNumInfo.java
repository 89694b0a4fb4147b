/*
 * Response envelope for the cart count request: Code, Msg, PM and Success wrap one DataBean
 * holding a ProductNum and ProductPrice pair, all with plain getters and setters.
 */
package com.mivivia.entity;

public class ShopCarNumInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
    private int PM;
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

    public static class DataBean {

        /**
         * Unlike PurchaseDetailBean in ShopCarInfo, this ProductNum has no default of 1 and no
         * zero check, so an unset or zero count is returned as 0.
         */
        private int ProductNum;
        /**
         * Stored as an int and returned unchanged; nothing here derives it from ProductNum or from
         * the individual lines of a cart.
         */
        private int ProductPrice;

        public int getProductNum() {
            return ProductNum;
        }

        public void setProductNum(int ProductNum) {
            this.ProductNum = ProductNum;
        }

        public int getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(int ProductPrice) {
            this.ProductPrice = ProductPrice;
        }
    }
}
