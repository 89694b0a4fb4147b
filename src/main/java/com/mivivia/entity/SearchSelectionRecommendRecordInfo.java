/*
 * Models one page of recommendation records. An outer envelope holds Code, Msg, Success, a PMBean
 * paging block, and Data with one DataBean per house. Every level has full setters, so a caller
 * can also build or adjust the records in code. DataBean is the base class of
 * SearchHouseResultInfo's HouseListBean, so a field added, renamed or retyped here changes that
 * class too. Each record may carry a list of OperationBean entries describing what can be done
 * with it.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 精选推荐历史记录(列表)实体类
 */
public class SearchSelectionRecommendRecordInfo {

    /**
     * Field names match the capitalised response keys; renaming one breaks binding unless a name
     * mapping is added.
     */
    private int Code;
    /**
     * Msg is declared int, so a textual message under this key would not fit this field.
     */
    private int Msg;
    /**
     * Unlike the other entities, PM here is an object carrying paging data rather than an int, so
     * it cannot share a type with them.
     */
    private PMBean PM;
    /**
     * Success and Code are separate fields and nothing here ties them together; check Success
     * before relying on Data.
     */
    private boolean Success;
    /**
     * Data holds only the records of the page that PM describes, not the whole result.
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

    /**
     * Replaces the list reference outright without copying or merging, so showing a further page
     * means adding to the existing list instead of calling this.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Paging block for the record list; PageIndex and PageCount let a caller decide whether
     * another page can be requested.
     */
    public static class PMBean {

        private int PageCount;
        /**
         * Compare PageIndex with PageCount rather than counting Data entries, since a last page
         * may hold fewer than PageSize records; for example TotalCount 45 with PageSize 20 leaves
         * 5 records for the third page.
         */
        private int PageIndex;
        private int PageSize;
        /**
         * TotalCount counts records across all pages, not just the ones in Data.
         */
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
     * One recommendation record; the date fields are kept as the raw strings received, so any
     * ordering or comparison needs parsing first.
     */
    public static class DataBean {
        private String BuildingName;
        private String EditDate;
        /**
         * HouseCategory is the int code and HouseCategoryName its text; the int form is the one
         * that matches the int HouseCategory held by setSelectedBean.
         */
        private int HouseCategory;
        private String HouseCategoryName;
        private int HouseCode;
        /**
         * The spelling HouseImgageURL is kept as is because it must match the response key.
         */
        private String HouseImgageURL;
        /**
         * HouseTypeDetail arrives as a finished string; it is not built from the numeric fields of
         * this record.
         */
        private String HouseTypeDetail;
        /**
         * MJ is an int with its unit in MJUnit; a fractional value in the response would not fit
         * this type.
         */
        private int MJ;
        private String MJUnit;
        private String NetDate;
        /**
         * OperationType is a single int while Operation is a list; neither is derived from the
         * other here.
         */
        private int OperationType;
        /**
         * Identifier of the recommendation entry itself, distinct from HouseCode, which identifies
         * the listing.
         */
        private int P_SetTopReHouse_ID;
        /**
         * Price is an int paired with PriceUnit, so display should join the two rather than assume
         * a unit.
         */
        private int Price;
        private String PriceUnit;
        private String RecommendDate;
        /**
         * RecommendDay has a getter but, unlike its neighbours, no setter, so it is only ever
         * filled by parsing.
         */
        private String RecommendDay;
        private String ShopDate;
        /**
         * Operations available on this record; null if absent.
         */
        private List<OperationBean> Operation;

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public String getEditDate() {
            return EditDate;
        }

        public void setEditDate(String EditDate) {
            this.EditDate = EditDate;
        }

        public int getHouseCategory() {
            return HouseCategory;
        }

        public void setHouseCategory(int HouseCategory) {
            this.HouseCategory = HouseCategory;
        }

        public String getHouseCategoryName() {
            return HouseCategoryName;
        }

        public void setHouseCategoryName(String HouseCategoryName) {
            this.HouseCategoryName = HouseCategoryName;
        }

        public int getHouseCode() {
            return HouseCode;
        }

        public void setHouseCode(int HouseCode) {
            this.HouseCode = HouseCode;
        }

        public String getHouseImgageURL() {
            return HouseImgageURL;
        }

        public void setHouseImgageURL(String HouseImgageURL) {
            this.HouseImgageURL = HouseImgageURL;
        }

        public String getHouseTypeDetail() {
            return HouseTypeDetail;
        }

        public void setHouseTypeDetail(String HouseTypeDetail) {
            this.HouseTypeDetail = HouseTypeDetail;
        }

        public int getMJ() {
            return MJ;
        }

        public void setMJ(int MJ) {
            this.MJ = MJ;
        }

        public String getMJUnit() {
            return MJUnit;
        }

        public void setMJUnit(String MJUnit) {
            this.MJUnit = MJUnit;
        }

        public String getNetDate() {
            return NetDate;
        }

        public void setNetDate(String NetDate) {
            this.NetDate = NetDate;
        }

        public int getOperationType() {
            return OperationType;
        }

        public void setOperationType(int OperationType) {
            this.OperationType = OperationType;
        }

        public int getP_SetTopReHouse_ID() {
            return P_SetTopReHouse_ID;
        }

        public void setP_SetTopReHouse_ID(int P_SetTopReHouse_ID) {
            this.P_SetTopReHouse_ID = P_SetTopReHouse_ID;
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

        public String getRecommendDate() {
            return RecommendDate;
        }

        public void setRecommendDate(String RecommendDate) {
            this.RecommendDate = RecommendDate;
        }

        public String getRecommendDay() {
            return RecommendDay;
        }

        public String getShopDate() {
            return ShopDate;
        }

        public void setShopDate(String ShopDate) {
            this.ShopDate = ShopDate;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this record.
         */
        public List<OperationBean> getOperation() {
            return Operation;
        }

        /**
         * Stores the given list reference; later changes to that list show through this record.
         */
        public void setOperation(List<OperationBean> Operation) {
            this.Operation = Operation;
        }

        /**
         * One operation entry, an id and its display name.
         */
        public static class OperationBean {

            private int ParamID;
            private String ParamName;
            /**
             * True once the operation has been used on this house, e.g. already recommended.
             */
            private boolean TowLevel;

            public int getParamID() {
                return ParamID;
            }

            public void setParamID(int ParamID) {
                this.ParamID = ParamID;
            }

            public String getParamName() {
                return ParamName;
            }

            public void setParamName(String ParamName) {
                this.ParamName = ParamName;
            }

            public boolean isTowLevel() {
                return TowLevel;
            }

            public void setTowLevel(boolean TowLevel) {
                this.TowLevel = TowLevel;
            }
        }
    }
}
