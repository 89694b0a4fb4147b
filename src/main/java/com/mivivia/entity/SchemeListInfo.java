/*
 * Lists the saved schemes by TemplateName with an int IsChecked flag; callers compare that flag
 * with 1 rather than treating it as a boolean.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the agent's saved schemes; IsChecked is 1 for the scheme in use.
 */
public class SchemeListInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String TemplateName;
        private int IsChecked;

        public String getTemplateName() {
            return TemplateName;
        }

        public int getIsChecked() {
            return IsChecked;
        }
    }
}
