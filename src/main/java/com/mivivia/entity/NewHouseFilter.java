/*
 * Mutable holder for a filter reply whose payload is a list of DataBean entries. Each entry has an
 * int QuYuID, a QuYuIDSpecified flag, a name and an isselecte flag. The envelope mirrors
 * NewHouseDetail, with Msg, PM and DataBaseIndex typed as Object. Fields stay at Java defaults
 * until set, and nothing is validated.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 新房过滤
 */

public class NewHouseFilter {

    private int AgentID;
    private int Code;
    private Object DataBaseIndex;
    private Object Msg;
    private Object PM;
    private boolean Success;
    /**
     * A list that stays null until setData runs. The setter keeps the caller's list object itself.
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

    public void setMsg(Object msg) {
        this.Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        // The parameter is lowercase, so the bare Code on the left refers to the field.
        Code = code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int QuYuID;
        /**
         * Independent of QuYuID: setQuYuID does not touch it. An entry can therefore carry an id
         * while this flag is still false, its default.
         */
        private boolean QuYuIDSpecified;
        private String QuYuName;
        /**
         * Defaults to false. It is read only through isselecte() and written only through
         * setIsselecte().
         */
        private boolean isselecte;

        public int getQuYuID() {
            return QuYuID;
        }

        public void setQuYuID(int QuYuID) {
            this.QuYuID = QuYuID;
        }

        public boolean isQuYuIDSpecified() {
            return QuYuIDSpecified;
        }

        public void setQuYuIDSpecified(boolean QuYuIDSpecified) {
            this.QuYuIDSpecified = QuYuIDSpecified;
        }

        public boolean isselecte() {
            return isselecte;
        }

        public void setIsselecte(boolean isselecte) {
            this.isselecte = isselecte;
        }

        public String getQuYuName() {
            return QuYuName;
        }

        public void setQuYuName(String QuYuName) {
            this.QuYuName = QuYuName;
        }
    }
}
