/*
 * Represents a two-level selectable list: a Code, Msg, PM and Success envelope plus a list of
 * DataBean groups. Each group has an ID, a name, its own isSelected flag and a TowLevel list of
 * TowLevelBean children. Each child also carries isSelected and a groupParamID int. All state
 * lives in plain fields behind getters and setters.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 服务商圈
 */
public class ServiceCircleInfo {

    private int Code;
    /**
     * Msg is an int here, so an unset message reads as 0.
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
         * Group-level selection flag, false by default. setSelected changes only this flag and
         * never touches the TowLevel children.
         */
        private boolean isSelected;
        /**
         * Null until set. getTowLevel returns this same list, so edits made through it change this
         * group.
         */
        private List<TowLevelBean> TowLevel;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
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

        public List<TowLevelBean> getTowLevel() {
            return TowLevel;
        }

        public void setTowLevel(List<TowLevelBean> TowLevel) {
            this.TowLevel = TowLevel;
        }

        public static class TowLevelBean {

            private int ParamID;
            private String ParamName;
            /**
             * Stored as given. Nothing here fills it from the parent DataBean's ParamID or checks
             * it against that value, so a child's group link is only as correct as the code that
             * sets it.
             */
            private int groupParamID;
            /**
             * Per-child flag, independent of the parent's flag; selecting every child does not
             * mark the group as selected.
             */
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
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

            public int getGroupParamID() {
                return groupParamID;
            }

            public void setGroupParamID(int groupParamID) {
                this.groupParamID = groupParamID;
            }
        }
    }
}
