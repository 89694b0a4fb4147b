/*
 * Models a paged response of activity entries: a code, a String message, a PMBean of paging
 * numbers, a success flag and a list of DataBean entries. Each entry has a creation time, an id,
 * an image link, a kind, a title and a web link. The classes only store values, and paging numbers
 * are taken as reported. None of the classes is Serializable.
 */
package com.mivivia.entity;

import java.util.List;

public class RechargeActivityInfo {
    /**
     * Code : 200
     * Msg : 1
     * PM : {"PageCount":2,"PageIndex":1,"PageSize":5,"TotalCount":10}
     * Success : true
     * Data : [{"CreateTime":"2018-06-30","Id":55,"ImgUrl":"","Kind":"KJ","Title":"刚在根号下是多少","WapUrl":""},{"CreateTime":"2018-06-30","Id":54,"ImgUrl":"","Kind":"KJ","Title":"和靖洛克分局","WapUrl":""}]
     */

    private int Code;
    private String Msg;
    private PMBean PM;
    private boolean Success;
    /**
     * The sample list has two entries although PageSize is 5, so the list length need not equal
     * PageSize.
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
     * In the sample, a TotalCount of 10 with a PageSize of 5 gives a PageCount of 2, and PageIndex
     * 1 is the first page; this class stores those numbers without computing them.
     */
    public static class PMBean {
        /**
         * PageCount : 2
         * PageIndex : 1
         * PageSize : 5
         * TotalCount : 10
         */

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
        /**
         * CreateTime : 2018-06-30
         * Id : 55
         * ImgUrl :
         * Kind : KJ
         * Title : 刚在根号下是多少
         * WapUrl :
         */

        private String CreateTime;
        /**
         * In the sample, the ids are 55 then 54; nothing here sorts by Id or requires it to be
         * unique.
         */
        private int Id;
        private String ImgUrl;
        private String Kind;
        private String Title;
        /**
         * The sample sends empty strings for both ImgUrl and WapUrl, so callers should expect ""
         * as well as null.
         */
        private String WapUrl;

        /**
         * In the sample this is a date-only string in zero-padded year-month-day form, unlike the
         * slash-separated timestamps of ReSoldHouseInfo; no parsing happens here.
         */
        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getKind() {
            return Kind;
        }

        public void setKind(String Kind) {
            this.Kind = Kind;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getWapUrl() {
            return WapUrl;
        }

        public void setWapUrl(String WapUrl) {
            this.WapUrl = WapUrl;
        }
    }
}
