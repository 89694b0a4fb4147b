/*
 * Holds a label list response: a success flag, an int code, a String message, an AgentID, two
 * fields typed Object, and a list of DataBean labels. Each label has ids, a name, a count, a day
 * value and begin and end date strings. All accessors are plain reads and writes with no
 * validation or copying.
 */
package com.mivivia.entity;

import java.util.List;

public class HouseLableInfo {

    private int AgentID;
    private int Code;
    /**
     * Typed Object rather than int as in GiftDetailInfo, so it holds whatever value is assigned.
     * Callers must test its runtime type before casting.
     */
    private Object DataBaseIndex;
    private String Msg;
    private Object PM;
    private boolean Success;
    /**
     * A list of labels. The stored reference is returned without copying and may be null or empty.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Dates are Strings: nothing here parses them or checks that BeginDate comes before
         * EndDate.
         */
        private String BeginDate;
        private int CanUseNum;
        private String EndDate;
        private int HouseCode;
        private int MarkID;
        private String MarkName;
        /**
         * Kept alongside MarkID as a separate int; no code in this class relates the two.
         */
        private int P_Mark_ID;
        /**
         * Independent of the two date strings: it is not computed from the span between them.
         */
        private int ShowDay;


        public int getP_Mark_ID() {
            return P_Mark_ID;
        }

        public void setP_Mark_ID(int P_Mark_ID) {
            this.P_Mark_ID = P_Mark_ID;
        }

        public int getMarkID() {
            return MarkID;
        }

        public void setMarkID(int MarkID) {
            this.MarkID = MarkID;
        }

        public int getShowDay() {
            return ShowDay;
        }

        public void setShowDay(int ShowDay) {
            this.ShowDay = ShowDay;
        }

        public int getCanUseNum() {
            return CanUseNum;
        }

        public void setCanUseNum(int CanUseNum) {
            this.CanUseNum = CanUseNum;
        }


        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String MarkName) {
            this.MarkName = MarkName;
        }

        public int getHouseCode() {
            return HouseCode;
        }

        public void setHouseCode(int HouseCode) {
            this.HouseCode = HouseCode;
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
    }
}
