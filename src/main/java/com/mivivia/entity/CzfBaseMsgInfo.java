/*
 * Holds one listing response: an outer part with Code, Msg, Success and an empty PM object, and a
 * Data object that carries the listing's attributes. Every member is a plain field with a getter
 * and setter. The field names match the keys in the sample quoted above, key for key, capital
 * first letters included. Nothing is computed, checked or kept in step, so callers read Success
 * and Code first and then pull what they need from Data. Until a setter runs, ints read 0, doubles
 * 0.0, booleans false and references null.
 */
package com.mivivia.entity;

public class CzfBaseMsgInfo {

    /**
     * Code : 10000
     * Data : {"BalconyNumber":0,"BuildingID":"6231213","BuildingName":"延华里","BusinessStateType":0,"CustomerNumber":0,"CzfCode":145738,
     * "Deposit":0,"DepositName":"其它","FloorNumber":3,"HouseType":1,"InternalCode":"ZF145738","KitchenNumber":0,"LabelID":"无",
     * "LabelName":"精装修，拎包入住，光纤到户 ，双卫 。",
     * "LevelName":"低","LevelType":3,"MarkID":0,"ObjectFormatID":"无","ObjectFormatName":"住宅楼",
     * "OfficeName":"2楼2室","OfficeType":2,"OrientationName":"坐南朝北","OrientationType":2,
     * "PaymentWay":3,
     * "PaymentWayName":"三月付","RentMJ":95,"RentPrice":1800,"RentWay":2,"RentWayName":"合租(独立卫浴)",
     * "RoomNumber":1,
     * "SNSSName":"<a href='/BuildingDetails/BuildingIndex/6231213' target='_blank'>延华里</a><br/>(北四环)</a>",
     * "SNSSType":"6231213","Sex":0,"SexName":"男女","ShopName":"1室0厅0卫"
     * ,"ShopType":1,"SumFloorNumber":1,"TenementFee":0,"ToiletNumber":0,"TransferPrice":0,"TransferState":0,"ZXName":"普通装修","ZXType":2}
     * Msg : 获取成功
     * PM : {}
     * Success : true
     */

    private int Code;
    /**
     * Data is null until set, so code that reads listing fields must check it first, even when
     * Success is true, because nothing here ties the two together.
     */
    private DataBean Data;
    /**
     * Msg is text here, "获取成功" in the sample, while EsfInterestParamInfo and GetBuildingInfo type
     * their Msg as an int.
     */
    private String Msg;
    /**
     * PM is typed as the empty PMBean, which matches the "{}" value in the sample; having no
     * fields, it carries no data even when present.
     */
    private PMBean PM;
    /**
     * Success and Code are stored separately; the sample pairs Success true with Code 10000, but
     * neither setter changes the other.
     */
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

    /**
     * Many attributes come as a numeric code plus a display string, such as PaymentWay 3 with
     * PaymentWayName "三月付" or OrientationType 2 with OrientationName "坐南朝北". Each half has its own
     * setter and the class never derives one from the other, so changing only the code leaves the
     * old name in place.
     */
    public static class DataBean {
        /**
         * BalconyNumber : 0
         * BuildingID : 6231213
         * BuildingName : 延华里
         * BusinessStateType : 0
         * CustomerNumber : 0
         * CzfCode : 145738
         * Deposit : 0
         * DepositName : 其它
         * FloorNumber : 3
         * HouseType : 1
         * InternalCode : ZF145738
         * KitchenNumber : 0
         * LabelID : 无
         * LabelName : 精装修，拎包入住，光纤到户 ，双卫 。
         * LevelName : 低
         * LevelType : 3
         * MarkID : 0
         * ObjectFormatID : 无
         * ObjectFormatName : 住宅楼
         * OfficeName : 2楼2室
         * OfficeType : 2
         * OrientationName : 坐南朝北
         * OrientationType : 2
         * PaymentWay : 3
         * PaymentWayName : 三月付
         * RentMJ : 95.0
         * RentPrice : 1800
         * RentWay : 2
         * RentWayName : 合租(独立卫浴)
         * RoomNumber : 1
         * SNSSName : <a href='/BuildingDetails/BuildingIndex/6231213' target='_blank'>延华里</a><br/>(北四环)</a>
         * SNSSType : 6231213
         * Sex : 0
         * SexName : 男女
         * ShopName : 1室0厅0卫
         * ShopType : 1
         * SumFloorNumber : 1
         * TenementFee : 0.0
         * ToiletNumber : 0
         * TransferPrice : 0.0
         * TransferState : 0
         * ZXName : 普通装修
         * ZXType : 2
         */

