/*
 * Wraps the banned words as a list of entries, each holding one KeyWord string; there are no
 * setters, so values come only from parsing.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the words a house description may not contain.
 */
public class WordIllegalInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String KeyWord;

        public String getKeyWord() {
            return KeyWord;
        }
    }
}
