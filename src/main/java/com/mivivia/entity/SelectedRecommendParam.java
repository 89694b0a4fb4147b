/*
 * Holds the parameter lists for the recommendation module together with a response envelope of
 * AgentID, Code, Msg, PM and Success. Data is a list of DataBean entries, and each entry has an
 * ID, a name and a TowLevel list of TowLevelBean children. Each child carries its own isSelect
 * flag, which starts as false. There is no behaviour beyond plain getters and setters, so every
 * value is returned exactly as it was stored.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 *  精选推荐模块参数实体类
 */
public class SelectedRecommendParam {

    private int AgentID;
    private int Code;
    /**
     * Msg is held as an int in this class, so getMsg returns 0 when it was never set.
     */
    private int Msg;
    private int PM;
    private boolean Success;
    private List<DataBean> Data;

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
     * Returns the stored list itself rather than a copy, and returns null until setData is called.
     * Callers must check for null, and any edit made through the returned list changes this
     * object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Only the nested beans implement Serializable; the outer class does not. Serializing a
     * DataBean also requires the runtime list held in TowLevel to be serializable.
     */
    public static class DataBean implements Serializable {

        private int ParamID;
        private String ParamName;
        private List<TowLevelBean> TowLevel;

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

        /**
         * Returns null until setTowLevel is called, and otherwise returns the same list reference
         * that was passed in.
         */
        public List<TowLevelBean> getTowLevel() {
            return TowLevel;
        }

        public void setTowLevel(List<TowLevelBean> TowLevel) {
            this.TowLevel = TowLevel;
        }

        public static class TowLevelBean implements Serializable {

            private int ParamID;
            private String ParamName;
            /**
             * Selection flag for one child. Nothing in these classes ties it to the parent entry
             * or to the sibling children, so flipping one child leaves the others unchanged.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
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
}
