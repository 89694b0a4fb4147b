/*
 * Models a scheme as a list of labelled groups, each holding ParamQueryBean choices with an int
 * id, a name and a selection flag. Unlike most response classes here it has setters at every
 * level. The same types can therefore carry either the full option set from the server or a
 * trimmed copy assembled in code. The outer class is not Serializable, so the group list is what
 * crosses screens.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response for the options of a lead-grabbing scheme: labelled groups of choices. The screens
 * also build it by hand to hold the chosen options.
 */
public class SchemeInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One labelled group. Serializable because the chosen groups are returned in an Intent.
     */
    public static class DataBean implements Serializable {

        private String LabelName;
        /**
         * Each ParamQueryBean is itself Serializable; serializing a group whose list held a
         * non-serializable element would fail.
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

        /**
         * One choice; isSelect is set by the app.
         */
        public static class ParamQueryBean implements Serializable {

            private int ParamID;
            private String ParamName;
            /**
             * isSelect is an ordinary field, so a selection set here is written out with the rest
             * when the group is serialized.
             */
            private boolean isSelect;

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

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
