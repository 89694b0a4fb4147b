/*
 * Describes a two-level list: the envelope's Data holds one DataBeanX per customer with an ID,
 * name and mobile, and each of those holds its own list of DataBean rows giving a building name
 * with a state name, colour and time. That inner DataBean is nested in DataBeanX, so it is a
 * different type from the DataBean classes of sibling entity classes even though the simple name
 * repeats. All members are plain accessors with no checks.
 */
package com.mivivia.entity;

import java.util.List;

public class ClientListInfo {

    private int Code;
    private String Msg;
    private Object PM;
    private boolean Success;
    /**
     * Outer level of the nesting; each element carries its own Data list, so reaching a row takes
     * two loops, each needing a null check because neither list is created by default.
     */
    private List<DataBeanX> Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public Object getPM() {
        return PM;
    }

    public void setPM(Object PM) {
        this.PM = PM;
    }

    public List<DataBeanX> getData() {
        return Data;
    }

    public void setData(List<DataBeanX> Data) {
        this.Data = Data;
    }

    public static class DataBeanX {

        private int CustomerID;
        private String CustomerName;
        private String Mobile;
        /**
         * Same field name as the envelope's Data but a different element type,
         * ClientListInfo.DataBeanX.DataBean, which matters when importing or naming it by its
         * simple name.
         */
        private List<DataBean> Data;

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }



        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public static class DataBean {

            private String BuildingName;
            private String StateName;
            /**
             * Stored as the text received; nothing here turns it into a colour value, so whoever
             * draws the state must parse it and handle malformed input.
             */
            private String StateColor;
            private String StateTime;

            public String getBuildingName() {
                return BuildingName;
            }

            public void setBuildingName(String BuildingName) {
                this.BuildingName = BuildingName;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String StateName) {
                this.StateName = StateName;
            }

            public String getStateColor() {
                return StateColor;
            }

            public void setStateColor(String StateColor) {
                this.StateColor = StateColor;
            }

            public String getStateTime() {
                return StateTime;
            }

            public void setStateTime(String StateTime) {
                this.StateTime = StateTime;
            }
        }
    }
}
