/*
 * Holds one building's id, code, name, area and address, all read-only after parsing.
 */
package com.mivivia.entity;

import java.io.Serializable;

/**
 * One building found by name. Serializable because it is returned to the caller in an Intent and
 * kept in the search history.
 */
public class SearchHouseData implements Serializable {

    /**
     * Every field is an int or a String, so serialization needs nothing more; a field of a
     * non-serializable type added here would break it.
     */
    private int BuildingID;
    private String BuildingCode;
    private String BuildingName;
    private String AreaName;
    private String BuildingAddress;

    public int getBuildingID() {
        return BuildingID;
    }

    public String getBuildingCode() {
        return BuildingCode;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getBuildingAddress() {
        return BuildingAddress;
    }
}
