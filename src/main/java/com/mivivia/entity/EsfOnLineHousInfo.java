/*
 * Holds a building name and six integer settings (HouseCategory, HouseState, HuXing, MaxPrice,
 * MinPrice and Sort), with no outer Code/Msg part or nested data. The sample leaves every integer
 * at 0 except Sort, which is 1. Values are stored as given with no range checks, so any rule such
 * as MinPrice not exceeding MaxPrice is the caller's to keep.
 */
package com.mivivia.entity;

public class EsfOnLineHousInfo {

    /**
     * HuXing : 0
     * HouseState : 0
     * MaxPrice : 0
     * MinPrice : 0
     * Sort : 1
     * HouseCategory : 0
     * BuildingName : 同和园
     */

    private String BuildingName;
    private int HouseCategory;
    private int HouseState;
    private int HuXing;
    /**
     * MaxPrice and MinPrice are ints, so they hold whole numbers only, and an unset price reads 0,
     * just like a price that was explicitly sent as 0.
     */
    private int MaxPrice;
    private int MinPrice;
    private int Sort;

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public int getHouseCategory() {
        return HouseCategory;
    }

    public void setHouseCategory(int houseCategory) {
        HouseCategory = houseCategory;
    }

    public int getHouseState() {
        return HouseState;
    }

    public void setHouseState(int houseState) {
        HouseState = houseState;
    }

    public int getHuXing() {
        return HuXing;
    }

    public void setHuXing(int huXing) {
        HuXing = huXing;
    }

    public int getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        MaxPrice = maxPrice;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int minPrice) {
        MinPrice = minPrice;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }
}
