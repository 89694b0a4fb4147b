/*
 * Holds a status wrapper around a two-level option tree. Each DataBean is a first-level option
 * with an id and a name, and its TowLevel list holds second-level options that can each be marked
 * selected. Every method only stores or returns one field. The outer wrapper is not Serializable,
 * while DataBean and TowLevelBean are.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class MySelectedRecommendParam {

    private int AgentID;
    private int Code;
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private int ParamID;
        private String ParamName;
        /**
         * Null until set and returned by reference, so selection changes made on its elements
         * through getTowLevel show in this DataBean.
         */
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

        public List<TowLevelBean> getTowLevel() {
            return TowLevel;
        }

        public void setTowLevel(List<TowLevelBean> TowLevel) {
            this.TowLevel = TowLevel;
        }

        public static class TowLevelBean implements Serializable{

            /**
             * Second-level ids sit beside the parent's ParamID, and nothing here checks that they
             * differ from it or from each other.
             */
            private int ParamID;
            private String ParamName;
            /**
             * The field is named isSelect and the accessors are isSelect and setSelect; a field
             * and a method may share a name in Java. The flag starts false.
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
