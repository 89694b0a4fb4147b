/*
 * Holds a response whose data describes one customer (int id, name, mobile number and a color
 * string for the mobile) together with a list of entries. Each entry pairs a building name with a
 * result text and a color string. The wrapper and the customer block both have a field named Data,
 * of different types, so response.getData().getData() is the call that reaches the per-building
 * list.
 */
package com.mivivia.entity;

import java.util.List;

public class RecordCustomerInfo {

    private int Code;
    private DataBeanX Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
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

    public static class DataBeanX {

        private int CustomerID;
        private String CustomerName;
        private String Mobile;
        /**
         * MobileColor and each entry's RecordColor are stored as opaque strings; no format is
         * parsed or checked here.
         */
        private String MobileColor;
        /**
         * Null until set and returned without copying, so readers must handle null, and changes
         * made through the returned list affect this object.
         */
        private List<DataBean> Data;

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMobileColor() {
            return MobileColor;
        }

        public void setMobileColor(String MobileColor) {
            this.MobileColor = MobileColor;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public static class DataBean {

            /**
             * Entries have only String fields, and each is null until its setter is called.
             */
            private String BuildingName;
            private String RecordColor;
            private String RecordResult;

            public String getBuildingName() {
                return BuildingName;
            }

            public void setBuildingName(String BuildingName) {
                this.BuildingName = BuildingName;
            }

            public String getRecordColor() {
                return RecordColor;
            }

            public void setRecordColor(String RecordColor) {
                this.RecordColor = RecordColor;
            }

            public String getRecordResult() {
                return RecordResult;
            }

            public void setRecordResult(String RecordResult) {
                this.RecordResult = RecordResult;
            }
        }
    }
}
