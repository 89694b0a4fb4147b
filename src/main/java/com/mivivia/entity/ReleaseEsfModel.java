/*
 * Carries one property listing as a flat, mutable set of fields. Prices and areas are doubles;
 * room, floor and count values are ints; type codes are ints with matching name strings; image and
 * label data are strings; listing state and version are ints. It implements Serializable, and
 * every field is a primitive or a String, so an instance can be written with Java serialization
 * without extra requirements on its contents. Getters and setters copy values in and out with no
 * checks, so none of the ranges given in the field comments are enforced here.
 */
package com.mivivia.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream version is computed from the class shape. Adding,
 * removing or retyping a field changes it and makes previously serialized instances unreadable.
 */
public class ReleaseEsfModel implements Serializable {

    private double Price;                           // 单价（售租）
    /**
     * PriceRangeID and AreaRangeID are stored next to Price and CZMJ but never derived from them.
     * A price of 120.5 keeps whatever range id was last set.
     */
    private int PriceRangeID;                       // 售租价格ID
    /**
     * FirstPrice is an int while Price is a double, so a down payment computed as a fraction must
     * be rounded or truncated by the caller before setFirstPrice.
     */
    private int FirstPrice;                         // 首付款
    private double CZMJ;                            // 售租面积
    private int AreaRangeID;                        // 售租面积ID
    /**
     * Codes and their names are kept as separate pairs (ZXType/ZXName,
     * OrientationType/OrientationName, CQType/CQName, ShopType/ShopName and others). Nothing here
     * keeps a code and its name in step, so changing one without the other leaves them
     * disagreeing.
     */
    private int ZXType;                             // 装修状况ID
    private String ZXName;                          // 装修状况名称
    /**
     * Room counts are ints that default to 0, so an unset count reads the same as an explicit
     * zero.
     */
    private int RoomNumber;                         // 客厅室（租用）
    private int CustomerNumber;                     // 书房（租用）
    private int ToiletNumber;                       // 卫生间
    private int KitchenNumber;                      // 厨房
    private int BalconyNumber;                      // 阳台
    /**
     * SumFloorNumber and FloorNumber are independent, and nothing checks that the floor lies
     * within the total, so floor 12 of 10 is accepted.
     */
    private int SumFloorNumber;                            // 总楼层
    private int FloorNumber;                        // 楼层
    private int OrientationType;                    // 朝向
    private String OrientationName;                 // 朝向名称
    private int CQType;                             // 产权
    private String CQName;                          // 产权名称
    private String InternalCode;                    // 内部编号
    /**
     * IsFloatRecommend is an int rather than a boolean, so values other than 0 and 1 are accepted
     * as given.
     */
    private int IsFloatRecommend;                   // 是否高亮
    private int ShopType;                           // 商铺类型ID
    private String ShopName;                        // 商铺类型名称
    private int OfficeType;                         // 写字楼类型ID
    private String OfficeName;                      // 写字楼类型名称
    private int LevelType;                          // 厂房楼层ID
    private String LevelName;                       // 厂房楼层名称
    /**
     * Stored as text and not split or checked here. PTSSName is set separately and is not kept in
     * line with it.
     */
    private String PTSSID;                          // 配套设施ID
    private String PTSSName;                        // 配套设施名称
    private String MarkName;                        // 标签
    private int ShowDay;                            // 计费天数
    private int MarkID;                             // 标签id
    /**
     * LabelID and LabelName are each one string. Splitting on '#' is left to readers, and nothing
     * checks that both hold the same number of parts, so "3#5" paired with a single name is stored
     * as given.
     */
    private String LabelID;                         // 特色标签ID号(用特殊符号#分开)
    private String LabelName;                       // 特色标签名称（用特殊符号#分开）
    /**
     * UnitPrice, ConsultFirstPrice and MonthInstallment are stored as given doubles, and none is
     * computed from Price, FirstPrice or each other in this class.
     */
    private double UnitPrice;                       // 租金
    private double ConsultFirstPrice;               // 咨询首付款
    private double MonthInstallment;                // 月供
    private int HouseCode;                          // 房源Code
    private String HouseName;                       // 房源名称
    /**
     * HouseType defaults to 0, the first listed code, so a new instance counts as that type until
     * set.
     */
    private int HouseType;                          // 房源类型 0.普通房源 1新楼盘房源 2游客房
    /**
     * BuildingID and ObjectFormatID are Strings while HouseCode is an int, so ids of the two kinds
     * need conversion before they can be compared.
     */
    private String BuildingID;                      // 楼盘id
    private String BuildingName;                    // 楼盘名称
    private String ObjectFormatName;                // 标准户型
    private String ObjectFormatID;                  // 标准户型id
    /**
     * TenementFee is a double that defaults to 0.0; nothing derives it from area or price.
     */
    private double TenementFee;
    /**
     * Only field with an explicit initializer, so a new instance starts with TransferState 1 while
     * every other int starts at 0.
     */
    private int TransferState = 1;                         //委托状态
    private double TransferPrice;                   //过户费
    /**
     * A new instance has Sex 0, which is neither of the two listed codes, so 0 means it was never
     * set. The setter accepts any int.
     */
    private int Sex;                                //户主性别  1.男2.女
    /**
     * SNSSType holds the type letters as one string with no parsing here. The three image fields
     * below are separate Strings, each set on its own.
     */
    private String SNSSType;                        //主要房源设施类型D，标准设施R,实景图I,效果图P,户型图F，营业执照M
    private String SNSSName;                        //业态规划
    private String SNTImage;                        //标准设施图片
    private String WJTImage;                        //实景图片
    private String HXTImage;                        //效果图片
    /**
     * BusinessStateType defaults to 0, the first of its two listed states, so an unset instance
     * reads as that state rather than as unknown.
     */
    private int BusinessStateType;                  //经营状态：0，正在营业，1暂未营业
    private int CzfCode;                            //出租房编码
    private int PaymentWay;                         //出租付款方式
    /**
     * RentMJ is a separate area from CZMJ, and the two are not linked or checked against each
     * other here.
     */
    private double RentMJ;                          //出租的建筑面积
    private double RentPrice;
    private int RentWay;
    /**
     * ReleaseState defaults to 0, and the setter accepts any int, including values outside the
     * listed 0 to 10.
     */
    private int ReleaseState;                       //0 是否存在 1发布中 2更新中 3审核中 4已驳回 5搁置中 6存在 7 已更新 8已审核 9已驳回 10已搁置
    private String ImgURL;                          //预览图片
    private String HouseTitle;                      //标题
    private String HouseDescription;                //房源描述
    /**
     * Version is an int that defaults to 0 and is never incremented here, so callers that change
     * the listing must set it themselves.
     */
    private int Version;                            //房源的版本号

