/*
 * Holds a paged list response: code, message and success flag, a PM block of four page counters,
 * and a list of record entries. Each record mixes display strings (completion time, status name,
 * price unit, a URL) with int codes for invoice status, pay platform and pay status, plus an int
 * VoucherMoney amount. All members are plain getters and setters with no validation. Nothing here
 * computes PageCount from TotalCount and PageSize, so the three can disagree if they are set
 * inconsistently.
 */
package com.mivivia.entity;

import java.util.List;

public class RechargeRecordInfo {

    private int Code;
    private String Msg;
    private boolean Success;
    /**
     * Null until setPM is called, so a caller that reads the page counters must check it first or
     * get a NullPointerException.
     */
    private PMBean PM;
    /**
     * The getter returns this list itself rather than a copy, so a caller that appends to it while
     * paging changes this object's state.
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

    public PMBean getPM() {
        return PM;
    }

    public void setPM(PMBean PM) {
        this.PM = PM;
    }

    public static class PMBean {

        /**
         * All four counters are primitive ints that default to 0, so an unset block reads as page
         * 0 of 0 pages rather than as missing.
         */
        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int PageCount;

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

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }

    public static class DataBean {

        /**
         * CompleteTime is kept as raw text with no parsing or format check here, so any date
         * handling is up to the reader.
         */
        private String CompleteTime;
        private String InvoiceDetail;
        private String InvoiceName;
        /**
         * InvoiceStatus, PayPlatform and PayStatus are bare int codes that accept any value.
         * PayStatusName travels next to PayStatus as text, and nothing keeps the two in step.
         */
        private int InvoiceStatus;
        private String OrderShowId;
        private int PayPlatform;
        private String PayPlatformURL;
        private int PayStatus;
        private String PayStatusName;
        private String PriceUnit;
        /**
         * VoucherMoney is an int, so the amount has no fractional part. PriceUnit is a separate
         * string and is not combined with it here.
         */
        private int VoucherMoney;

        public String getCompleteTime() {
            return CompleteTime;
        }

        public void setCompleteTime(String CompleteTime) {
            this.CompleteTime = CompleteTime;
        }

        public String getInvoiceDetail() {
            return InvoiceDetail;
        }

        public void setInvoiceDetail(String InvoiceDetail) {
            this.InvoiceDetail = InvoiceDetail;
        }

        public String getInvoiceName() {
            return InvoiceName;
        }

        public void setInvoiceName(String InvoiceName) {
            this.InvoiceName = InvoiceName;
        }

        public int getInvoiceStatus() {
            return InvoiceStatus;
        }

        public void setInvoiceStatus(int InvoiceStatus) {
            this.InvoiceStatus = InvoiceStatus;
        }

        public String getOrderShowId() {
            return OrderShowId;
        }

        public void setOrderShowId(String OrderShowId) {
            this.OrderShowId = OrderShowId;
        }

        public int getPayPlatform() {
            return PayPlatform;
        }

        public void setPayPlatform(int PayPlatform) {
            this.PayPlatform = PayPlatform;
        }

        public String getPayPlatformURL() {
            return PayPlatformURL;
        }

        public void setPayPlatformURL(String PayPlatformURL) {
            this.PayPlatformURL = PayPlatformURL;
        }

        public int getPayStatus() {
            return PayStatus;
        }

        public void setPayStatus(int PayStatus) {
            this.PayStatus = PayStatus;
        }

        public String getPayStatusName() {
            return PayStatusName;
        }

        public void setPayStatusName(String PayStatusName) {
            this.PayStatusName = PayStatusName;
        }

        public String getPriceUnit() {
            return PriceUnit;
        }

        public void setPriceUnit(String PriceUnit) {
            this.PriceUnit = PriceUnit;
        }

        public int getVoucherMoney() {
            return VoucherMoney;
        }

        public void setVoucherMoney(int VoucherMoney) {
            this.VoucherMoney = VoucherMoney;
        }
    }
}
