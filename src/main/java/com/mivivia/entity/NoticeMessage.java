/*
 * Holds a status envelope whose Data block pairs one numeric id with a list of per-product
 * settings, each giving a product name and type, an open flag and a count of days in advance. Msg
 * and PM are plain int fields here, not a text message or a paging object, so callers read them as
 * numbers. Every member is a field with a getter and a setter, and nothing is validated.
 */
package com.mivivia.entity;

import java.util.List;

public class NoticeMessage {

    private int Code;
    private DataBean Data;
    private int Msg;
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

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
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
         * Stays 0 on a new instance, so a stored 0 cannot be told apart from a value that was
         * never set.
         */
        private int SMSID;
        private List<SMSConfigBean> SMSConfig;

        public int getSMSID() {
            return SMSID;
        }

        public void setSMSID(int SMSID) {
            this.SMSID = SMSID;
        }

        public List<SMSConfigBean> getSMSConfig() {
            return SMSConfig;
        }

        public void setSMSConfig(List<SMSConfigBean> SMSConfig) {
            this.SMSConfig = SMSConfig;
        }

        public static class SMSConfigBean {

            private int AdvanceDays;
            /**
             * IsOpen is an int, not a boolean, so any value can be stored; this class does not
             * limit it to 0 or 1.
             */
            private int IsOpen;
            private String ProductName;
            private int ProductType;

            public int getAdvanceDays() {
                return AdvanceDays;
            }

            public void setAdvanceDays(int AdvanceDays) {
                this.AdvanceDays = AdvanceDays;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public int getProductType() {
                return ProductType;
            }

            public void setProductType(int ProductType) {
                this.ProductType = ProductType;
            }
        }
    }
}
