/*
 * Wraps a list of selectable filter options, each DataBean holding a ParamID, a ParamName and an
 * Isselecte flag, alongside a code, message, success flag and a PM list whose element type is left
 * open.
 */
package com.mivivia.entity;

import java.util.List;

public class CustomerFilerInfo {

    private int Code;
    private String Msg;
    private boolean Success;
    private List<DataBean> Data;
    /**
     * Declared as List<?>, so elements can be read only as Object, and nothing but null can be
     * added through this reference.
     */
    private List<?> PM;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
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

    public List<?> getPM() {
        return PM;
    }

    public void setPM(List<?> PM) {
        this.PM = PM;
    }

    public static class DataBean {

        private int ParamID;
        private String ParamName;
        /**
         * Defaults to false, so a fresh option starts unselected until setIsselecte(true) is
         * called.
         */
        private boolean Isselecte;

        public boolean isselecte() {
            return Isselecte;
        }

        public void setIsselecte(boolean Isselecte) {
            this.Isselecte = Isselecte;
        }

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
