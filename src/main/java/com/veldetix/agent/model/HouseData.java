/*
 * Holds the listing properties shared by CzfData and EsfData as public String fields, plus three
 * picture lists of Img. Each scalar field has a getter and setter that read and write it directly,
 * so the field and its accessor always agree. The subclasses add their own fields in the same
 * style. Values are kept exactly as received, with no parsing or defaults.
 */
package com.veldetix.agent.model;

import java.util.List;

/**
 * The properties the rental (CzfData) and sale (EsfData) listing forms of the older generation
 * share: Gson fills the public fields from a detail reply, and the edit screens fill the same
 * properties through the setters before sending them.
 */
public class HouseData {
    /**
     * Strings throughout. fjNumber, ktNumber, wsjNumber and price are text too, so an empty or
     * non-numeric value reaches callers unchanged.
     */
    public String BuildingID;
    public String BuildingName;
    public String BuildingAddress;
    /**
     * Id and name pairs such as AreaID and AreaName are separate fields. Setting one never changes
     * the other, so callers keep a pair in step themselves.
     */
    public String AreaID;
    public String AreaName;
    public String ShangQuanID;
    public String ShangQuanName;
    public String cxtypeid;
    public String cxname;
    public String zxtypeid;
    public String zxname;
    public String ptssid;
    public String markname;
    public String lablesid;
    public String houseslable;
    public String imgurl;
    /**
     * The three picture lists are null, not empty, when the reply lacks them. They have no
     * accessors, so they are read and written through the fields.
     */
    public List<Img> hxtlist;
    public List<Img> sntlist;
    public List<Img> wjtlist;
    public String price;
    public String lc;
    public String sumlc;
    public String fjNumber;
    public String ktNumber;
    public String wsjNumber;
    public String InternalCode;
    public String AddImgInEidt;
    public String CompanyID;
    public String CompanyName;
    /**
     * AgentID and CompanyID are plain fields, not taken from the HttpBase session. The object
     * carries whatever was set or received.
     */
    public String AgentID;
    public String agentname;
    public String iskc;
    public String imgNum;
    public String delimg;
    public String BrandID;
    public String xzltypesID;
    public String xzlTypesName;
    public String OfficeLevel;
    public String LevelName;
    public String WYFPrice;
    public String IsDivision;
    public String sptypesID;
    public String spTypesName;
    public String ObjectFormatID;
    public String ObjectFormatName;
    public String jzxsid;
    public String jzxsName;
    public String IsBasement;
    public String IsGarden;
    public String IsCarbarn;
    public String IsParkingLot;

    /** One stored picture: its id and, in paraName, its URL. */
    public static class Img {
        /**
         * paraID is an Integer rather than an int, so a picture without an id is null instead of
         * 0. Unboxing it to int would then throw.
         */
        public Integer paraID;
        public String paraName;
    }

