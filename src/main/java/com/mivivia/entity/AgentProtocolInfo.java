/*
 * Carries one DataBean of strings that are read through getters. Every field, UploadFilesUrl
 * included, is a plain string, so callers use each value as given with no parsing here.
 */
package com.mivivia.entity;

/**
 * Response for the app's configuration texts: the agreement and rule page URLs and the upload
 * address, which LonginData keeps.
 */
public class AgentProtocolInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    /**
     * There are no setters, so the values change only when a new response is parsed into a new
     * instance.
     */
    public static class DataBean {

        private String AgentProtocol;
        private String GoldRule;
        private String ImgAttention;
        private String PayProtocol;
        private String RefreshRule;
        private String UploadFilesUrl;
        private String VoucherRule;
        private String ShareAPP;
        private String HeadImgRule;
        private String FloatRecommend;
        private String About;
        private String IntegralRule;

        public String getAgentProtocol() {
            return AgentProtocol;
        }

        public String getGoldRule() {
            return GoldRule;
        }

        public String getImgAttention() {
            return ImgAttention;
        }

        public String getPayProtocol() {
            return PayProtocol;
        }

        public String getRefreshRule() {
            return RefreshRule;
        }

        public String getUploadFilesUrl() {
            return UploadFilesUrl;
        }

        public String getVoucherRule() {
            return VoucherRule;
        }

        public String getShareAPP() {
            return ShareAPP;
        }

        public String getHeadImgRule() {
            return HeadImgRule;
        }

        public String getFloatRecommend() {
            return FloatRecommend;
        }

        public String getAbout() {
            return About;
        }

        public String getIntegralRule() {
            return IntegralRule;
        }
    }
}
