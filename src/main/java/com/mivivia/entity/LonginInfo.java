/*
 * Holds the login response: a Code, a String Msg, a Success flag and a DataBean with the agent's
 * session values. LonginData.setInfo(LonginInfo) reads the DataBean getters and copies them into
 * static fields, so Data must be non-null when that call runs.
 */
package com.mivivia.entity;

public class LonginInfo {

    private int Code;

    private DataBean Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Carries the session identifiers and token; AgentParentType is exposed here, but
     * LonginData.setInfo does not copy it.
     */
    public static class DataBean {
        private String AgentCode;
        private int AgentIdenID;
        private String CityID;
        private String CompanyID;
        /**
         * ExpiredTime and the IDs are plain strings, so no date parsing or numeric range check
         * happens in this class.
         */
        private String ExpiredTime;
        private String TokenID;
        private String UserName;
        private int BrandID;
        private int AgentParentType;

        public int getBrandID() {
            return BrandID;
        }

        /**
         * The lowercase parameter name differs from the field, so this bare assignment still
         * writes the field.
         */
        public void setBrandID(int brandID) {
            BrandID = brandID;
        }

        public String getAgentCode() {
            return AgentCode;
        }

        public void setAgentCode(String AgentCode) {
            this.AgentCode = AgentCode;
        }

        public int getAgentIdenID() {
            return AgentIdenID;
        }

        public void setAgentIdenID(int AgentIdenID) {
            this.AgentIdenID = AgentIdenID;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getExpiredTime() {
            return ExpiredTime;
        }

        public void setExpiredTime(String ExpiredTime) {
            this.ExpiredTime = ExpiredTime;
        }

        public String getTokenID() {
            return TokenID;
        }

        public void setTokenID(String TokenID) {
            this.TokenID = TokenID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getAgentParentType() {
            return AgentParentType;
        }

        /**
         * Same bare-assignment form as setBrandID; the parameter's lowercase name keeps it from
         * shadowing the field.
         */
        public void setAgentParentType(int agentParentType) {
            AgentParentType = agentParentType;
        }
    }
}
