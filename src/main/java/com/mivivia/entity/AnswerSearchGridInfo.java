/*
 * Wraps a list of tag entries, each exposing only ParamName. There are no setters, so the values
 * come only from a parsed response.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the hot search tags of the Q&A search.
 */
public class AnswerSearchGridInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String ParamName;

        public String getParamName() {
            return ParamName;
        }
    }
}