    public String getHouseDescription() {
        return HouseDescription;
    }

    public void setHouseDescription(String houseDescription) {
        HouseDescription = houseDescription;
    }

    public String getHouseTitle() {
        return HouseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        HouseTitle = houseTitle;
    }

    public String getImgURL() {
        return ImgURL;
    }

    public void setImgURL(String imgURL) {
        ImgURL = imgURL;
    }

    public int getReleaseState() {
        return ReleaseState;
    }

    public void setReleaseState(int releaseState) {
        ReleaseState = releaseState;
    }

    public String getSNTImage() {
        return SNTImage;
    }

    public void setSNTImage(String SNTImage) {
        this.SNTImage = SNTImage;
    }

    public String getWJTImage() {
        return WJTImage;
    }

    public void setWJTImage(String WJTImage) {
        this.WJTImage = WJTImage;
    }

    public String getHXTImage() {
        return HXTImage;
    }

    public void setHXTImage(String HXTImage) {
        this.HXTImage = HXTImage;
    }

    public int getBusinessStateType() {
        return BusinessStateType;
    }

    public void setBusinessStateType(int businessStateType) {
        BusinessStateType = businessStateType;
    }

    public int getCzfCode() {
        return CzfCode;
    }

    public void setCzfCode(int czfCode) {
        CzfCode = czfCode;
    }

    public int getPaymentWay() {
        return PaymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        PaymentWay = paymentWay;
    }

    public double getRentMJ() {
        return RentMJ;
    }

    public void setRentMJ(double rentMJ) {
        RentMJ = rentMJ;
    }

    public double getRentPrice() {
        return RentPrice;
    }

    public void setRentPrice(double rentPrice) {
        RentPrice = rentPrice;
    }

    public int getRentWay() {
        return RentWay;
    }

