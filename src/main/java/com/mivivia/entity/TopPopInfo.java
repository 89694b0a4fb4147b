/*
 * Holds a two-level selection tree: an envelope of Code, Msg and Success around a list of DataBean
 * groups. Each group has a NameID, a Name and a list of FilterBean options carrying ParamID and
 * ParamName. Each level has its own isSelecte flag, defaulting to false and changed only by its
 * own setter. Nothing passes a selection between a group and its options, or clears sibling flags.
 */
package com.mivivia.entity;

import java.util.List;

public class TopPopInfo {

    private int Code;
    private String Msg;
    private boolean Success;
    private List<DataBean> Data;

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

    public static class DataBean {
        private int NameID;
        private String Name;
        private boolean isSelecte;

        /**
         * Null until set; getFilter returns the stored list, so edits to options made through it
         * affect this group.
         */
        private List<FilterBean> Filter;

        public boolean isSelecte() {
            return isSelecte;
        }

        public void setSelecte(boolean selecte) {
            isSelecte = selecte;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getNameID() {
            return NameID;
        }

        public void setNameID(int NameID) {
            this.NameID = NameID;
        }

        public List<FilterBean> getFilter() {
            return Filter;
        }

        public void setFilter(List<FilterBean> Filter) {
            this.Filter = Filter;
        }

        public static class FilterBean {
            private int ParamID;
            private String ParamName;
            /**
             * The accessor names make the bean property selecte; setting it on one option leaves
             * every other option and the parent group unchanged.
             */
            private boolean isSelecte;

            public boolean isSelecte() {
                return isSelecte;
            }

            public void setSelecte(boolean selecte) {
                isSelecte = selecte;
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
