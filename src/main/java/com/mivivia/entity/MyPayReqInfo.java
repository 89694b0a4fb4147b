/*
 * Holds the server-built WeChat payment fields as read-only strings, one per PayReq field, filled
 * only when the response is parsed.
 */
package com.mivivia.entity;

/**
 * Response for a WeChat recharge: the fields of the WeChat PayReq, signed by the server.
 */
public class MyPayReqInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timestamp;
        /**
         * packages holds the value for the PayReq package field; package is a reserved word in
         * Java, so the field cannot carry that name.
         */
        private String packages;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackages() {
            return packages;
        }

        public String getSign() {
            return sign;
        }
    }
}
