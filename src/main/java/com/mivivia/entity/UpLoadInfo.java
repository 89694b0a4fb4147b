/*
 * Reports an upload as a list of ImagesBean, one per file, plus a top-level err_msg. Entries
 * follow the order of the files sent, so the n-th entry belongs to the n-th file. Check each entry
 * on its own, since one file can fail while others succeed.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Reply of the upload address, which has no Success/Code envelope: one entry per file sent, in
 * order, and an error message.
 */
public class UpLoadInfo {

    private List<ImagesBean> images;
    private String err_msg;

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getErr_msg() {
        return err_msg;
    }

    /**
     * issuccess is 1 when the file was stored; src is then its URL, otherwise the reason.
     */
    public static class ImagesBean {

        /**
         * issuccess is an int, so test it against 1 rather than treating it as a flag.
         */
        private int issuccess;
        private String src;
        private String name;

        public int getIssuccess() {
            return issuccess;
        }

        public String getSrc() {
            return src;
        }

        public String getName() {
            return name;
        }
    }
}
