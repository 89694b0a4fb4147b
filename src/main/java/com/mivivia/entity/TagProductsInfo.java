/*
 * Holds an envelope of Code, Msg, PM and Success around a list of DataBean groups. Each group has
 * a MarkName, an id and a list of LabelCategoryBean options with a usable count, an id and a
 * price. Both levels carry their own isSelecte flag, changed only by its own setter. Selecting an
 * option does not mark its group, and nothing here clears other flags when one is set.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 购买标签 数据集合
 */

public class TagProductsInfo {

    private int Code;
    private String Msg;
    private int PM;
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

        private String MarkName;
        private int P_Mark_ID;
        /**
         * Null until set; the getter hands back the same list that was stored.
         */
        private List<LabelCategoryBean> LabelCategory;
        /**
         * The accessors are isSelecte() and setSelecte(), so bean introspection names this
         * property selecte; it defaults to false.
         */
        private boolean isSelecte;

        public boolean isSelecte() {
            return isSelecte;
        }

        public void setSelecte(boolean selecte) {
            isSelecte = selecte;
        }

        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String MarkName) {
            this.MarkName = MarkName;
        }

        public int getP_Mark_ID() {
            return P_Mark_ID;
        }

        public void setP_Mark_ID(int P_Mark_ID) {
            this.P_Mark_ID = P_Mark_ID;
        }

        public List<LabelCategoryBean> getLabelCategory() {
            return LabelCategory;
        }

        public void setLabelCategory(List<LabelCategoryBean> LabelCategory) {
            this.LabelCategory = LabelCategory;
        }

        public static class LabelCategoryBean {

            /**
             * CanUseNum and Price are separate ints that the class never multiplies or checks, so
             * a price of 5 with CanUseNum 0 is stored as given.
             */
            private int CanUseNum;
            private int P_Mark_Set_ID;
            private int Price;
            /**
             * Independent of the group's flag; setting one leaves the other unchanged.
             */
            private boolean isSelecte;

            public boolean isSelecte() {
                return isSelecte;
            }

            public void setSelecte(boolean selecte) {
                isSelecte = selecte;
            }

            public int getP_Mark_Set_ID() {
                return P_Mark_Set_ID;
            }

            public void setP_Mark_Set_ID(int P_Mark_Set_ID) {
                this.P_Mark_Set_ID = P_Mark_Set_ID;
            }

            public int getCanUseNum() {
                return CanUseNum;
            }

            public void setCanUseNum(int CanUseNum) {
                this.CanUseNum = CanUseNum;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }
        }
    }
}
