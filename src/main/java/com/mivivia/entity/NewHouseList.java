/*
 * Mutable holder for a list reply. The envelope carries an int code, a String message, a success
 * flag, a PMBean of four paging ints and a list of DataBean rows about buildings. No value is
 * derived, so each getter returns what its setter stored. NewHousePM.setInfo reads this class's PM
 * through getPM(), so a NewHouseList passed there must have a non-null PMBean or that call throws
 * NullPointerException.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 新房列表
 */

public class NewHouseList {

    private int Code;
    private String Msg;
    /**
     * Null until setPM runs. NewHousePM.setInfo dereferences it without a check.
     */
    private PMBean PM;
    private boolean Success;
    /**
     * Rows keep the order of the list given to setData, and the field stays null until then.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public PMBean getPM() {
        return PM;
    }

    public void setPM(PMBean PM) {
        this.PM = PM;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Four paging ints, each stored as given. Nothing here ties PageCount to TotalCount and
     * PageSize or keeps PageIndex within PageCount: a reply with TotalCount 45 and PageSize 20
     * keeps whatever PageCount it was given. This type is separate from NewProblemInfo.PMBean
     * despite the matching fields, so the two are not interchangeable.
     */
    public static class PMBean {

        private int PageCount;
        private int PageIndex;
        private int PageSize;
        private int TotalCount;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }
    }

    public static class DataBean {

        /**
         * Two extra strings linked to BuildingTypeName only by their names. Nothing here parses
         * them or keeps them consistent with it.
         */
        private String BuildingTypeName_BG;
        private String BuildingTypeName_Color;

        /**
         * AgentCount and CustomerCount are ints defaulting to 0, so an unset count reads the same
         * as a real zero.
         */
        private int AgentCount;
        private int BuildingID;
        private String BuildingMean;
        /**
         * BuildingMean and Commission keep amount and unit in separate strings. Nothing here
         * formats or joins them.
         */
        private String BuildingMean_Unit;
        private String BuildingName;
        private String BuildingTypeName;
        private String Commission;
        private String Commission_Unit;
        private int CustomerCount;
        private String ImageUrl;
        /**
         * QuYuID/QuYuName and ShangQuanID/ShangQuanName are two id-and-name pairs set
         * independently, so nothing keeps an id matched to its name.
         */
        private int QuYuID;
        private String QuYuName;
        private int ShangQuanID;
        private String ShangQuanName;

        public String getBuildingTypeName_BG() {
            return BuildingTypeName_BG;
        }

        /**
         * The parameter starts lowercase, so the bare field name on the left resolves to the field
         * and needs no this.
         */
        public void setBuildingTypeName_BG(String buildingTypeName_BG) {
            BuildingTypeName_BG = buildingTypeName_BG;
        }

        public String getBuildingTypeName_Color() {
            return BuildingTypeName_Color;
        }

        public void setBuildingTypeName_Color(String buildingTypeName_Color) {
            BuildingTypeName_Color = buildingTypeName_Color;
        }

        public int getAgentCount() {
            return AgentCount;
        }

        public void setAgentCount(int AgentCount) {
            this.AgentCount = AgentCount;
        }

        public int getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(int BuildingID) {
            this.BuildingID = BuildingID;
        }

        public String getBuildingMean() {
            return BuildingMean;
        }

        public void setBuildingMean(String BuildingMean) {
            this.BuildingMean = BuildingMean;
        }

        public String getBuildingMean_Unit() {
            return BuildingMean_Unit;
        }

        public void setBuildingMean_Unit(String BuildingMean_Unit) {
            this.BuildingMean_Unit = BuildingMean_Unit;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public String getBuildingTypeName() {
            return BuildingTypeName;
        }

        public void setBuildingTypeName(String BuildingTypeName) {
            this.BuildingTypeName = BuildingTypeName;
        }

        public String getCommission() {
            return Commission;
        }

        public void setCommission(String Commission) {
            this.Commission = Commission;
        }

        public String getCommission_Unit() {
            return Commission_Unit;
        }

        public void setCommission_Unit(String Commission_Unit) {
            this.Commission_Unit = Commission_Unit;
        }

        public int getCustomerCount() {
            return CustomerCount;
        }

        public void setCustomerCount(int CustomerCount) {
            this.CustomerCount = CustomerCount;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getQuYuID() {
            return QuYuID;
        }

        public void setQuYuID(int QuYuID) {
            this.QuYuID = QuYuID;
        }

        public String getQuYuName() {
            return QuYuName;
        }

        public void setQuYuName(String QuYuName) {
            this.QuYuName = QuYuName;
        }

        public int getShangQuanID() {
            return ShangQuanID;
        }

        public void setShangQuanID(int ShangQuanID) {
            this.ShangQuanID = ShangQuanID;
        }

        public String getShangQuanName() {
            return ShangQuanName;
        }

        public void setShangQuanName(String ShangQuanName) {
            this.ShangQuanName = ShangQuanName;
        }
    }
}
