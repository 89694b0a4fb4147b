/*
 * Holds top-level Code, Msg and Success and a list of DataBean entries, each with an ID, an int
 * ImageType, an image string and a selection flag, all through plain accessors.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class BuildingImgListInfo {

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

    /**
     * Only this inner class is Serializable and the outer BuildingImgListInfo is not, so single
     * entries or lists of them can go through Java serialization but the whole object cannot.
     */
    public static class DataBean implements Serializable {

        private int BuildingImageID;
        private int ImageType;
        private String imageurlv2;
        /**
         * Starts false and changes only through setSelecte; as a non-transient field it is part of
         * each entry's serialized state.
         */
        private boolean isSelecte;
        public boolean isSelecte() {
            return isSelecte;
        }

        public void setSelecte(boolean selecte) {
            isSelecte = selecte;
        }
        public int getBuildingImageID() {
            return BuildingImageID;
        }

        public void setBuildingImageID(int BuildingImageID) {
            this.BuildingImageID = BuildingImageID;
        }

        public int getImageType() {
            return ImageType;
        }

        public void setImageType(int ImageType) {
            this.ImageType = ImageType;
        }

        public String getImageurlv2() {
            return imageurlv2;
        }

        public void setImageurlv2(String imageurlv2) {
            this.imageurlv2 = imageurlv2;
        }
    }
}
