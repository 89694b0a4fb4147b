/*
 * Carries a self-inspection history result: a Code, Msg, PM and Success envelope wrapping one
 * DataBean. That DataBean holds summary counts and mark values plus a list of history rows, each
 * keyed by HouseType. Every member is a plain field behind a getter and setter. No number is
 * computed here, so each value reads back exactly as it was set, and as 0 or null until then.
 */
package com.mivivia.entity;

import java.util.List;

public class SelfInspectionHistoryInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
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

        /**
         * The TotalNum counts are stored independently. No code here sums the AddNum, DelNum or
         * OrderRefreshNum values of the rows to produce them, so the totals and the rows can
         * disagree if they are set separately.
         */
        private int AddTotalNum;
        /**
         * DeductMark and Mark are separate ints. No code here derives one from the other or clamps
         * either to a range.
         */
        private int DeductMark;
        private int DelTotalNum;
        /**
         * IllegalImgNum and UploadImgNum are plain counts; nothing checks that the first is no
         * larger than the second.
         */
        private int IllegalImgNum;
        private int Mark;
        private int RefreshTotalNum;
        private int UploadImgNum;
        /**
         * Null until setSelfInspecitonHistory is called. The getter hands back this same list, not
         * a copy.
         */
        private List<SelfInspecitonHistoryBean> SelfInspecitonHistory;

        public int getAddTotalNum() {
            return AddTotalNum;
        }

        public void setAddTotalNum(int AddTotalNum) {
            this.AddTotalNum = AddTotalNum;
        }

        public int getDeductMark() {
            return DeductMark;
        }

        public void setDeductMark(int DeductMark) {
            this.DeductMark = DeductMark;
        }

        public int getDelTotalNum() {
            return DelTotalNum;
        }

        public void setDelTotalNum(int DelTotalNum) {
            this.DelTotalNum = DelTotalNum;
        }

        public int getIllegalImgNum() {
            return IllegalImgNum;
        }

        public void setIllegalImgNum(int IllegalImgNum) {
            this.IllegalImgNum = IllegalImgNum;
        }

        public int getMark() {
            return Mark;
        }

        public void setMark(int Mark) {
            this.Mark = Mark;
        }

        public int getRefreshTotalNum() {
            return RefreshTotalNum;
        }

        public void setRefreshTotalNum(int RefreshTotalNum) {
            this.RefreshTotalNum = RefreshTotalNum;
        }

        public int getUploadImgNum() {
            return UploadImgNum;
        }

        public void setUploadImgNum(int UploadImgNum) {
            this.UploadImgNum = UploadImgNum;
        }

        public List<SelfInspecitonHistoryBean> getSelfInspecitonHistory() {
            return SelfInspecitonHistory;
        }

        public void setSelfInspecitonHistory(List<SelfInspecitonHistoryBean> SelfInspecitonHistory) {
            this.SelfInspecitonHistory = SelfInspecitonHistory;
        }

        /**
         * One history row. The class does not enforce that each HouseType value appears only once
         * in the list, so duplicate rows are kept as given.
         */
        public static class SelfInspecitonHistoryBean {

            private int AddNum;
            private int DelNum;
            private int HouseType;
            private int OrderRefreshNum;

            public int getAddNum() {
                return AddNum;
            }

            public void setAddNum(int AddNum) {
                this.AddNum = AddNum;
            }

            public int getDelNum() {
                return DelNum;
            }

            public void setDelNum(int DelNum) {
                this.DelNum = DelNum;
            }

            public int getHouseType() {
                return HouseType;
            }

            public void setHouseType(int HouseType) {
                this.HouseType = HouseType;
            }

            public int getOrderRefreshNum() {
                return OrderRefreshNum;
            }

            public void setOrderRefreshNum(int OrderRefreshNum) {
                this.OrderRefreshNum = OrderRefreshNum;
            }
        }
    }
}
