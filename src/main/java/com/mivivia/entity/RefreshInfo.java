/*
 * Holds a response with code, message, success flag, an int agent id, two Object-typed fields and
 * one data block of three int counters. The class does not implement Serializable.
 */
package com.mivivia.entity;

public class RefreshInfo {

    /**
     * Typed Object so any value fits, which means readers must cast it and check its type
     * themselves.
     */
    private Object PM;
    private int AgentID;
    private Object DataBaseIndex;
    private DataBean Data;
    private String Msg;
    private int Code;
    private boolean Success;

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

    public static class DataBean {

        /**
         * The three counters are stored independently, and nothing here computes RefreshResidueNum
         * from RefreshNum minus RefreshNum4Used. A total of 10 with 3 used reads as 7 remaining
         * only if 7 was set.
         */
        private int RefreshNum;
        private int RefreshNum4Used;
        private int RefreshResidueNum;

        public int getRefreshNum() {
            return RefreshNum;
        }

        public void setRefreshNum(int RefreshNum) {
            this.RefreshNum = RefreshNum;
        }

        public int getRefreshNum4Used() {
            return RefreshNum4Used;
        }

        public void setRefreshNum4Used(int RefreshNum4Used) {
            this.RefreshNum4Used = RefreshNum4Used;
        }

        public int getRefreshResidueNum() {
            return RefreshResidueNum;
        }

        public void setRefreshResidueNum(int RefreshResidueNum) {
            this.RefreshResidueNum = RefreshResidueNum;
        }
    }
}
