/*
 * Wraps a response with a code, a success flag, an agent ID and a list of DataBean entries, each
 * holding a details text and a follow time as strings. Msg, PM and DataBaseIndex are typed Object,
 * so whatever value is set is stored unconverted and callers must cast or inspect it before use.
 */
package com.mivivia.entity;

import java.util.List;

public class ClientGJInfo {

    private int Code;
    private Object Msg;
    private Object PM;
    private boolean Success;
    private int AgentID;
    private Object DataBaseIndex;
    /**
     * Null until setData runs, and the getter returns the stored list itself rather than a copy.
     */
    private List<DataBean> Data;

    public Object getPM() {
        return PM;
    }

    public void setPM(Object PM) {
        this.PM = PM;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

    public Object getDataBaseIndex() {
        return DataBaseIndex;
    }

    public void setDataBaseIndex(Object DataBaseIndex) {
        this.DataBaseIndex = DataBaseIndex;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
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

        private String Details;
        /**
         * Kept as raw text with no date parsing, so sorting entries by time is left to callers.
         */
        private String FollowTime;

        public String getDetails() {
            return Details;
        }

        public void setDetails(String Details) {
            this.Details = Details;
        }

        public String getFollowTime() {
            return FollowTime;
        }

        public void setFollowTime(String FollowTime) {
            this.FollowTime = FollowTime;
        }
    }
}
