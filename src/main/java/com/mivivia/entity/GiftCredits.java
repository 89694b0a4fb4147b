/*
 * Holds one page of a gift list: Data carries an ImgURL string and the IntegralGift list, and PM
 * carries the paging counters. Each gift entry has an int coin count, an int id, a name and a
 * thumbnail string. Code, Msg and Success form the same outer part as the other responses, and
 * nothing is computed or checked.
 */
package com.mivivia.entity;

import java.util.List;

public class GiftCredits {

    /**
     * Code : 10000
     * Msg : 请求成功
     * PM : {"PageCount":1,"PageIndex":1,"PageSize":12,"TotalCount":4}
     * Success : true
     */

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * PM here is a paging object with four counters, unlike the responses where it is empty, a
     * String, an int or an Object.
     */
    private PMBean PM;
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

    public static class DataBean {

        private String ImgURL;
        /**
         * IntegralGift is returned as the same list reference that was set, or null if it was
         * never set, so callers check for null before iterating.
         */
        private List<IntegralGiftBean> IntegralGift;

        public String getImgURL() {
            return ImgURL;
        }

        public void setImgURL(String ImgURL) {
            this.ImgURL = ImgURL;
        }

        public List<IntegralGiftBean> getIntegralGift() {
            return IntegralGift;
        }

        public void setIntegralGift(List<IntegralGiftBean> IntegralGift) {
            this.IntegralGift = IntegralGift;
        }

        public static class IntegralGiftBean {
            /**
             * Goods_CoinsCnt : 1000
             * Goods_IdenID : 100
             * Goods_Name : 随机礼品
             */

            private int Goods_CoinsCnt;
            private int Goods_IdenID;
            private String Goods_Name;
            /**
             * Goods_Thumbnails is not in the sample entry, so it stays null when only the sample's
             * keys are filled; the sample entry has Goods_CoinsCnt 1000 and Goods_IdenID 100.
             */
            private String Goods_Thumbnails;

            public int getGoods_CoinsCnt() {
                return Goods_CoinsCnt;
            }

            public void setGoods_CoinsCnt(int Goods_CoinsCnt) {
                this.Goods_CoinsCnt = Goods_CoinsCnt;
            }

            public int getGoods_IdenID() {
                return Goods_IdenID;
            }

            public void setGoods_IdenID(int Goods_IdenID) {
                this.Goods_IdenID = Goods_IdenID;
            }

            public String getGoods_Name() {
                return Goods_Name;
            }

            public void setGoods_Name(String Goods_Name) {
                this.Goods_Name = Goods_Name;
            }

            public String getGoods_Thumbnails() {
                return Goods_Thumbnails;
            }

            public void setGoods_Thumbnails(String Goods_Thumbnails) {
                this.Goods_Thumbnails = Goods_Thumbnails;
            }
        }
    }

    /**
     * In the sample, TotalCount 4 with PageSize 12 fits on one page, which matches PageCount 1.
     * The class stores all four values as given and never derives PageCount from the other two.
     */
    public static class PMBean {
        /**
         * PageCount : 1
         * PageIndex : 1
         * PageSize : 12
         * TotalCount : 4
         */

        private int PageCount;
        /**
         * PageIndex is 1 on the sample's only page. Nothing here sets or checks it against
         * PageCount, so an index beyond the last page is stored without complaint.
         */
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
}
