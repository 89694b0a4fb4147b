/*
 * Holds a single-item response: a success flag, an int code, a String message, and a DataBean with
 * an int HouseCode plus title and description strings. Accessors only store and return values.
 * Data is null until setData runs, and the DataBean is shared by reference.
 */
package com.mivivia.entity;

public class HouseDescriptionInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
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
         * An int, so a code with leading zeros or letters cannot be held; 0 reads back when unset.
         */
        private int HouseCode;
        private String HouseDescription;
        private String HouseTitle;

        public int getHouseCode() {
            return HouseCode;
        }

        public void setHouseCode(int HouseCode) {
            this.HouseCode = HouseCode;
        }

        public String getHouseDescription() {
            return HouseDescription;
        }

        public void setHouseDescription(String HouseDescription) {
            this.HouseDescription = HouseDescription;
        }

        public String getHouseTitle() {
            return HouseTitle;
        }

        public void setHouseTitle(String HouseTitle) {
            this.HouseTitle = HouseTitle;
        }
    }
}
