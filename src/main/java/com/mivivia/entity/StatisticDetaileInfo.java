/*
 * Holds a nested record: an envelope of AgentID, Code, DataBaseIndex, Msg, PM and Success around
 * one DataBean, which pairs a Title with a list of PointListBean entries, each an integer Num and
 * a Time string. Every accessor only reads or overwrites its field, so points come back in
 * whatever order the list was set.
 */
package com.mivivia.entity;

import java.util.List;

public class StatisticDetaileInfo {

    private int AgentID;
    private int Code;
    private DataBean Data;
    private int DataBaseIndex;
    private String Msg;
    private int PM;
    private boolean Success;

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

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

    public int getDataBaseIndex() {
        return DataBaseIndex;
    }

    public void setDataBaseIndex(int DataBaseIndex) {
        this.DataBaseIndex = DataBaseIndex;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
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

        private String Title;
        /**
         * The list reference is stored and returned as is, and stays null until set.
         */
        private List<PointListBean> PointList;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<PointListBean> getPointList() {
            return PointList;
        }

        public void setPointList(List<PointListBean> PointList) {
            this.PointList = PointList;
        }

        public static class PointListBean {

            private int Num;
            /**
             * Time is kept as a string and never parsed here, so sorting or comparing points by
             * time requires the caller to parse it first.
             */
            private String Time;

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }
        }
    }
}
