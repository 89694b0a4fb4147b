/*
 * Holds the reply to a single-house lookup: result fields (Code, Msg, Success), the loosely typed
 * PM and DataBaseIndex, AgentID, and one nested DataBean with the house's attributes. Every member
 * is a plain getter/setter pair except getData, which creates an empty DataBean on first use so
 * the house record is never null. The nested bean only stores values: it checks nothing, and no
 * field is computed from another. Accessor names follow the capitalized field names exactly, so
 * getCZMJ reads CZMJ and isSuccess reads Success.
 */
package com.mivivia.entity;

// 根据id查询房屋 获取房屋信息实体类
public class HouseMsgInfo {

    /**
     * Typed Object, like DataBaseIndex, so any value can be stored here, and a caller must check
     * its runtime type before casting it.
     */
    private Object PM;
    private int AgentID;
    private Object DataBaseIndex;
    /**
     * Stays null until setData is called or getData creates an empty bean.
     */
    private DataBean Data;
    private String Msg;
    private int Code;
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

    /**
     * Creates the bean lazily. On the first call while Data is null, a new DataBean with every
     * number 0, every boolean false and every string null is stored and returned. Later calls
     * return that same instance, so setters called on it persist. A getter call therefore changes
     * this object's state.
     */
    public DataBean getData() {
        if (Data == null) {
            Data = new DataBean();
        }
        return Data;
    }

    /**
     * Passing null clears the record, and the next getData call then builds a fresh empty bean
     * instead of returning null.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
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

    /**
     * Flat holder for one house's attributes. Because numeric fields default to 0, an unset count
     * or price cannot be told apart from a real zero.
     */
    public static class DataBean {

        private String HouseName;
        private int HouseCode;
        private int HouseType;
        private String BuildingID;
        private String BuildingName;
        /**
         * Stored as a double, but its setter takes an int.
         */
        private double Price;
        private int PriceRangeID;
        private int FirstPrice;
        /**
         * Fractional area value, unlike the whole-number counts below.
         */
        private double CZMJ;
        private int AreaRangeID;
        private int ZXType;
        private String ZXName;
        private int RoomNumber;
        private int CustomerNumber;
        private int ToiletNumber;
        private int KitchenNumber;
        private int BalconyNumber;
        /**
         * Total floors and the house's own floor are separate ints, and nothing checks that
         * FloorNumber is within SumFloorNumber.
         */
        private int SumFloorNumber;
        private int FloorNumber;
        private int OrientationType;
        private String OrientationName;
        private int CQType;
        private String CQName;
        private String InternalCode;
        /**
         * An int flag rather than a boolean, so callers compare it against a number.
         */
        private int IsFloatRecommend;
        private String FloatRecommendName;
        private int ShopType;
        private String ShopName;
        private int OfficeType;
        private String OfficeName;
        private int LevelType;
        private String LevelName;
        /**
         * Kept as a String, while the matching option ids in HouseParamInfo (Ptssid, Esflableid,
         * ObjectFormatID) are ints. Matching this field against those options needs a conversion
         * such as String.valueOf(option.getPtssid()).
         */
        private String PTSSID;
        private String PTSSName;
        private String MarkName;
        private int ShowDay;
        /**
         * MarkID and ShowDay are ints, the same types as P_Mark_ID and ShowDay on the recommend
         * option beans in HouseParamInfo, so they compare directly.
         */
        private int MarkID;
        private String LabelID;
        private String LabelName;
        /**
         * Stored independently: setting Price or CZMJ does not update UnitPrice, and nothing
         * checks that the three agree.
         */
        private double UnitPrice;
        private double ConsultFirstPrice;
        private double MonthInstallment;
        private String ObjectFormatName;
        private String ObjectFormatID;
        private double TenementFee;

        public String getHouseName() {
            return HouseName;
        }

