/*
 * Holds three int codes chosen by the user and contains no logic. A fresh instance reports 0 for
 * each, the default of an unset int, so 0 is what a filter sends when nothing was chosen.
 */
package com.mivivia.entity;

/**
 * Filter chosen on the selection and recommendation lists: house type, category and sort order.
 */
public class setSelectedBean {

    private int HouseType;
    private int HouseCategory;
    private int SortID;

    public int getHouseType() {
        return HouseType;
    }

    public void setHouseType(int HouseType) {
        this.HouseType = HouseType;
    }

    public int getHouseCategory() {
        return HouseCategory;
    }

    public void setHouseCategory(int HouseCategory) {
        this.HouseCategory = HouseCategory;
    }

    public int getSortID() {
        return SortID;
    }

    public void setSortID(int SortID) {
        this.SortID = SortID;
    }
}
