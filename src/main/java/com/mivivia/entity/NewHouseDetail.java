/*
 * Mutable holder for a detail reply. An outer envelope wraps one DataBean: the envelope has an
 * agent id, a code, a success flag, and Msg, PM and DataBaseIndex typed as Object. The DataBean
 * holds a building's text fields, two coordinates, an image model and two typed lists of nested
 * beans. Nothing is computed or validated, so each getter returns exactly what its setter last
 * stored, or the Java default (0, 0.0, false, null). Setters keep the caller's list object itself,
 * so later changes to that list show through the getter.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class NewHouseDetail {

    /**
     * An int defaulting to 0, so an instance that was never given an id cannot be told apart from
     * one given 0.
     */
    private int AgentID;
    private int Code;
    /**
     * A single payload object here, whereas NewHouseFilter holds a list under the same name. It
     * stays null until setData runs.
     */
    private DataBean Data;
    /**
     * DataBaseIndex, Msg and PM are typed as Object, so any value fits. Callers must check the
     * runtime type before casting what their getters return.
     */
    private Object DataBaseIndex;
    private Object Msg;
    private Object PM;
    /**
     * Defaults to false, so a reply whose success flag was never set reads the same as a failed
     * one.
     */
    private boolean Success;

    public Object getPM() {
        return PM;
    }

    public void setPM(Object PM) {
        this.PM = PM;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

    public Object getDataBaseIndex() {
        return DataBaseIndex;
    }

    public void setDataBaseIndex(Object DataBaseIndex) {
        this.DataBaseIndex = DataBaseIndex;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        private String BasicInfo;
        private int BuildingID;
        /**
         * BuildingMean and Commission keep their amounts as strings, with the units in the
         * separate _Unit strings. Nothing here parses, formats or joins an amount with its unit.
         */
        private String BuildingMean;
        private String BuildingMean_Unit;
        private String BuildingName;
        private String BuildingTypeName;
        private String Commission;
        private String Commission_Unit;
        private String CooperationRules;
        private String CooperationTime;
        /**
         * Null until set, so reaching image entries through getImageModel().getData() needs a null
         * check at both steps.
         */
        private ImageModelBean ImageModel;
        /**
         * BuildingAddress and BuildAddress are two separate fields. setBuildingAddress and
         * getBuildingAddress use this one, while setBuidingAddress and getBuildAddress use
         * BuildAddress, so a value written through one pair is never seen through the other.
         */
        private String BuildingAddress;
        private String ImageUrl;
        /**
         * An int rather than a boolean, so any int value is accepted and stored as is.
         */
        private int IsConcern;
        private String PeripheralMatching;
        /**
         * ProtectionValue1 and ProtectionValue2 are independent strings. Setting one never changes
         * the other.
         */
        private String ProtectionValue1;
        private String ProtectionValue2;
        private String Transit;
        /**
         * Plain doubles default to 0.0, so an unset coordinate pair reads as (0.0, 0.0) rather
         * than as absent.
         */
        private double XBaiDu;
        private double YBaidu;
        /**
         * Typed as Object, unlike cList and hList, so getIList gives no element type. Callers must
         * check the type before casting.
         */
        private Object iList;
        /**
         * Both lists stay null until their setters run. Each setter keeps the list it is given
         * rather than a copy.
         */
        private List<CListBean> cList;
        private List<HListBean> hList;

        public String getBuildingAddress() {
            return BuildingAddress;
        }

        /**
         * The parameter name differs from the field only in case, so the bare name on the left of
         * the assignment resolves to the field.
         */
        public void setBuildingAddress(String buildingAddress) {
            BuildingAddress = buildingAddress;
        }

        public String getBasicInfo() {
            return BasicInfo;
        }

        public void setBuidingAddress(String BuildAddress) {
            this.BuildAddress = BuildAddress;
        }

        public String getBuildAddress() {
            return BuildAddress;
        }

        /**
         * Declared after its accessors, which Java allows. It backs only setBuidingAddress and
         * getBuildAddress.
         */
        private String BuildAddress;

        public void setBasicInfo(String BasicInfo) {
            this.BasicInfo = BasicInfo;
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

        public String getCooperationRules() {
            return CooperationRules;
        }

        public void setCooperationRules(String CooperationRules) {
            this.CooperationRules = CooperationRules;
        }

        public String getCooperationTime() {
            return CooperationTime;
        }

        public void setCooperationTime(String CooperationTime) {
            this.CooperationTime = CooperationTime;
        }

        public ImageModelBean getImageModel() {
            return ImageModel;
        }

        public void setImageModel(ImageModelBean ImageModel) {
            this.ImageModel = ImageModel;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getIsConcern() {
            return IsConcern;
        }

        public void setIsConcern(int IsConcern) {
            this.IsConcern = IsConcern;
        }

        public String getPeripheralMatching() {
            return PeripheralMatching;
        }

        public void setPeripheralMatching(String PeripheralMatching) {
            this.PeripheralMatching = PeripheralMatching;
        }

        public String getProtectionValue1() {
            return ProtectionValue1;
        }

        public void setProtectionValue1(String ProtectionValue1) {
            this.ProtectionValue1 = ProtectionValue1;
        }

        public String getProtectionValue2() {
            return ProtectionValue2;
        }

        public void setProtectionValue2(String ProtectionValue2) {
            this.ProtectionValue2 = ProtectionValue2;
        }

        public String getTransit() {
            return Transit;
        }

        public void setTransit(String Transit) {
            this.Transit = Transit;
        }

        public double getXBaiDu() {
            return XBaiDu;
        }

        public void setXBaiDu(double XBaiDu) {
            this.XBaiDu = XBaiDu;
        }

        public double getYBaidu() {
            return YBaidu;
        }

        public void setYBaidu(double YBaidu) {
            this.YBaidu = YBaidu;
        }

        public Object getIList() {
            return iList;
        }

        public void setIList(Object iList) {
            this.iList = iList;
        }

        public List<CListBean> getCList() {
            return cList;
        }

        public void setCList(List<CListBean> cList) {
            this.cList = cList;
        }

        public List<HListBean> getHList() {
            return hList;
        }

        public void setHList(List<HListBean> hList) {
            this.hList = hList;
        }

        /**
         * total is stored apart from data, and nothing keeps it equal to data.size(). For example,
         * a bean with total 5 and a two-element list is accepted as is.
         */
        public static class ImageModelBean {

            private String SalesPromotion;
            private int total;
            private List<ImageModelDataBean> data;

            public String getSalesPromotion() {
                return SalesPromotion;
            }

            public void setSalesPromotion(String SalesPromotion) {
                this.SalesPromotion = SalesPromotion;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ImageModelDataBean> getData() {
                return data;
            }

            public void setData(List<ImageModelDataBean> data) {
                this.data = data;
            }
        }

        /**
         * Each entry carries an int number, a name and a list of strings. No code here ties
         * ImageNumber to ImageList.size().
         */
        public static class ImageModelDataBean {

            private int ImageNumber;
            private String ImageName;

            public List<String> getImageList() {
                return ImageList;
            }

            public void setImageList(List<String> ImageList) {
                this.ImageList = ImageList;
            }

            public int getImageNumber() {
                return ImageNumber;
            }

            public void setImageNumber(int ImageNumber) {
                this.ImageNumber = ImageNumber;
            }

            public String getImageName() {
                return ImageName;
            }

            public void setImageName(String ImageName) {
                this.ImageName = ImageName;
            }

            /**
             * Declared last, but it is the field read and written by getImageList and setImageList
             * above.
             */
            private List<String> ImageList;
        }

        public static class CListBean {

            /**
             * Kept as a String, so leading zeros and symbols survive, which an int field would
             * drop.
             */
            private String Mobile;
            /**
             * An int that is stored without any range check and defaults to 0.
             */
            private int RoleID;
            private String UserName;

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public int getRoleID() {
                return RoleID;
            }

            public void setRoleID(int RoleID) {
                this.RoleID = RoleID;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }

        /**
         * Among the nested classes shown, only HListBean implements Serializable, and all five of
         * its fields are Strings, so an instance can go through Java serialization. No
         * serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
         * renaming a field therefore stops older serialized copies from loading.
         */
        public static class HListBean implements Serializable{

            /**
             * Acreage is a String, so its text and units are kept exactly as given, with no
             * numeric parsing.
             */
            private String Acreage;
            private String HuXing;
            private String HuXingImageUrl;
            private String HuXingName;
            private String HuXingSourceImageUrl;

            public String getAcreage() {
                return Acreage;
            }

            public void setAcreage(String Acreage) {
                this.Acreage = Acreage;
            }

            public String getHuXing() {
                return HuXing;
            }

            public void setHuXing(String HuXing) {
                this.HuXing = HuXing;
            }

            public String getHuXingImageUrl() {
                return HuXingImageUrl;
            }

            public void setHuXingImageUrl(String HuXingImageUrl) {
                this.HuXingImageUrl = HuXingImageUrl;
            }

            public String getHuXingName() {
                return HuXingName;
            }

            public void setHuXingName(String HuXingName) {
                this.HuXingName = HuXingName;
            }

            public String getHuXingSourceImageUrl() {
                return HuXingSourceImageUrl;
            }

            public void setHuXingSourceImageUrl(String HuXingSourceImageUrl) {
                this.HuXingSourceImageUrl = HuXingSourceImageUrl;
            }
        }
    }
}
