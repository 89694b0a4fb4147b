/*
 * Holds a paged history response: a success flag, an int code and message, a PMBean of page
 * counters, and a list of DataBean rows made mostly of text fields plus a few ints. Nothing is
 * derived or validated. Each setter overwrites one field and each getter hands it back unchanged.
 * The list and the PMBean are stored by reference, so callers share them and must handle null
 * before the setters run.
 */
package com.mivivia.entity;

import java.util.List;

public class HistoryGainInfo {

    private int Code;
    /**
     * An int, like GiftDetailInfo's, although GoldRecordInfo uses a String for the field of the
     * same name.
     */
    private int Msg;
    private PMBean PM;
    private boolean Success;

    /**
     * Several rows in one response. An empty list and a null list are both possible and are
     * different cases, since getData returns whatever setData last received.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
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

    public static class DataBean {
        /**
         * Most measures arrive as text: AreaDetail, MJDetail and PriceDetail are Strings, with
         * separate unit Strings for MJ and price. No arithmetic can run on them without parsing
         * first.
         */
        private String AreaDetail;
        private String BuildingName;
        /**
         * Contact name and phone are plain Strings; no format check happens in this class.
         */
        private String ContactMan;
        private String ContactTel;
        private String CreateDate;
        /**
         * Floor and SumFloor are independent ints. Nothing here keeps Floor within 1..SumFloor or
         * rejects zero or negative values.
         */
        private int Floor;
        private String HallRoom;
        private int HouseCustomerID;
        private String Instructions;
        private String MJDetail;
        private String MJUnit;
        /**
         * An unchecked int: any value, including 0 when never set, is stored and returned as is.
         */
        private int OperationType;
        private String PriceDetail;
        private String PriceUnit;
        private int SumFloor;

        public String getAreaDetail() {
            return AreaDetail;
        }

        public void setAreaDetail(String AreaDetail) {
            this.AreaDetail = AreaDetail;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public void setContactMan(String ContactMan) {
            this.ContactMan = ContactMan;
        }

        public String getContactTel() {
            return ContactTel;
        }

        public void setContactTel(String ContactTel) {
            this.ContactTel = ContactTel;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getFloor() {
            return Floor;
        }

        public void setFloor(int Floor) {
            this.Floor = Floor;
        }

        public String getHallRoom() {
            return HallRoom;
        }

        public void setHallRoom(String HallRoom) {
            this.HallRoom = HallRoom;
        }

        public int getHouseCustomerID() {
            return HouseCustomerID;
        }

        public void setHouseCustomerID(int HouseCustomerID) {
            this.HouseCustomerID = HouseCustomerID;
        }

        public String getInstructions() {
            return Instructions;
        }

        public void setInstructions(String Instructions) {
            this.Instructions = Instructions;
        }

        public String getMJDetail() {
            return MJDetail;
        }

        public void setMJDetail(String MJDetail) {
            this.MJDetail = MJDetail;
        }

        public String getMJUnit() {
            return MJUnit;
        }

        public void setMJUnit(String MJUnit) {
            this.MJUnit = MJUnit;
        }

        public int getOperationType() {
            return OperationType;
        }

        public void setOperationType(int OperationType) {
            this.OperationType = OperationType;
        }

        public String getPriceDetail() {
            return PriceDetail;
        }

        public void setPriceDetail(String PriceDetail) {
            this.PriceDetail = PriceDetail;
        }

        public String getPriceUnit() {
            return PriceUnit;
        }

        public void setPriceUnit(String PriceUnit) {
            this.PriceUnit = PriceUnit;
        }

        public int getSumFloor() {
            return SumFloor;
        }

        public void setSumFloor(int SumFloor) {
            this.SumFloor = SumFloor;
        }
    }

    /**
     * Same shape as the other files' PMBean but a distinct type. None of its four counters is
     * derived from another, so PageCount is not recomputed from TotalCount and PageSize; for
     * example, TotalCount 25 with PageSize 10 still reads whatever PageCount was set.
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
}