    public void setRentWay(int rentWay) {
        RentWay = rentWay;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public double getTransferPrice() {
        return TransferPrice;
    }

    public void setTransferPrice(double transferPrice) {
        TransferPrice = transferPrice;
    }

    public int getTransferState() {
        return TransferState;
    }

    public void setTransferState(int transferState) {
        TransferState = transferState;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String houseName) {
        HouseName = houseName;
    }

    public int getHouseCode() {
        return HouseCode;
    }

    public void setHouseCode(int houseCode) {
        HouseCode = houseCode;
    }

    public int getHouseType() {
        return HouseType;
    }

    public void setHouseType(int houseType) {
        HouseType = houseType;
    }

    public String getBuildingID() {
        return BuildingID;
    }

    public void setBuildingID(String buildingID) {
        BuildingID = buildingID;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getPriceRangeID() {
        return PriceRangeID;
    }

    public void setPriceRangeID(int priceRangeID) {
        PriceRangeID = priceRangeID;
    }

    public int getFirstPrice() {
        return FirstPrice;
    }

    public void setFirstPrice(int firstPrice) {
        FirstPrice = firstPrice;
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

    public void setAreaRangeID(int areaRangeID) {
        AreaRangeID = areaRangeID;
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

    public void setRoomNumber(int roomNumber) {
        RoomNumber = roomNumber;
    }

    public int getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(int customerNumber) {
        CustomerNumber = customerNumber;
    }

    public int getToiletNumber() {
        return ToiletNumber;
    }

    public void setToiletNumber(int toiletNumber) {
        ToiletNumber = toiletNumber;
    }

    public int getKitchenNumber() {
        return KitchenNumber;
    }

    public void setKitchenNumber(int kitchenNumber) {
        KitchenNumber = kitchenNumber;
    }

    public int getBalconyNumber() {
        return BalconyNumber;
    }

    public void setBalconyNumber(int balconyNumber) {
        BalconyNumber = balconyNumber;
    }

    public int getSumFloorNumber() {
        return SumFloorNumber;
    }

    public void setSumFloorNumber(int sumFloorNumber) {
        SumFloorNumber = sumFloorNumber;
    }

    public int getFloorNumber() {
        return FloorNumber;
    }

    public void setFloorNumber(int floorNumber) {
        FloorNumber = floorNumber;
    }

    public int getOrientationType() {
        return OrientationType;
    }

    public void setOrientationType(int orientationType) {
        OrientationType = orientationType;
    }

    public String getOrientationName() {
        return OrientationName;
    }

    public void setOrientationName(String orientationName) {
        OrientationName = orientationName;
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

    public void setInternalCode(String internalCode) {
        InternalCode = internalCode;
    }

    public int getIsFloatRecommend() {
        return IsFloatRecommend;
    }

    public void setIsFloatRecommend(int isFloatRecommend) {
        IsFloatRecommend = isFloatRecommend;
    }

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getOfficeType() {
        return OfficeType;
    }

    public void setOfficeType(int officeType) {
        OfficeType = officeType;
    }

    public String getOfficeName() {
        return OfficeName;
    }

    public void setOfficeName(String officeName) {
        OfficeName = officeName;
    }

    public int getLevelType() {
        return LevelType;
    }

    public void setLevelType(int levelType) {
        LevelType = levelType;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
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

    public void setMarkName(String markName) {
        MarkName = markName;
    }

    public int getShowDay() {
        return ShowDay;
    }

    public void setShowDay(int showDay) {
        ShowDay = showDay;
    }

    public int getMarkID() {
        return MarkID;
    }

    public void setMarkID(int markID) {
        MarkID = markID;
    }

    public String getLabelID() {
        return LabelID;
    }

    public void setLabelID(String labelID) {
        LabelID = labelID;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getConsultFirstPrice() {
        return ConsultFirstPrice;
    }

    public void setConsultFirstPrice(double consultFirstPrice) {
        ConsultFirstPrice = consultFirstPrice;
    }

    public double getMonthInstallment() {
        return MonthInstallment;
    }

    public void setMonthInstallment(double monthInstallment) {
        MonthInstallment = monthInstallment;
    }

    public String getObjectFormatName() {
        return ObjectFormatName;
    }

    public void setObjectFormatName(String objectFormatName) {
        ObjectFormatName = objectFormatName;
    }

    public String getObjectFormatID() {
        return ObjectFormatID;
    }

    public void setObjectFormatID(String objectFormatID) {
        ObjectFormatID = objectFormatID;
    }

    public double getTenementFee() {
        return TenementFee;
    }

    public void setTenementFee(double tenementFee) {
        TenementFee = tenementFee;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
