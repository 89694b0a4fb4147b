/*
 * Collects the choices that make up a scheme template: area, house category, HuXingID, MJID,
 * operation type, price, ShangQuanID, sort order and a template name. Unlike the response classes
 * around it, it has no Code or Success envelope, only setters and getters over its fields.
 */
package com.mivivia.entity;

public class SetSchemeInfo {

    /**
     * Every int field reads as 0, and TemplateName reads as null, until its setter runs. No setter
     * validates its argument, so any int, including negatives, is accepted.
     */
    private int AreaID;
    private int HouseCategory;
    private int HuXingID;
    private int MJID;
    private int OperationType;
    private int PriceID;
    private int ShangQuanID;
    private int SortID;
    private String TemplateName;


    /**
     * These setters take lower-case parameter names and assign the capitalized fields without a
     * this. prefix. setMJID is the exception: its parameter shadows the field, so it needs
     * this.MJID.
     */
    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public void setHouseCategory(int houseCategory) {
        HouseCategory = houseCategory;
    }

    public void setHuXingID(int huXingID) {
        HuXingID = huXingID;
    }

    public void setMJID(int MJID) {
        this.MJID = MJID;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public void setPriceID(int priceID) {
        PriceID = priceID;
    }

    public void setShangQuanID(int shangQuanID) {
        ShangQuanID = shangQuanID;
    }

    public void setSortID(int sortID) {
        SortID = sortID;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public String getTemplateName() {
        return TemplateName;
    }


    public int getSortID() {
        return SortID;
    }

    public int getShangQuanID() {
        return ShangQuanID;
    }

    public int getPriceID() {
        return PriceID;
    }

    public int getMJID() {
        return MJID;
    }

    public int getOperationType() {
        return OperationType;
    }

    public int getHuXingID() {
        return HuXingID;
    }

    public int getAreaID() {
        return AreaID;
    }

    public int getHouseCategory() {
        return HouseCategory;
    }
}
