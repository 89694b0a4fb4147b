/*
 * Models a response whose Data is one labelled group of query parameters: a LabelName plus a
 * ParamQuery list of ID and name pairs. This sits inside the usual Code, Msg, PM and Success
 * envelope. Unlike the two-level parameter classes, it keeps no selection state.
 */
package com.mivivia.entity;

import java.util.List;

public class ShangQuanInfo {

    private int Code;
    private DataBean Data;
    /**
     * Msg is an int in this class, so it reads as 0 when it was never set.
     */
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

        private String LabelName;
        /**
         * Null until setParamQuery runs. The getter returns this same list, so adding or removing
         * entries through it changes this object.
         */
        private List<ParamQueryBean> ParamQuery;

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String LabelName) {
            this.LabelName = LabelName;
        }

        public List<ParamQueryBean> getParamQuery() {
            return ParamQuery;
        }

        public void setParamQuery(List<ParamQueryBean> ParamQuery) {
            this.ParamQuery = ParamQuery;
        }

        public static class ParamQueryBean {

            private int ParamID;
            private String ParamName;

            public int getParamID() {
                return ParamID;
            }

            public void setParamID(int ParamID) {
                this.ParamID = ParamID;
            }

            public String getParamName() {
                return ParamName;
            }

            public void setParamName(String ParamName) {
                this.ParamName = ParamName;
            }
        }
    }
}
