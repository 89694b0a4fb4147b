/*
 * Holds the reply that lists images: the result fields plus a list of entries, each with an id, an
 * order value, a type, a URL string, a title flag and a building image id. Data may be null until
 * set, and getData returns the stored list itself.
 */
package com.mivivia.entity;

import java.util.List;

public class HousrImageInfo {

    private int Code;
    private String Msg;
    private boolean Success;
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

        private int ImgID;
        /**
         * The list is not sorted by this value here, so callers that need display order must sort
         * by ImgOrder themselves.
         */
        private int ImgOrder;
        private int ImgType;
        private String ImgURL;
        /**
         * Set per entry, and nothing ensures that exactly one entry in the list is marked as the
         * title image.
         */
        private boolean IsTitleImg;
        private int BuildingImageID;

        public int getImgID() {
            return ImgID;
        }

        public void setImgID(int ImgID) {
            this.ImgID = ImgID;
        }

        public int getImgOrder() {
            return ImgOrder;
        }

        public void setImgOrder(int ImgOrder) {
            this.ImgOrder = ImgOrder;
        }

        public int getImgType() {
            return ImgType;
        }

        public void setImgType(int ImgType) {
            this.ImgType = ImgType;
        }

        public String getImgURL() {
            return ImgURL;
        }

        public void setImgURL(String ImgURL) {
            this.ImgURL = ImgURL;
        }

        /**
         * The doubled "Is" comes from the getter prefix added to the field name IsTitleImg.
         */
        public boolean isIsTitleImg() {
            return IsTitleImg;
        }

        public void setIsTitleImg(boolean IsTitleImg) {
            this.IsTitleImg = IsTitleImg;
        }

        public int getBuildingImageID() {
            return BuildingImageID;
        }

        public void setBuildingImageID(int BuildingImageID) {
            this.BuildingImageID = BuildingImageID;
        }
    }
}
