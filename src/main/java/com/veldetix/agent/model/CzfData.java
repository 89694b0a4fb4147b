/*
 * Extends HouseData with the fields only a rental listing carries. Each one is a public String
 * with a matching getter and setter. Values are kept as the text received, numeric ones included,
 * so no parsing happens here and an absent value stays null. Setters store the reference they are
 * given without any check.
 */
package com.veldetix.agent.model;

/**
 * Rental listing form of the older generation (see HouseData).
 */
public class CzfData extends HouseData {
    /**
     * Every field is a String, even those named as flags or prices, such as IsContainWYF and
     * AssignmentPrice. Callers compare or parse the text themselves and must expect null.
     */
    public String JointRentTypeID;
    public String JointRentTypeName;
    public String payTypes;
    public String payTypesName;
    public String ptss;
    public String snssid;
    public String snss;
    public String czfmarkid;
    public String mj;
    public String czfname;
    public String czfms;
    /**
     * Field names keep the mixed case of the keys they are filled from, since Gson matches on the
     * field name by default. Renaming a field breaks that match.
     */
    public String cztype;
    public String czfid;
    public String IsContainWYF;
    public String zujinType;
    public String PriceUnitName;
    public String AssignmentPrice;
    public String spState;
    public String IsAssignment;

    /**
     * Each accessor reads or writes its field directly. The first letter of the field is raised
     * for the accessor name, so payTypes becomes getPayTypes and JointRentTypeID stays
     * getJointRentTypeID. Setting a value here and reading the public field always give the same
     * result.
     */
    public String getJointRentTypeID() { return JointRentTypeID; }
    public void setJointRentTypeID(String JointRentTypeID) { this.JointRentTypeID = JointRentTypeID; }
    public String getJointRentTypeName() { return JointRentTypeName; }
    public void setJointRentTypeName(String JointRentTypeName) { this.JointRentTypeName = JointRentTypeName; }
    public String getPayTypes() { return payTypes; }
    public void setPayTypes(String payTypes) { this.payTypes = payTypes; }
    public String getPayTypesName() { return payTypesName; }
    public void setPayTypesName(String payTypesName) { this.payTypesName = payTypesName; }
    public String getPtss() { return ptss; }
    public void setPtss(String ptss) { this.ptss = ptss; }
    public String getSnssid() { return snssid; }
    public void setSnssid(String snssid) { this.snssid = snssid; }
    public String getSnss() { return snss; }
    public void setSnss(String snss) { this.snss = snss; }
    public String getCzfmarkid() { return czfmarkid; }
    public void setCzfmarkid(String czfmarkid) { this.czfmarkid = czfmarkid; }
    public String getMj() { return mj; }
    public void setMj(String mj) { this.mj = mj; }
    public String getCzfname() { return czfname; }
    public void setCzfname(String czfname) { this.czfname = czfname; }
    public String getCzfms() { return czfms; }
    public void setCzfms(String czfms) { this.czfms = czfms; }
    public String getCztype() { return cztype; }
    public void setCztype(String cztype) { this.cztype = cztype; }
    public String getCzfid() { return czfid; }
    public void setCzfid(String czfid) { this.czfid = czfid; }
    public String getIsContainWYF() { return IsContainWYF; }
    public void setIsContainWYF(String IsContainWYF) { this.IsContainWYF = IsContainWYF; }
    public String getZujinType() { return zujinType; }
    public void setZujinType(String zujinType) { this.zujinType = zujinType; }
    public String getPriceUnitName() { return PriceUnitName; }
    public void setPriceUnitName(String PriceUnitName) { this.PriceUnitName = PriceUnitName; }
    public String getAssignmentPrice() { return AssignmentPrice; }
    public void setAssignmentPrice(String AssignmentPrice) { this.AssignmentPrice = AssignmentPrice; }
    public String getSpState() { return spState; }
    public void setSpState(String spState) { this.spState = spState; }
    public String getIsAssignment() { return IsAssignment; }
    public void setIsAssignment(String IsAssignment) { this.IsAssignment = IsAssignment; }
}