    /**
     * Each pair passes the value straight through, with no check or copy. The first letter of the
     * field is raised for the accessor name, so cxtypeid becomes getCxtypeid and BuildingID stays
     * getBuildingID.
     */
    public String getBuildingID() { return BuildingID; }
    public void setBuildingID(String BuildingID) { this.BuildingID = BuildingID; }
    public String getBuildingName() { return BuildingName; }
    public void setBuildingName(String BuildingName) { this.BuildingName = BuildingName; }
    public String getBuildingAddress() { return BuildingAddress; }
    public void setBuildingAddress(String BuildingAddress) { this.BuildingAddress = BuildingAddress; }
    public String getAreaID() { return AreaID; }
    public void setAreaID(String AreaID) { this.AreaID = AreaID; }
    public String getAreaName() { return AreaName; }
    public void setAreaName(String AreaName) { this.AreaName = AreaName; }
    public String getShangQuanID() { return ShangQuanID; }
    public void setShangQuanID(String ShangQuanID) { this.ShangQuanID = ShangQuanID; }
    public String getShangQuanName() { return ShangQuanName; }
    public void setShangQuanName(String ShangQuanName) { this.ShangQuanName = ShangQuanName; }
    public String getCxtypeid() { return cxtypeid; }
    public void setCxtypeid(String cxtypeid) { this.cxtypeid = cxtypeid; }
    public String getCxname() { return cxname; }
    public void setCxname(String cxname) { this.cxname = cxname; }
    public String getZxtypeid() { return zxtypeid; }
    public void setZxtypeid(String zxtypeid) { this.zxtypeid = zxtypeid; }
    public String getZxname() { return zxname; }
    public void setZxname(String zxname) { this.zxname = zxname; }
    public String getPtssid() { return ptssid; }
    public void setPtssid(String ptssid) { this.ptssid = ptssid; }
    public String getMarkname() { return markname; }
    public void setMarkname(String markname) { this.markname = markname; }
    public String getLablesid() { return lablesid; }
    public void setLablesid(String lablesid) { this.lablesid = lablesid; }
    public String getHouseslable() { return houseslable; }
    public void setHouseslable(String houseslable) { this.houseslable = houseslable; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getLc() { return lc; }
    public void setLc(String lc) { this.lc = lc; }
    public String getSumlc() { return sumlc; }
    public void setSumlc(String sumlc) { this.sumlc = sumlc; }
    public String getFjNumber() { return fjNumber; }
    public void setFjNumber(String fjNumber) { this.fjNumber = fjNumber; }
    public String getKtNumber() { return ktNumber; }
    public void setKtNumber(String ktNumber) { this.ktNumber = ktNumber; }
    public String getWsjNumber() { return wsjNumber; }
    public void setWsjNumber(String wsjNumber) { this.wsjNumber = wsjNumber; }
    public String getInternalCode() { return InternalCode; }
    public void setInternalCode(String InternalCode) { this.InternalCode = InternalCode; }
    public String getAddImgInEidt() { return AddImgInEidt; }
    public void setAddImgInEidt(String AddImgInEidt) { this.AddImgInEidt = AddImgInEidt; }
    public String getCompanyID() { return CompanyID; }
    public void setCompanyID(String CompanyID) { this.CompanyID = CompanyID; }
    public String getCompanyName() { return CompanyName; }
    public void setCompanyName(String CompanyName) { this.CompanyName = CompanyName; }
    public String getAgentID() { return AgentID; }
    public void setAgentID(String AgentID) { this.AgentID = AgentID; }
    public String getAgentname() { return agentname; }
    public void setAgentname(String agentname) { this.agentname = agentname; }
    public String getIskc() { return iskc; }
    public void setIskc(String iskc) { this.iskc = iskc; }
    public String getImgNum() { return imgNum; }
    public void setImgNum(String imgNum) { this.imgNum = imgNum; }
    public String getDelimg() { return delimg; }
    public void setDelimg(String delimg) { this.delimg = delimg; }
    public String getBrandID() { return BrandID; }
    public void setBrandID(String BrandID) { this.BrandID = BrandID; }
    public String getXzltypesID() { return xzltypesID; }
    public void setXzltypesID(String xzltypesID) { this.xzltypesID = xzltypesID; }
    public String getXzlTypesName() { return xzlTypesName; }
    public void setXzlTypesName(String xzlTypesName) { this.xzlTypesName = xzlTypesName; }
    public String getOfficeLevel() { return OfficeLevel; }
    public void setOfficeLevel(String OfficeLevel) { this.OfficeLevel = OfficeLevel; }
    public String getLevelName() { return LevelName; }
    public void setLevelName(String LevelName) { this.LevelName = LevelName; }
    public String getWYFPrice() { return WYFPrice; }
    public void setWYFPrice(String WYFPrice) { this.WYFPrice = WYFPrice; }
    public String getIsDivision() { return IsDivision; }
    public void setIsDivision(String IsDivision) { this.IsDivision = IsDivision; }
    public String getSptypesID() { return sptypesID; }
    public void setSptypesID(String sptypesID) { this.sptypesID = sptypesID; }
    public String getSpTypesName() { return spTypesName; }
    public void setSpTypesName(String spTypesName) { this.spTypesName = spTypesName; }
    public String getObjectFormatID() { return ObjectFormatID; }
    public void setObjectFormatID(String ObjectFormatID) { this.ObjectFormatID = ObjectFormatID; }
    public String getObjectFormatName() { return ObjectFormatName; }
    public void setObjectFormatName(String ObjectFormatName) { this.ObjectFormatName = ObjectFormatName; }
    public String getJzxsid() { return jzxsid; }
    public void setJzxsid(String jzxsid) { this.jzxsid = jzxsid; }
    public String getJzxsName() { return jzxsName; }
    public void setJzxsName(String jzxsName) { this.jzxsName = jzxsName; }
    public String getIsBasement() { return IsBasement; }
    public void setIsBasement(String IsBasement) { this.IsBasement = IsBasement; }
    public String getIsGarden() { return IsGarden; }
    public void setIsGarden(String IsGarden) { this.IsGarden = IsGarden; }
    public String getIsCarbarn() { return IsCarbarn; }
    public void setIsCarbarn(String IsCarbarn) { this.IsCarbarn = IsCarbarn; }
    public String getIsParkingLot() { return IsParkingLot; }
    public void setIsParkingLot(String IsParkingLot) { this.IsParkingLot = IsParkingLot; }
}
