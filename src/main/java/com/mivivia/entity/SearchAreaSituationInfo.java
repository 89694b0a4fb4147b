/*
 * Wraps one entry per held place: the agent's name and unit, the product detail text and the
 * expiry, all read-only strings.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for who holds the preferred-agent places of an area and until when.
 */
public class SearchAreaSituationInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String AgentName;
        private String AgentUnit;
        private String GoldProductDetail;
        /**
         * OverDate stays the raw string received; parse it before comparing or sorting dates.
         */
        private String OverDate;

        public String getAgentName() {
            return AgentName;
        }

        public String getAgentUnit() {
            return AgentUnit;
        }

        public String getGoldProductDetail() {
            return GoldProductDetail;
        }

        public String getOverDate() {
            return OverDate;
        }
    }
}
