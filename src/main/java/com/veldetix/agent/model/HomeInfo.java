/*
 * Pairs a list of Imglist image entries with a list of text entries.
 */
package com.veldetix.agent.model;

import java.util.List;

public class HomeInfo {
    public List<Imglist> imglist;
    public List<list> list;

    public static class Imglist {
        public int PhoneAdvertisingID;
        public String ImgUrl;
        public String Jumppath;
    }

    /**
     * The lowercase name list names this nested class, which differs from java.util.List only by
     * case.
     */
    public static class list {
        public String InfoTitle;
        public String InfoMs;
        public String InfoTime;
        public String InfoId;
        public String InfoJump;
        public String imageurl;
    }
}
