/*
 * Holds the parsed reminder response. Only getters are given, so the title and WapUrl are read
 * exactly as the response supplied them.
 */
package com.mivivia.entity;

/**
 * Response for the wallet's activity reminder: the banner title and the page it opens.
 */
public class ActivityRemindInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String Title;
        private String WapUrl;

        public String getTitle() {
            return Title;
        }

        public String getWapUrl() {
            return WapUrl;
        }
    }
}