        private int BalconyNumber;
        /**
         * BuildingID is a String although the sample value 6231213 is all digits, so comparisons
         * must use equals, not numeric comparison.
         */
        private String BuildingID;
        private String BuildingName;
        /**
         * BusinessStateType, CustomerNumber and several other ints are 0 in the sample, which is
         * also the Java default, so a 0 read back cannot show whether the value was sent or never
         * set.
         */
        private int BusinessStateType;
        private int CustomerNumber;
        /**
         * CzfCode is an int (145738 in the sample) and InternalCode is a separate String
         * ("ZF145738"); the sample's InternalCode ends in the same digits, but nothing here builds
         * one from the other.
         */
        private int CzfCode;
        /**
         * Deposit holds whole numbers only and is paired with DepositName; the sample has Deposit
         * 0 with DepositName "其它", so a zero here does not mean the name is empty.
         */
        private int Deposit;
        private String DepositName;
        private int FloorNumber;
        /**
         * HouseName, PTSSID, PTSSName, IsFloatRecommend and MarkName do not appear in the sample,
         * so when only the sample's keys are filled they stay null or 0.
         */
        private String HouseName;
        private int HouseType;
        private String InternalCode;
        private int KitchenNumber;
        /**
         * LabelID is "无" in the sample while LabelName holds a full text; the two are stored
         * independently and neither is checked against the other.
         */
        private String LabelID;
        private String LabelName;
        private String LevelName;
        private int LevelType;
        /**
         * MarkID is an int, while its paired MarkName is a String that is absent from the sample,
         * so MarkID 0 can come with a null MarkName.
         */
        private int MarkID;
        private String ObjectFormatID;
        private String ObjectFormatName;
        private String OfficeName;
        private int OfficeType;
        private String OrientationName;
        private int OrientationType;
        private String PTSSID;
        private String PTSSName;
        private int PaymentWay;
        private String PaymentWayName;
        /**
         * RentMJ is a double: the outer sample writes 95 and the DataBean sample writes 95.0,
         * which are the same value once stored. RentPrice is an int, so it holds whole numbers
         * only, 1800 in the sample.
         */
        private double RentMJ;
        private int RentPrice;
        private int RentWay;
        private String RentWayName;
        private int RoomNumber;
        /**
         * In the sample, SNSSName holds an HTML fragment with anchor and line-break tags around
         * the building name, so showing it as plain text displays the tags. Its partner SNSSType
         * carries the same digits as BuildingID.
         */
        private String SNSSName;
        private String SNSSType;
        private int Sex;
        private String SexName;
        private String ShopName;
        /**
         * ShopName is its own string ("1室0厅0卫" in the sample). It is not built from RoomNumber,
         * KitchenNumber or ToiletNumber, so updating those counts leaves it unchanged.
         */
        private int ShopType;
        private int SumFloorNumber;
        /**
         * TenementFee and TransferPrice are doubles, while RentPrice and Deposit are ints, so a
         * fractional rent or deposit cannot be held in the int fields.
         */
        private double TenementFee;
        private int ToiletNumber;
        private double TransferPrice;
        private int TransferState;
        private String ZXName;
        private int ZXType;
        /**
         * IsFloatRecommend is an int rather than a boolean, so callers compare it against a number
         * instead of testing it directly. Like the other extra fields, it defaults to 0.
         */
        private  int IsFloatRecommend; //客户端是否浮动推荐


        /**
         * MarkName is declared apart from the other fields, and its accessors come first in the
         * class, but they work like the rest and read and write the field with no checks.
         */
        private String MarkName;

        public String getMarkName() {
            return MarkName;
        }

        /**
         * This setter, like setIsFloatRecommend, assigns through the bare field name. That works
         * because the lower-case parameter markName does not shadow the capitalised field.
         */
        public void setMarkName(String markName) {
            MarkName = markName;
        }

        public int getBalconyNumber() {
            return BalconyNumber;
        }

