/*
 * Carries a record list response: a success flag, an int code, a String message, a PMBean of page
 * counters and a list of DataBean records. Every accessor is a plain read or overwrite with no
 * checks. The list and the PMBean are shared by reference and may be null until set.
 */
package com.mivivia.entity;

import java.util.List;

public class GoldRecordInfo {

    private int Code;
    /**
     * A String here, whereas GiftDetailInfo and GoldAgentListInfo declare their message field as
     * int.
     */
    private String Msg;
    private PMBean PM;
    private boolean Success;

    /**
     * Holds many records, where GiftDetailInfo holds a single DataBean. The list reference is
     * returned without copying.
     */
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

    public PMBean getPM() {
        return PM;
    }

    public void setPM(PMBean PM) {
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

    /**
     * Separate from the same-named nested classes in the other files, so code holding a
     * GoldAgentListInfo.PMBean cannot pass it where this one is expected.
     */
    public static class PMBean {

        private int PageCount;
        private int PageIndex;
        private int PageSize;
        private int TotalCount;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }
    }

    public static class DataBean {
        private String CreateTime;
        /**
         * Amount and unit are separate: GoldUnit is text and SilverNum an int, and no conversion
         * between them happens here.
         */
        private String GoldUnit;
        private String Remark;
        private int Sclid;
        private int SilverNum;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getGoldUnit() {
            return GoldUnit;
        }

        public void setGoldUnit(String GoldUnit) {
            this.GoldUnit = GoldUnit;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getSclid() {
            return Sclid;
        }

        public void setSclid(int Sclid) {
            this.Sclid = Sclid;
        }

        public int getSilverNum() {
            return SilverNum;
        }

        public void setSilverNum(int SilverNum) {
            this.SilverNum = SilverNum;
        }
    }
}
