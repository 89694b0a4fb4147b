/*
 * Wraps the buildings found as a list of the shared SearchHouseData type, read-only.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for a building search by name.
 */
public class SearchHouseInfo {

    private List<SearchHouseData> Data;

    public List<SearchHouseData> getData() {
        return Data;
    }
}
