/*
 * Holds an envelope of Code, Msg, PM and Success around a list of DataBean entries, each an id, a
 * name and a selection flag. Accessors only read or overwrite fields.
 */
package com.mivivia.entity;

import java.util.List;

public class StoreInfo {

    private int Code;
    /**
     * Msg is an int in this class, so its getter and setter take and return numbers, not text.
     */
    private int Msg;
    private int PM;
    private boolean Success;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int ParamID;
        private String ParamName;
        /**
         * The field is named isSelected, but the accessors are isSelected() and setSelected(), so
         * bean-style tools see a property called selected. It starts false and only the setter
         * changes it.
         */
        private boolean isSelected;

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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