        public void setBalconyNumber(int BalconyNumber) {
            this.BalconyNumber = BalconyNumber;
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

        public int getBusinessStateType() {
            return BusinessStateType;
        }

        public void setBusinessStateType(int BusinessStateType) {
            this.BusinessStateType = BusinessStateType;
        }

        public int getCustomerNumber() {
            return CustomerNumber;
        }

        public void setCustomerNumber(int CustomerNumber) {
            this.CustomerNumber = CustomerNumber;
        }

        public int getCzfCode() {
            return CzfCode;
        }

        public void setCzfCode(int CzfCode) {
            this.CzfCode = CzfCode;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int Deposit) {
            this.Deposit = Deposit;
        }

        public String getDepositName() {
            return DepositName;
        }

        public void setDepositName(String DepositName) {
            this.DepositName = DepositName;
        }

        public int getFloorNumber() {
            return FloorNumber;
        }

        public void setFloorNumber(int FloorNumber) {
            this.FloorNumber = FloorNumber;
        }

        public String getHouseName() {
            return HouseName;
        }

        public void setHouseName(String HouseName) {
            this.HouseName = HouseName;
        }

        public int getHouseType() {
            return HouseType;
        }

        public void setHouseType(int HouseType) {
            this.HouseType = HouseType;
        }

        public String getInternalCode() {
            return InternalCode;
        }

        public void setInternalCode(String InternalCode) {
            this.InternalCode = InternalCode;
        }

        public int getKitchenNumber() {
            return KitchenNumber;
        }

        public void setKitchenNumber(int KitchenNumber) {
            this.KitchenNumber = KitchenNumber;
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

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public int getLevelType() {
            return LevelType;
        }

        public void setLevelType(int LevelType) {
            this.LevelType = LevelType;
        }

        public int getMarkID() {
            return MarkID;
        }

        public void setMarkID(int MarkID) {
            this.MarkID = MarkID;
        }

        public String getObjectFormatID() {
            return ObjectFormatID;
        }

        public void setObjectFormatID(String ObjectFormatID) {
            this.ObjectFormatID = ObjectFormatID;
        }

        public String getObjectFormatName() {
            return ObjectFormatName;
        }

        public void setObjectFormatName(String ObjectFormatName) {
            this.ObjectFormatName = ObjectFormatName;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String OfficeName) {
            this.OfficeName = OfficeName;
        }

        public int getOfficeType() {
            return OfficeType;
        }

        public void setOfficeType(int OfficeType) {
            this.OfficeType = OfficeType;
        }

        public String getOrientationName() {
            return OrientationName;
        }

        public void setOrientationName(String OrientationName) {
            this.OrientationName = OrientationName;
        }

        public int getOrientationType() {
            return OrientationType;
        }

        public void setOrientationType(int OrientationType) {
            this.OrientationType = OrientationType;
        }

        public int getIsFloatRecommend() {
            return IsFloatRecommend;
        }

        public void setIsFloatRecommend(int isFloatRecommend) {
            IsFloatRecommend = isFloatRecommend;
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

        public int getPaymentWay() {
            return PaymentWay;
        }

        public void setPaymentWay(int PaymentWay) {
            this.PaymentWay = PaymentWay;
        }

        public String getPaymentWayName() {
            return PaymentWayName;
        }

        public void setPaymentWayName(String PaymentWayName) {
            this.PaymentWayName = PaymentWayName;
        }

        public double getRentMJ() {
            return RentMJ;
        }

        public void setRentMJ(double RentMJ) {
            this.RentMJ = RentMJ;
        }

        public int getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(int RentPrice) {
            this.RentPrice = RentPrice;
        }

        public int getRentWay() {
            return RentWay;
        }

        public void setRentWay(int RentWay) {
            this.RentWay = RentWay;
        }

        public String getRentWayName() {
            return RentWayName;
        }

        public void setRentWayName(String RentWayName) {
            this.RentWayName = RentWayName;
        }

        public int getRoomNumber() {
            return RoomNumber;
        }

        public void setRoomNumber(int RoomNumber) {
            this.RoomNumber = RoomNumber;
        }

        public String getSNSSName() {
            return SNSSName;
        }

        public void setSNSSName(String SNSSName) {
            this.SNSSName = SNSSName;
        }

        public String getSNSSType() {
            return SNSSType;
        }

        public void setSNSSType(String SNSSType) {
            this.SNSSType = SNSSType;
        }

        /**
         * Sex is a numeric code; the sample pairs 0 with SexName "男女", so 0 here is a value in use
         * and not only the unset default.
         */
        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getSexName() {
            return SexName;
        }

        public void setSexName(String SexName) {
            this.SexName = SexName;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int ShopType) {
            this.ShopType = ShopType;
        }

        public int getSumFloorNumber() {
            return SumFloorNumber;
        }

        public void setSumFloorNumber(int SumFloorNumber) {
            this.SumFloorNumber = SumFloorNumber;
        }

        public double getTenementFee() {
            return TenementFee;
        }

        public void setTenementFee(double TenementFee) {
            this.TenementFee = TenementFee;
        }

        public int getToiletNumber() {
            return ToiletNumber;
        }

        public void setToiletNumber(int ToiletNumber) {
            this.ToiletNumber = ToiletNumber;
        }

        public double getTransferPrice() {
            return TransferPrice;
        }

        public void setTransferPrice(double TransferPrice) {
            this.TransferPrice = TransferPrice;
        }

        public int getTransferState() {
            return TransferState;
        }

        public void setTransferState(int TransferState) {
            this.TransferState = TransferState;
        }

        public String getZXName() {
            return ZXName;
        }

        public void setZXName(String ZXName) {
            this.ZXName = ZXName;
        }

        public int getZXType() {
            return ZXType;
        }

        public void setZXType(int ZXType) {
            this.ZXType = ZXType;
        }
    }

    /**
     * PMBean has no fields, so whatever the PM object contains is not kept; it only gives the
     * sample's "{}" value a matching type.
     */
    public static class PMBean {
    }
}
