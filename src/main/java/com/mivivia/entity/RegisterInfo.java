/*
 * Holds registration input as flat fields: an int city id, and strings for mobile number, two
 * password entries, real name, SMS code and user name.
 */
package com.mivivia.entity;

public class RegisterInfo {
    private int CityID;
    private String Mobile;
    /**
     * PWD and SurePWD are stored separately and never compared here, so checking that they match
     * is left to callers. By JavaBeans naming their properties stay PWD and SurePWD, while
     * CityID's becomes cityID.
     */
    private String PWD;
    private String RealName;
    private String SMSCode;
    private String SurePWD;
    private String UserName;

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPWD() {
        return PWD;
    }

    public void setPWD(String PWD) {
        this.PWD = PWD;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
    }

    public String getSurePWD() {
        return SurePWD;
    }

    public void setSurePWD(String SurePWD) {
        this.SurePWD = SurePWD;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
