/*
 * Holds a paged list: an envelope of Code, Msg and Success, a PMBean with page counts, and a list
 * of DataBean items, each describing one listing with area, price, names, dates, marks and product
 * fields plus its own list of StatisticVersionBean counters. The types only store values: no
 * method computes a page number, a rate or a remaining count. Any figure derived from these
 * fields, such as the next page index, has to be worked out by the caller. Reference fields stay
 * null until set.
 */
package com.mivivia.entity;

import java.util.List;

public class StatisticListInfo {

    private int Code;
    private String Msg;
    /**
     * PM is a nested object here rather than the plain int used in some sibling classes, so
     * reading paging data means calling getPM() and checking for null first.
     */
    private PMBean PM;
    private boolean Success;
    /**
     * The getter returns the stored list itself, so items added or removed through it change this
     * object.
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
     * Four independent counts; no setter checks them against the others. With TotalCount 45 and
     * PageSize 20, PageCount is still whatever was last set, and a PageIndex above PageCount is
     * stored as given.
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

    /**
     * One list item; static nested, so instances stand alone with no link to an outer object.
     */
    public static class DataBean {

        /**
         * Area is an int and its unit is kept separately in AreaUnit; the class never joins the
         * two.
         */
        private int Area;
        private String AreaUnit;
        /**
         * BrowseRate is text, so it may hold a formatted value; nothing here parses it to a
         * number.
         */
        private String BrowseRate;
        private String BuildingName;
        private int HouseCode;
        private String HouseImage;
        private String HouseTitle;
        private int HouseType;
        private String HouseTypeName;
        private int MarkID;
        private String MarkName;
        /**
         * Price is an int, while its unit sits apart in PriceUnit; display code has to combine
         * them itself.
         */
        private int Price;
        private String PriceUnit;
        /**
         * ReleaseDate and CreateDate below are plain strings with no parsing or format check.
         */
        private String ReleaseDate;
        private String RoomOrFloor;
        private String CreateDate;
        private String ProductName;
        private int ProductType;
        private String ProductTypeName;
        /**
         * Null until set; the getter returns the same list reference that was stored.
         */
        private List<StatisticVersionBean> StatisticVersion;

        public int getArea() {
            return Area;
        }

        public void setArea(int Area) {
            this.Area = Area;
        }

        public String getAreaUnit() {
            return AreaUnit;
        }

        public void setAreaUnit(String AreaUnit) {
            this.AreaUnit = AreaUnit;
        }

        public String getBrowseRate() {
            return BrowseRate;
        }

        public void setBrowseRate(String BrowseRate) {
            this.BrowseRate = BrowseRate;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public int getHouseCode() {
            return HouseCode;
        }

        public void setHouseCode(int HouseCode) {
            this.HouseCode = HouseCode;
        }

        public String getHouseImage() {
            return HouseImage;
        }

        public void setHouseImage(String HouseImage) {
            this.HouseImage = HouseImage;
        }

        public String getHouseTitle() {
            return HouseTitle;
        }

        public void setHouseTitle(String HouseTitle) {
            this.HouseTitle = HouseTitle;
        }

        public int getHouseType() {
            return HouseType;
        }

        public void setHouseType(int HouseType) {
            this.HouseType = HouseType;
        }

        public String getHouseTypeName() {
            return HouseTypeName;
        }

        public void setHouseTypeName(String HouseTypeName) {
            this.HouseTypeName = HouseTypeName;
        }

        public int getMarkID() {
            return MarkID;
        }

        public void setMarkID(int MarkID) {
            this.MarkID = MarkID;
        }

        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String MarkName) {
            this.MarkName = MarkName;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getPriceUnit() {
            return PriceUnit;
        }

        public void setPriceUnit(String PriceUnit) {
            this.PriceUnit = PriceUnit;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }

        public String getRoomOrFloor() {
            return RoomOrFloor;
        }

        public void setRoomOrFloor(String RoomOrFloor) {
            this.RoomOrFloor = RoomOrFloor;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public void setProductTypeName(String ProductTypeName) {
            this.ProductTypeName = ProductTypeName;
        }

        public List<StatisticVersionBean> getStatisticVersion() {
            return StatisticVersion;
        }

        public void setStatisticVersion(List<StatisticVersionBean> StatisticVersion) {
            this.StatisticVersion = StatisticVersion;
        }

        /**
         * One counter row; Num, NumUsed and ResidueNum are each set on their own and never
         * reconciled, so a caller that needs them consistent must check this itself.
         */
        public static class StatisticVersionBean {

            private int Num;
            private int NumUsed;
            private String OperationName;
            /**
             * Rate is stored text, not a value computed from the counts in this class.
             */
            private String Rate;
            private int ResidueNum;

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public int getNumUsed() {
                return NumUsed;
            }

            public void setNumUsed(int NumUsed) {
                this.NumUsed = NumUsed;
            }

            public String getOperationName() {
                return OperationName;
            }

            public void setOperationName(String OperationName) {
                this.OperationName = OperationName;
            }

            public String getRate() {
                return Rate;
            }

            public void setRate(String Rate) {
                this.Rate = Rate;
            }

            public int getResidueNum() {
                return ResidueNum;
            }

            public void setResidueNum(int ResidueNum) {
                this.ResidueNum = ResidueNum;
            }
        }
    }
}
