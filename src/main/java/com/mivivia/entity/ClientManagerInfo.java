/*
 * Carries a single DataBean rather than a list, holding a leader's mobile, name and URL as
 * strings, inside an envelope whose Code, Msg and PM are all ints. Only the nested DataBean is
 * Serializable, so it, not the envelope, is what can pass through Java serialization.
 */
package com.mivivia.entity;

import java.io.Serializable;

public class ClientManagerInfo {

    private int Code;
    /**
     * Null until set, since no default object is created, so callers reading the leader fields
     * must check it first.
     */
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

    /**
     * With no serialVersionUID, the runtime computes one from the fields, so changing them stops
     * previously serialized instances from being read back.
     */
    public static class DataBean implements Serializable{

        private String CustomerLeaderMobile;
        private String CustomerLeaderName;
        private String CustomerLeaderURL;

        public String getCustomerLeaderMobile() {
            return CustomerLeaderMobile;
        }

        public void setCustomerLeaderMobile(String CustomerLeaderMobile) {
            this.CustomerLeaderMobile = CustomerLeaderMobile;
        }

        public String getCustomerLeaderName() {
            return CustomerLeaderName;
        }

        public void setCustomerLeaderName(String CustomerLeaderName) {
            this.CustomerLeaderName = CustomerLeaderName;
        }

        public String getCustomerLeaderURL() {
            return CustomerLeaderURL;
        }

        public void setCustomerLeaderURL(String CustomerLeaderURL) {
            this.CustomerLeaderURL = CustomerLeaderURL;
        }
    }
}
