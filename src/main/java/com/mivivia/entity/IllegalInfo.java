/*
 * Holds a paged response: top-level status fields (AgentID, Code, DataBaseIndex, Msg, Success), a
 * PMBean of page counters, and a list of DataBean records. Each record carries listing attributes
 * and its own list of IllegalBean entries, each pairing an image with a list of reason strings.
 * Every class only stores and returns values; no method validates, copies or computes anything, so
 * callers get back the same List instances they set. The outer class and PMBean do not implement
 * Serializable, while DataBean and IllegalBean do, so a single record can be passed where
 * Serializable is required but the whole response cannot.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class IllegalInfo {

    private int AgentID;
    private int Code;
    private int DataBaseIndex;
    /**
     * Msg is declared as an int here, so a non-numeric message cannot be held in this field.
     */
    private int Msg;
    /**
     * Nothing here keeps PageCount, PageIndex, PageSize and TotalCount consistent with each other
     * or with the size of Data.
     */
    private PMBean PM;
    private boolean Success;
    /**
     * Null until setData is called; getData returns the stored reference itself, so changes made
     * through it are seen by every holder of this object.
     */
    private List<DataBean> Data;

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getDataBaseIndex() {
        return DataBaseIndex;
    }

    public void setDataBaseIndex(int DataBaseIndex) {
        this.DataBaseIndex = DataBaseIndex;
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

    /**
     * Plain holder of four page counters, each 0 until its setter is called.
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
     * One record in Data. Its Illegal list holds IllegalBean, which also implements Serializable,
     * so serialising a record also needs the List implementation itself to be serializable.
     */
    public static class DataBean implements Serializable{

        /**
         * Acreage and Price are ints with separate unit strings (AcreageUnit, PriceUnit), so a
         * number and its unit must be read together.
         */
        private int Acreage;
        private String AcreageUnit;
        private String BuildingID;
        private String BuildingName;
        /**
         * CreateDate is kept as a raw String; nothing here parses it or checks its format.
         */
        private String CreateDate;
        private String Descript;
        private int FloorNumber;
        private int HouseCode;
        private int HouseType;
        private String ImgUrl;
        private int LivingRoomNumber;
        private int Price;
        private String PriceUnit;
        private int RoomNumber;
        private int SumFloorNumber;
        private int ToiletNumber;
        /**
         * Starts false. Its accessors are isDelete and setDelete, so bean-style tools see a
         * property named delete rather than isDelete.
         */
        private boolean isDelete;
        private List<IllegalBean> Illegal;

        public int getAcreage() {
            return Acreage;
        }

        public void setAcreage(int Acreage) {
            this.Acreage = Acreage;
        }

        public String getAcreageUnit() {
            return AcreageUnit;
        }

        public void setAcreageUnit(String AcreageUnit) {
            this.AcreageUnit = AcreageUnit;
        }

        public String getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(String BuildingID) {
            this.BuildingID = BuildingID;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getDescript() {
            return Descript;
        }

        public void setDescript(String Descript) {
            this.Descript = Descript;
        }

        public int getFloorNumber() {
            return FloorNumber;
        }

        public void setFloorNumber(int FloorNumber) {
            this.FloorNumber = FloorNumber;
        }

        public int getHouseCode() {
            return HouseCode;
        }

        public void setHouseCode(int HouseCode) {
            this.HouseCode = HouseCode;
        }

        public int getHouseType() {
            return HouseType;
        }

        public void setHouseType(int HouseType) {
            this.HouseType = HouseType;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getLivingRoomNumber() {
            return LivingRoomNumber;
        }

        public void setLivingRoomNumber(int LivingRoomNumber) {
            this.LivingRoomNumber = LivingRoomNumber;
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

        public int getRoomNumber() {
            return RoomNumber;
        }

        public void setRoomNumber(int RoomNumber) {
            this.RoomNumber = RoomNumber;
        }

        public int getSumFloorNumber() {
            return SumFloorNumber;
        }

        public void setSumFloorNumber(int SumFloorNumber) {
            this.SumFloorNumber = SumFloorNumber;
        }

        public int getToiletNumber() {
            return ToiletNumber;
        }

        public void setToiletNumber(int ToiletNumber) {
            this.ToiletNumber = ToiletNumber;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public List<IllegalBean> getIllegal() {
            return Illegal;
        }

        public void setIllegal(List<IllegalBean> Illegal) {
            this.Illegal = Illegal;
        }

        /**
         * One entry under a record, tying an image (ImageID, ImageURL) to a list of Reason
         * strings.
         */
        public static class IllegalBean implements Serializable{

            private String CreateDate;
            private int ImageID;
            private String ImageURL;
            /**
             * Null until set, and stored by reference as given.
             */
            private List<String> Reason;
            /**
             * Starts false and is written only by setSelected; it is held next to the other fields
             * of the entry.
             */
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public int getImageID() {
                return ImageID;
            }

            public void setImageID(int ImageID) {
                this.ImageID = ImageID;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public List<String> getReason() {
                return Reason;
            }

            public void setReason(List<String> Reason) {
                this.Reason = Reason;
            }
        }
    }
}
