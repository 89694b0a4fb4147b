/*
 * Holds a paged list of credit records: the envelope's DataBean carries a Mark number and a list
 * of IntegralBean entries, each with a name, create date, count and ID, while PM is a PMBean
 * describing the page by total count, page index, page size and page count. Paging values are
 * stored as set, and none is computed from the others here.
 */
package com.mivivia.entity;

import java.util.List;

public class CreditsRecordInfo {

    private int Code;
    private DataBean Data;
    private int Msg;
    /**
     * A typed PMBean here, unlike sibling entity classes where PM is an int or Object, so paging
     * fields are read through it, after a null check.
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

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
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

    public static class PMBean {

        /**
         * The four paging ints are independent fields; a TotalCount of 45 with PageSize 20 gives
         * ceil(45 / 20) = 3 pages by arithmetic, but that relation is not enforced, and whether
         * PageIndex starts at 0 or 1 is not fixed here.
         */
        private int TotalCount;
        private int PageIndex;
        private int PageSize;
        private int PageCount;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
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

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }

    public static class DataBean {

        private int Mark;
        private List<IntegralBean> Integral;

        public int getMark() {
            return Mark;
        }

        public void setMark(int Mark) {
            this.Mark = Mark;
        }

        public List<IntegralBean> getIntegral() {
            return Integral;
        }

        public void setIntegral(List<IntegralBean> Integral) {
            this.Integral = Integral;
        }

        public static class IntegralBean {

            private String CoinWater_Name;
            private String CoinWater_CreateDate;
            /**
             * The count is a String, not a number, so it keeps whatever text was set; parse it
             * before summing and handle NumberFormatException.
             */
            private String CoinWater_CoinCnt;
            private int CoinWater_IdenID;

            public String getCoinWater_Name() {
                return CoinWater_Name;
            }

            public void setCoinWater_Name(String CoinWater_Name) {
                this.CoinWater_Name = CoinWater_Name;
            }

            public String getCoinWater_CreateDate() {
                return CoinWater_CreateDate;
            }

            public void setCoinWater_CreateDate(String CoinWater_CreateDate) {
                this.CoinWater_CreateDate = CoinWater_CreateDate;
            }

            public String getCoinWater_CoinCnt() {
                return CoinWater_CoinCnt;
            }

            public void setCoinWater_CoinCnt(String CoinWater_CoinCnt) {
                this.CoinWater_CoinCnt = CoinWater_CoinCnt;
            }

            public int getCoinWater_IdenID() {
                return CoinWater_IdenID;
            }

            public void setCoinWater_IdenID(int CoinWater_IdenID) {
                this.CoinWater_IdenID = CoinWater_IdenID;
            }
        }
    }
}
