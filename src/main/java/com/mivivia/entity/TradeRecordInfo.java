/*
 * Holds a paged list: an envelope of Code, Msg and Success, a PMBean of page counts, and a list of
 * DataBean entries, each a product row with times, ids, names, amounts and a state name. Values
 * pass straight through the accessors. Nothing derives a total, parses a price or checks paging,
 * and every reference field starts null.
 */
package com.mivivia.entity;

import java.util.List;

public class TradeRecordInfo {

    private int Code;
    private String Msg;
    /**
     * PMBean here is declared separately from StatisticListInfo.PMBean even though both hold the
     * same four ints, so one cannot be assigned to the other.
     */
    private PMBean PM;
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
     * Counts are stored as set and never cross-checked; with TotalCount 0, PageCount and PageIndex
     * still read whatever was last assigned.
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

    /**
     * Static nested, so a DataBean can exist without a TradeRecordInfo.
     */
    public static class DataBean {

        /**
         * CompleteTime is text, so sorting records by time needs the caller to parse it.
         */
        private String CompleteTime;
        /**
         * OrderShowId is a string while ProductId is an int, so the two identifiers cannot be
         * compared directly.
         */
        private String OrderShowId;
        private String ProductDetail;
        private int ProductId;
        /**
         * ProductKind is an int while ProductType below is a string; they are separate fields that
         * the class does not relate.
         */
        private int ProductKind;
        private String ProductName;
        /**
         * ProductNum and ProductPrice are strings, so totals need parsing first: "2" and "9.50"
         * must become numbers before multiplying to 19.00.
         */
        private String ProductNum;
        private String ProductPrice;
        private String ProductType;
        private String ProductURL;
        private String ProductUnit;
        /**
         * Only a display name is kept for the state; this class has no numeric state code.
         */
        private String TransactionStateName;

        public String getCompleteTime() {
            return CompleteTime;
        }

        public void setCompleteTime(String CompleteTime) {
            this.CompleteTime = CompleteTime;
        }

        public String getOrderShowId() {
            return OrderShowId;
        }

        public void setOrderShowId(String OrderShowId) {
            this.OrderShowId = OrderShowId;
        }

        public String getProductDetail() {
            return ProductDetail;
        }

        public void setProductDetail(String ProductDetail) {
            this.ProductDetail = ProductDetail;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getProductKind() {
            return ProductKind;
        }

        public void setProductKind(int ProductKind) {
            this.ProductKind = ProductKind;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getProductNum() {
            return ProductNum;
        }

        public void setProductNum(String ProductNum) {
            this.ProductNum = ProductNum;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        public String getProductType() {
            return ProductType;
        }

        public void setProductType(String ProductType) {
            this.ProductType = ProductType;
        }

        public String getProductURL() {
            return ProductURL;
        }

        public void setProductURL(String ProductURL) {
            this.ProductURL = ProductURL;
        }

        public String getProductUnit() {
            return ProductUnit;
        }

        public void setProductUnit(String ProductUnit) {
            this.ProductUnit = ProductUnit;
        }

        public String getTransactionStateName() {
            return TransactionStateName;
        }

        public void setTransactionStateName(String TransactionStateName) {
            this.TransactionStateName = TransactionStateName;
        }
    }
}
