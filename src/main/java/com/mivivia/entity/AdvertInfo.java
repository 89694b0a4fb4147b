/*
 * Wraps the banner list. Each DataBean gives ImgUrl for the picture, ImgRemark for its text and
 * Jumppath for the page a tap leads to, all strings read only through getters.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the home page banners: image, title and the page each one opens.
 */
public class AdvertInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String ImgUrl;
        private String ImgRemark;
        private String Jumppath;

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getImgRemark() {
            return ImgRemark;
        }

        public String getJumppath() {
            return Jumppath;
        }
    }
}
