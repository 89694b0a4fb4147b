/*
 * Wraps the product search results; each entry exposes only BuildingName, read-only after parsing.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for a product search; each entry is shown by its building name.
 */
public class SearchProductsInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String BuildingName;

        public String getBuildingName() {
            return BuildingName;
        }
    }
}
