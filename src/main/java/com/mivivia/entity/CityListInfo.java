/*
 * Wraps the list of selectable cities, each with an int id, a name and an int Open flag, all
 * read-only after parsing.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the cities offered at registration; Open is 1 for a city already served.
 */
public class CityListInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int CityID;
        private String CityName;
        /**
         * Open is an int rather than a boolean, so callers test it against 1.
         */
        private int Open;

        public int getCityID() {
            return CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public int getOpen() {
            return Open;
        }
    }
}
