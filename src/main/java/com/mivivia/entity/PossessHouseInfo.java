/*
 * Holds a paged status envelope for a list of house entries together with one summary detail
 * block. It has the same shape as PossessClientInfo but uses separate, unrelated types, so an
 * object of one cannot be passed where the other is expected. Data holds the detail block and the
 * entry list, PM holds page count, index, size and total, and Msg is an int. Every member is a
 * field with a getter and a setter, so values and list references come back as stored, and a new
 * instance holds zeros, false and nulls.
 */
package com.mivivia.entity;

import java.util.List;

public class PossessHouseInfo {

    private int Code;
    private DataBean Data;
    /**
     * Msg holds a number, not text, and reads 0 on a new instance.
     */
    private int Msg;
    /**
     * Null until setPM runs, so a caller reading page numbers must check it first.
     */
    private PMBean PM;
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

    public static class PMBean {

        /**
         * The four counts are independent. For example, a PageIndex of 3 with a PageCount of 2 is
         * stored without complaint, so callers that page forward must compare the two themselves.
         */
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

        private DetailBean Detail;
        /**
         * Null, not empty, until set; the getter returns the stored list itself rather than a
         * copy.
         */
        private List<HouseResourceListBean> HouseResourceList;

        public DetailBean getDetail() {
            return Detail;
        }

        public void setDetail(DetailBean Detail) {
            this.Detail = Detail;
        }

        public List<HouseResourceListBean> getHouseResourceList() {
            return HouseResourceList;
        }

        public void setHouseResourceList(List<HouseResourceListBean> HouseResourceList) {
            this.HouseResourceList = HouseResourceList;
        }

        public static class DetailBean {

            /**
             * CanUseNum starts at 0 on a new instance; Detail and Unit are free text stored as
             * given.
             */
            private int CanUseNum;
            private String Detail;
            private String Unit;

            public int getCanUseNum() {
                return CanUseNum;
            }

            public void setCanUseNum(int CanUseNum) {
                this.CanUseNum = CanUseNum;
            }

            public String getDetail() {
                return Detail;
            }

            public void setDetail(String Detail) {
                this.Detail = Detail;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }
        }

        public static class HouseResourceListBean {

            /**
             * AreaDetail, HallRoom and the contact fields are free strings with no format
             * enforced.
             */
            private String AreaDetail;
            private String BuildingName;
            private String ContactMan;
            private String ContactTel;
            /**
             * CreateDate is kept as a raw string and never parsed here, so sorting entries by date
             * requires the caller to parse it.
             */
            private String CreateDate;
            /**
             * GrabState is an int with no range check here, so any value is kept as given.
             */
            private int GrabState;
            private String HallRoom;
            /**
             * Starts at 0, so an entry that was never given an id reads as id 0.
             */
            private int HouseCustomerID;
            /**
             * Strings, as in PossessClientInfo, so an area or price with a fraction is kept as sent.
             */
            private String MJDetail;
            private String MJUnit;
            private String PriceDetail;
            /**
             * Each unit sits in its own string beside MJDetail or PriceDetail, so a value and its
             * unit travel as two separate fields.
             */
            private String PriceUnit;
            private int TotalNum;
            /**
             * YetGrabNum and TotalNum are stored separately; nothing computes their difference or
             * keeps one at or below the other.
             */
            private int YetGrabNum;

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

            public int getGrabState() {
                return GrabState;
            }

            public void setGrabState(int GrabState) {
                this.GrabState = GrabState;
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

            public String getMJDetail() {
                return MJDetail;
            }

            /**
             * Like every setter here, it stores the argument unchanged, including null or an empty
             * string.
             */
            public void setMJDetail(String MJDetail) {
                this.MJDetail = MJDetail;
            }

            public String getMJUnit() {
                return MJUnit;
            }

            public void setMJUnit(String MJUnit) {
                this.MJUnit = MJUnit;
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

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getYetGrabNum() {
                return YetGrabNum;
            }

            public void setYetGrabNum(int YetGrabNum) {
                this.YetGrabNum = YetGrabNum;
            }
        }
    }
}
