/*
 * Holds a response with code, message, success flag, an int agent id and two fields typed as plain
 * Object. It also holds one data block describing a schedule: an int type, house code and entrust
 * number, begin and end dates as text, a save-day count and a list of time strings. The wrapper
 * and its data class both implement Serializable. Neither declares a serialVersionUID, so the
 * stream version is computed from the class shape and changes whenever a field is added, removed
 * or retyped.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class RefreshDetailInfo implements Serializable {

    /**
     * PM and DataBaseIndex are typed Object, so they accept any value. For Java serialization to
     * succeed, the runtime value must itself be serializable or null.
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

    public static class DataBean implements Serializable {

        private int Type;
        private int HouseCode;
        private int EntrustNumber;
        /**
         * Dates stay as text. Nothing here parses them or checks that BeginDate comes before
         * EndDate, and SaveDay is not derived from them.
         */
        private String BeginDate;
        private String EndDate;
        private int SaveDay;
        /**
         * Serializing this block also writes the list, so the List implementation and its elements
         * must be serializable. A null list is written as null.
         */
        private List<String> Times;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getHouseCode() {
            return HouseCode;
        }

        public void setHouseCode(int HouseCode) {
            this.HouseCode = HouseCode;
        }

        public int getEntrustNumber() {
            return EntrustNumber;
        }

        public void setEntrustNumber(int EntrustNumber) {
            this.EntrustNumber = EntrustNumber;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getSaveDay() {
            return SaveDay;
        }

        public void setSaveDay(int SaveDay) {
            this.SaveDay = SaveDay;
        }

        public List<String> getTimes() {
            return Times;
        }

        public void setTimes(List<String> Times) {
            this.Times = Times;
        }
    }
}