        public void setHouseName(String HouseName) {
            this.HouseName = HouseName;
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

        public double getPrice() {
            return Price;
        }

        /**
         * The int argument is widened to double, so this setter can only store whole prices. For
         * example, setPrice(120) stores 120.0, and getPrice returns a double.
         */
        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getPriceRangeID() {
            return PriceRangeID;
        }

        public void setPriceRangeID(int PriceRangeID) {
            this.PriceRangeID = PriceRangeID;
        }

        public int getFirstPrice() {
            return FirstPrice;
        }

        public void setFirstPrice(int FirstPrice) {
            // FirstPrice stays an int, while ConsultFirstPrice below is a double.
            this.FirstPrice = FirstPrice;
        }

        public double getCZMJ() {
            return CZMJ;
        }

        public void setCZMJ(double CZMJ) {
            this.CZMJ = CZMJ;
        }

        public int getAreaRangeID() {
            return AreaRangeID;
        }

        public void setAreaRangeID(int AreaRangeID) {
            this.AreaRangeID = AreaRangeID;
        }

        public int getZXType() {
            return ZXType;
        }

        public void setZXType(int ZXType) {
            this.ZXType = ZXType;
        }

        public String getZXName() {
            return ZXName;
        }

        public void setZXName(String ZXName) {
            this.ZXName = ZXName;
        }

        public int getRoomNumber() {
            return RoomNumber;
        }

        public void setRoomNumber(int RoomNumber) {
            this.RoomNumber = RoomNumber;
        }

        public int getCustomerNumber() {
            return CustomerNumber;
        }

        public void setCustomerNumber(int CustomerNumber) {
            this.CustomerNumber = CustomerNumber;
        }

        public int getToiletNumber() {
            return ToiletNumber;
        }

        public void setToiletNumber(int ToiletNumber) {
            this.ToiletNumber = ToiletNumber;
        }

        public int getKitchenNumber() {
            return KitchenNumber;
        }

        public void setKitchenNumber(int KitchenNumber) {
            this.KitchenNumber = KitchenNumber;
        }

        public int getBalconyNumber() {
            return BalconyNumber;
        }

        public void setBalconyNumber(int BalconyNumber) {
            this.BalconyNumber = BalconyNumber;
        }

        public int getSumFloorNumber() {
            return SumFloorNumber;
        }

        public void setSumFloorNumber(int SumFloorNumber) {
            this.SumFloorNumber = SumFloorNumber;
        }

        public int getFloorNumber() {
            return FloorNumber;
        }

        public void setFloorNumber(int FloorNumber) {
            this.FloorNumber = FloorNumber;
        }

        public int getOrientationType() {
            return OrientationType;
        }

        public void setOrientationType(int OrientationType) {
            this.OrientationType = OrientationType;
        }

        public String getOrientationName() {
            return OrientationName;
        }

        public void setOrientationName(String OrientationName) {
            this.OrientationName = OrientationName;
        }

        public int getCQType() {
            return CQType;
        }

        public void setCQType(int CQType) {
            this.CQType = CQType;
        }

        public String getCQName() {
            return CQName;
        }

        public void setCQName(String CQName) {
            this.CQName = CQName;
        }

        public String getInternalCode() {
            return InternalCode;
        }

        public void setInternalCode(String InternalCode) {
            this.InternalCode = InternalCode;
        }

        public int getIsFloatRecommend() {
            return IsFloatRecommend;
        }

        public void setIsFloatRecommend(int IsFloatRecommend) {
            this.IsFloatRecommend = IsFloatRecommend;
        }

        public String getFloatRecommendName() {
            return FloatRecommendName;
        }

        public void setFloatRecommendName(String FloatRecommendName) {
            this.FloatRecommendName = FloatRecommendName;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int ShopType) {
            this.ShopType = ShopType;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getOfficeType() {
            return OfficeType;
        }

        public void setOfficeType(int OfficeType) {
            this.OfficeType = OfficeType;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String OfficeName) {
            this.OfficeName = OfficeName;
        }

        public int getLevelType() {
            return LevelType;
        }

        public void setLevelType(int LevelType) {
            this.LevelType = LevelType;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public String getPTSSID() {
            return PTSSID;
        }

        public void setPTSSID(String PTSSID) {
            this.PTSSID = PTSSID;
        }

        public String getPTSSName() {
            return PTSSName;
        }

        public void setPTSSName(String PTSSName) {
            this.PTSSName = PTSSName;
        }

        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String MarkName) {
            this.MarkName = MarkName;
        }

        public int getShowDay() {
            return ShowDay;
        }

        public void setShowDay(int ShowDay) {
            this.ShowDay = ShowDay;
        }

        public int getMarkID() {
            return MarkID;
        }

        public void setMarkID(int MarkID) {
            this.MarkID = MarkID;
        }

        public String getLabelID() {
            return LabelID;
        }

        public void setLabelID(String LabelID) {
            this.LabelID = LabelID;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String LabelName) {
            this.LabelName = LabelName;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public double getConsultFirstPrice() {
            return ConsultFirstPrice;
        }

        /**
         * Takes an int like setPrice, so ConsultFirstPrice can only be set to whole values through
         * it, even though the getter returns a double.
         */
        public void setConsultFirstPrice(int ConsultFirstPrice) {
            this.ConsultFirstPrice = ConsultFirstPrice;
        }

        public double getMonthInstallment() {
            return MonthInstallment;
        }

        /**
         * Stored as given. No installment is derived here from the price or the first payment.
         */
        public void setMonthInstallment(double MonthInstallment) {
            this.MonthInstallment = MonthInstallment;
        }

        public String getObjectFormatName() {
            return ObjectFormatName;
        }

        public void setObjectFormatName(String ObjectFormatName) {
            this.ObjectFormatName = ObjectFormatName;
        }

        public String getObjectFormatID() {
            return ObjectFormatID;
        }

        public void setObjectFormatID(String ObjectFormatID) {
            this.ObjectFormatID = ObjectFormatID;
        }

        public double getTenementFee() {
            return TenementFee;
        }

        /**
         * Takes a double, so the fee can be fractional, unlike FirstPrice.
         */
        public void setTenementFee(double TenementFee) {
            this.TenementFee = TenementFee;
        }
    }
}
