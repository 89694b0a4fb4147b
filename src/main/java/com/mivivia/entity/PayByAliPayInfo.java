/*
 * Holds the server's prepared Alipay order. oftersignencode is the finished order string, and the
 * other fields are its parameters, each read-only and kept as a separate string. None of them is
 * recomputed or checked on the client.
 */
package com.mivivia.entity;

/**
 * Response for an Alipay recharge: the signed order string and the parameters it was built from.
 */
public class PayByAliPayInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String oftersignencode;
        private String app_id;
        /**
         * biz_content is one string, not an object, so its inner values are only reachable by
         * parsing it again.
         */
        private String biz_content;
        private String charset;
        private String format;
        private String method;
        private String notify_url;
        private String sign;
        /**
         * sign_type names the algorithm behind sign; both are kept exactly as received.
         */
        private String sign_type;
        private String timestamp;
        private String version;

        public String getOftersignencode() {
            return oftersignencode;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getBiz_content() {
            return biz_content;
        }

        public String getCharset() {
            return charset;
        }

        public String getFormat() {
            return format;
        }

        public String getMethod() {
            return method;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getVersion() {
            return version;
        }
    }
}
