/*
 * Extends HouseData with the fields only a sale listing carries. Each one is a public String
 * mirrored by a getter and setter pair that reads or writes the field directly, with no conversion
 * or check.
 */
package com.veldetix.agent.model;

/**
 * Sale listing form of the older generation (see HouseData).
 */
public class EsfData extends HouseData {
    /**
     * All fields are text. An absent value stays null and numeric ones are not parsed here, so
     * callers check before converting.
     */
    public String cqtypeid;
    public String cqname;
    public String BuildingTypeID;
    public String BuildingTypeName;
    public String ptssName;
    public String esfmarkid;
    public String czmj;
    public String sfje;
    public String XueXiaoName;
    public String esfname;
    public String esfms;
    public String IsXueQuFang;
    public String esfID;

    /**
     * Accessors add no logic, so writing through a setter and reading the public field, or the
     * reverse, always agree. The edit screens and the Gson-filled fields can be mixed freely.
     */
    public String getCqtypeid() { return cqtypeid; }
    public void setCqtypeid(String cqtypeid) { this.cqtypeid = cqtypeid; }
    public String getCqname() { return cqname; }
    public void setCqname(String cqname) { this.cqname = cqname; }
    public String getBuildingTypeID() { return BuildingTypeID; }
    public void setBuildingTypeID(String BuildingTypeID) { this.BuildingTypeID = BuildingTypeID; }
    public String getBuildingTypeName() { return BuildingTypeName; }
    public void setBuildingTypeName(String BuildingTypeName) { this.BuildingTypeName = BuildingTypeName; }
    public String getPtssName() { return ptssName; }
    public void setPtssName(String ptssName) { this.ptssName = ptssName; }
    public String getEsfmarkid() { return esfmarkid; }
    public void setEsfmarkid(String esfmarkid) { this.esfmarkid = esfmarkid; }
    public String getCzmj() { return czmj; }
    public void setCzmj(String czmj) { this.czmj = czmj; }
    public String getSfje() { return sfje; }
    public void setSfje(String sfje) { this.sfje = sfje; }
    public String getXueXiaoName() { return XueXiaoName; }
    public void setXueXiaoName(String XueXiaoName) { this.XueXiaoName = XueXiaoName; }
    public String getEsfname() { return esfname; }
    public void setEsfname(String esfname) { this.esfname = esfname; }
    public String getEsfms() { return esfms; }
    public void setEsfms(String esfms) { this.esfms = esfms; }
    public String getIsXueQuFang() { return IsXueQuFang; }
    public void setIsXueQuFang(String IsXueQuFang) { this.IsXueQuFang = IsXueQuFang; }
    public String getEsfID() { return esfID; }
    public void setEsfID(String esfID) { this.esfID = esfID; }
}
