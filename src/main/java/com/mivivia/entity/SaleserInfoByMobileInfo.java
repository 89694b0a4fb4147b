/*
 * Wraps a single DataBean holding the sales name and mobile number as plain strings. There are no
 * setters, so the values come only from a parsed response.
 */
package com.mivivia.entity;

/**
 * Response for the agent's sales contact, kept in LonginData.
 */
public class SaleserInfoByMobileInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String SalesMobile;
        private String SalesName;

        public String getSalesMobile() {
            return SalesMobile;
        }

        public String getSalesName() {
            return SalesName;
        }
    }
}
