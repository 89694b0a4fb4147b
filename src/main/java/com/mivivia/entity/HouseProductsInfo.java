/*
 * Holds the reply that lists add-on products: the result fields, an int PM, and a list of product
 * entries. Each entry stores counts, two ids, an expiry flag, a name and a whole-number price. It
 * also stores an isSelecte flag that lives next to those values on the same object. Data may be
 * null until set, and getData returns the stored list itself.
 */
package com.mivivia.entity;

import java.util.List;

// 附加产品
public class HouseProductsInfo {

    private int Code;
    private String Msg;
    /**
     * An int here, while HouseMsgInfo stores PM as Object.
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

    public static class DataBean {

        /**
         * The counts are plain ints that default to 0, and nothing checks that they are
         * non-negative.
         */
        private int CanSetTopNum;
        private int CanUseDay;
        private int GetCustomerNum;
        private int GetHouseNum;
        private boolean IsExpired;
        private String Name;
        /**
         * Both ids default to 0 when unset, and nothing links them or requires one of them.
         */
        private int P_GetHouseAndCustomer_ID;
        private int P_SetTop_ID;
        /**
         * Defaults to false. Toggling it through setSelecte changes the entry inside the list
         * returned by getData, because that list holds the same objects.
         */
        private boolean isSelecte;
        /**
         * Stored as a whole number, unlike the double prices in HouseMsgInfo.
         */
        private int Price;

        public int getCanSetTopNum() {
            return CanSetTopNum;
        }

        public void setCanSetTopNum(int CanSetTopNum) {
            this.CanSetTopNum = CanSetTopNum;
        }

        public int getP_SetTop_ID() {
            return P_SetTop_ID;
        }

        public void setP_SetTop_ID(int P_SetTop_ID) {
            this.P_SetTop_ID = P_SetTop_ID;
        }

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

        public int getGetCustomerNum() {
            return GetCustomerNum;
        }

        public void setGetCustomerNum(int GetCustomerNum) {
            this.GetCustomerNum = GetCustomerNum;
        }

        public int getGetHouseNum() {
            return GetHouseNum;
        }

        public void setGetHouseNum(int GetHouseNum) {
            this.GetHouseNum = GetHouseNum;
        }

        /**
         * The doubled "Is" comes from the getter prefix added to the field name IsExpired.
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

        public int getP_GetHouseAndCustomer_ID() {
            return P_GetHouseAndCustomer_ID;
        }

        public void setP_GetHouseAndCustomer_ID(int P_GetHouseAndCustomer_ID) {
            this.P_GetHouseAndCustomer_ID = P_GetHouseAndCustomer_ID;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }
    }
}
