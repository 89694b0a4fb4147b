/*
 * Models a paged listing response: a status code, a message, a paging object (PMBean), a success
 * flag and a list of listing records (DataBean). PMBean only stores the paging numbers the service
 * reports; nothing here computes pages or checks that the list length matches them. DataBean is a
 * wide flat record whose fields mirror the sample keys. It also has extra fields, such as dates,
 * reasons, counters and a selection flag, that the sample does not carry and that therefore stay
 * at Java defaults (null, 0, false) unless set. None of these classes implements Serializable,
 * unlike ProductInfo.
 */
package com.mivivia.entity;

import java.util.List;

// 二手房出售出租 列表
public class ReSoldHouseInfo {

    /**
     * Code : 200
     * Msg : 成功获取7条数据！
     * PM : {"PageCount":1,"PageIndex":1,"PageSize":10,"TotalCount":7}
     * Success : true
     * Data : [{"HouseName":"办公","MarkName":"附近有学校","Acreage":16,"HouseType":2,"RoomNumber":1,"LivingRoomNumber":1,"ToiletNumber":1,"PriceUnit":"平方米","Price":32,"BuildingID":"0cweckstscccgaa3","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":1,"SumFloorNumber":2,"ImgAddress":"","CreateDate":"2018/9/22 17:50:19","MarkID":0,"LastRefreshDate":"2018/9/22 17:50:19","ShareAddress":"edhchsdc3334","IsFloatRecommend":0},{"HouseName":"待出租7","MarkName":"","Acreage":10,"HouseType":2,"RoomNumber":2,"LivingRoomNumber":2,"ToiletNumber":1,"PriceUnit":"无单位","Price":5000,"BuildingID":"105business01","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":2,"SumFloorNumber":2,"ImgAddress":"","CreateDate":"2018/9/10 10:18:19","MarkID":0,"LastRefreshDate":"2018/9/10 10:18:19","ShareAddress":"cscsskic3333","IsFloatRecommend":0},{"HouseName":"待出租6","MarkName":"","Acreage":10,"HouseType":2,"RoomNumber":2,"LivingRoomNumber":2,"ToiletNumber":1,"PriceUnit":"无单位","Price":5000,"BuildingID":"105business01","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":2,"SumFloorNumber":2,"ImgAddress":"","CreateDate":"2018/9/10 10:17:51","MarkID":0,"LastRefreshDate":"2018/9/10 10:17:51","ShareAddress":"cscsskic3333","IsFloatRecommend":0},{"HouseName":"aaaaaaaaa","MarkName":"","Acreage":10,"HouseType":2,"RoomNumber":2,"LivingRoomNumber":2,"ToiletNumber":1,"PriceUnit":"无单位","Price":5000,"BuildingID":"105business01","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":2,"SumFloorNumber":2,"ImgAddress":"","CreateDate":"2018/9/3 9:47:50","MarkID":0,"LastRefreshDate":"2018/9/3 9:47:50","ShareAddress":"cscsskic3333","IsFloatRecommend":0},{"HouseName":"2222","MarkName":"","Acreage":2,"HouseType":1,"RoomNumber":23,"LivingRoomNumber":34,"ToiletNumber":45,"PriceUnit":"元/平方米","Price":56,"BuildingID":"0cweckstscccibig","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":5,"SumFloorNumber":6,"ImgAddress":"","CreateDate":"2018/9/10 15:25:31","MarkID":0,"LastRefreshDate":"2018/9/10 15:25:31","ShareAddress":"ewdward53333","IsFloatRecommend":0},{"HouseName":"公寓出租最后","MarkName":"教育配套","Acreage":57,"HouseType":2,"RoomNumber":1,"LivingRoomNumber":1,"ToiletNumber":1,"PriceUnit":"平方米","Price":567,"BuildingID":"105business01","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":8,"SumFloorNumber":5,"ImgAddress":"","CreateDate":"2018/9/10 14:06:21","MarkID":0,"LastRefreshDate":"2018/9/11 15:10:01","ShareAddress":"yyyyyyuuuuuu","IsFloatRecommend":0},{"HouseName":"ehow","MarkName":"","Acreage":23,"HouseType":1,"RoomNumber":3,"LivingRoomNumber":2,"ToiletNumber":2,"PriceUnit":"平方米","Price":67,"BuildingID":"0cweckstscccgaa3","WhetherAttention":0,"WhetherRefresh":1,"WhetherEntrust":0,"WhetherOrder":1,"FloorNumber":0,"SumFloorNumber":0,"ImgAddress":"","CreateDate":"2018/9/10 15:26:41","MarkID":0,"LastRefreshDate":"2018/9/10 15:26:41","ShareAddress":"fcxbvbjdv202","IsFloatRecommend":0}]
     */


    private int Code;
    /**
     * In the sample this text restates the record count of seven that PM.TotalCount also reports;
     * nothing keeps the two in step.
     */
    private String Msg;
    /**
     * Null until set; callers that page through results should check it before reading counts.
     */
    private PMBean PM;
    private boolean Success;
    /**
     * Null until set; in the sample it holds seven records, fewer than the PageSize of 10.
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
        // Stores the caller's list as is, so later changes to that list show through getData.
        this.Data = Data;
    }

    /**
     * In the sample, a TotalCount of 7 with a PageSize of 10 gives a PageCount of 1, i.e.
     * ceiling(7 / 10), and PageIndex starts at 1. The values are stored as reported and never
     * recomputed.
     */
    public static class PMBean {
        /**
         * PageCount : 1
         * PageIndex : 1
         * PageSize : 10
         * TotalCount : 7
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

    /**
     * Every int field defaults to 0, every String to null and isSelete to false, so after
     * construction any field that was not set reads back as those defaults.
     */
    public static class DataBean {
        /**
         * HouseName : 办公
         * MarkName : 附近有学校
         * Acreage : 16
         * HouseType : 2
         * RoomNumber : 1
         * LivingRoomNumber : 1
         * ToiletNumber : 1
         * PriceUnit : 平方米
         * Price : 32
         * BuildingID : 0cweckstscccgaa3
         * WhetherAttention : 0
         * WhetherRefresh : 1
         * WhetherEntrust : 0
         * WhetherOrder : 1
         * FloorNumber : 1
         * SumFloorNumber : 2
         * ImgAddress :
         * CreateDate : 2018/9/22 17:50:19
         * MarkID : 0
         * LastRefreshDate : 2018/9/22 17:50:19
         * ShareAddress : edhchsdc3334
         * IsFloatRecommend : 0
         */
        private int CzfCode;

        public int getCzfCode() {
            return CzfCode;
        }

        public void setCzfCode(int czfCode) {
            CzfCode = czfCode;
        }

        /**
         * Like CzfCode above, it is absent from the sample record, so it stays 0 unless set.
         */
        private int EsfCode;

        public int getEsfCode() {
            return EsfCode;
        }

        public void setEsfCode(int esfCode) {
            EsfCode = esfCode;
        }

        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String ExpirationDate;

        public String getExpirationDate() {
            return ExpirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            ExpirationDate = expirationDate;
        }

        /**
         * 审核失败原因
         */
        private String DownReason;

        /**
         * Null unless set; the sample records carry no such key.
         */
        public String getDownReason() {
            return DownReason;
        }

        public void setDownReason(String downReason) {
            DownReason = downReason;
        }

        /**
         * A separate field from ImgAddress; setting one leaves the other untouched.
         */
        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }


        /**
         * Not in the sample, so it reads null unless a response or a caller sets it.
         */
        private String AreaName;//地址

        /**
         * Distinct from LastEidtDate declared further down. The two spellings are two independent
         * fields with their own accessors, so a value stored through setLastEditDate is not
         * returned by getLastEidtDate, and the reverse.
         */
        private String LastEditDate;

        public String getLastEditDate() {
            return LastEditDate;
        }

        public void setLastEditDate(String lastEditDate) {
            LastEditDate = lastEditDate;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        /**
         * Lower-case, unlike the other fields here, so binding by exact field name only matches a
         * key spelled "sort".
         */
        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Not unique per record: in the sample, four of the seven records share one BuildingID and
         * two others share another.
         */
        private String BuildingID;

        public String getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(String buildingID) {
            BuildingID = buildingID;
        }

        /**
         * 创建时间
         */
        private String CreateDate;


        /**
         * 上次刷新时间
         */
        private String LastRefreshDate;

        /**
         * Dates are strings in year/month/day hour:minute:second form without zero padding, so
         * comparing them as text does not follow time order: a day written 3 sorts after a day
         * written 22 in the same month.
         */
        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        /**
         * The sample shows this equal to CreateDate for most records and later for one, so it
         * moves independently of CreateDate.
         */
        public String getLastRefreshDate() {
            return LastRefreshDate;
        }

        public void setLastRefreshDate(String lastRefreshDate) {
            LastRefreshDate = lastRefreshDate;
        }

        /**
         * MarkName : 附近有学校
         */
        private int MarkID;
        /**
         * In the sample, two records have MarkID 0 yet a non-empty MarkName, so MarkID 0 does not
         * by itself mean there is no mark; the other records with MarkID 0 have an empty MarkName.
         */
        private String MarkName;

        public int getMarkID() {
            return MarkID;
        }

        public void setMarkID(int markID) {
            MarkID = markID;
        }

        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String markName) {
            MarkName = markName;
        }

        /**
         * 昨天点击量
         */

        private int YesterDayClick;

        /**
         * An int that defaults to 0, so an unset count and a true zero look the same.
         */
        public int getYesterDayClick() {
            return YesterDayClick;
        }

        public void setYesterDayClick(int yesterDayClick) {
            YesterDayClick = yesterDayClick;
        }

        /**
         * 所在楼层  SumFloorNumber 总楼层
         */
        private int FloorNumber;

        public int getFloorNumber() {
            return FloorNumber;
        }

        public void setFloorNumber(int floorNumber) {
            FloorNumber = floorNumber;
        }

        /**
         * No check ties this to FloorNumber, and the setters store any int. The sample has a
         * record on floor 8 of 5 and one with 0 for both.
         */
        private int SumFloorNumber;

        public int getSumFloorNumber() {
            return SumFloorNumber;
        }

        public void setSumFloorNumber(int sumFloorNumber) {
            SumFloorNumber = sumFloorNumber;
        }

        /**
         * With the accessors isSelete() and setSelete, bean-convention tools derive the property
         * name "selete", while the field itself is named isSelete. Tools reading accessors and
         * tools reading fields therefore use different names. It is not in the sample, so it
         * starts false.
         */
        private boolean isSelete;

        public boolean isSelete() {
            return isSelete;
        }

        public void setSelete(boolean selete) {
            isSelete = selete;
        }

        /**
         * 面积
         */
        private double Acreage;

        /**
         * 房屋信息
         */
        private String AcreageUnit;
        private String BuildingName;
        /**
         * The sample uses only 1 and 2, and no range is enforced.
         */
        private int HouseType;
        /**
         * Room counts accept any int; one sample record carries 23, 34 and 45 for rooms, living
         * rooms and toilets.
         */
        private int RoomNumber;
        private int LivingRoomNumber;
        private int ToiletNumber;

        /**
         * 租赁价格
         */
        private String PriceUnit;
        /**
         * Only meaningful together with PriceUnit. The sample mixes three different PriceUnit
         * strings, with 5000 under one and 56 under another, so the prices of different records
         * cannot be compared by number alone.
         */
        private double Price;

        /**
         * 标题
         */
        private String HouseName;

        /**
         * 图片地址
         */
        private String ImgAddress;

        /**
         * 刷新次数
         */
        private int RefreshNum;
        /**
         * Like the other Whether flags and IsFloatRecommend, this is an int that the sample fills
         * only with 0 or 1.
         */
        private int WhetherAttention;
        private int WhetherEntrust;

        /**
         * 是否被预约
         */
        private int WhetherOrder;

        /**
         * 置顶
         */
        private int WhetherRefresh;
        /**
         * 房子的编辑时间
         */
        private String LastEidtDate;
        /**
         * Not unique per record: three sample records with the same BuildingID also share one
         * ShareAddress.
         */
        private String ShareAddress;
        private int IsFloatRecommend;

        /**
         * Stored as a double, so fractional areas survive; the sample sends whole numbers such as
         * 16 and 57.
         */
        public double getAcreage() {
            return Acreage;
        }

        public void setAcreage(double Acreage) {
            this.Acreage = Acreage;
        }

        public String getAcreageUnit() {
            return AcreageUnit;
        }

        public void setAcreageUnit(String AcreageUnit) {
            this.AcreageUnit = AcreageUnit;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public int getHouseType() {
            return HouseType;
        }

        public void setHouseType(int HouseType) {
            this.HouseType = HouseType;
        }

        public String getHouseName() {
            return HouseName;
        }

        public void setHouseName(String houseName) {
            this.HouseName = houseName;
        }

        /**
         * The sample sends empty strings here, so callers get "" rather than null when the service
         * sends no image.
         */
        public String getImgAddress() {
            return ImgAddress;
        }

        public void setImgAddress(String imgAddress) {
            this.ImgAddress = imgAddress;
        }

        public int getIsFloatRecommend() {
            return IsFloatRecommend;
        }

        public void setIsFloatRecommend(int IsFloatRecommend) {
            this.IsFloatRecommend = IsFloatRecommend;
        }

        /**
         * A count, separate from the WhetherRefresh flag; it is absent from the sample, so it
         * stays 0 unless set.
         */
        public int getRefreshNum() {
            return RefreshNum;
        }

        public void setRefreshNum(int refreshNum) {
            this.RefreshNum = refreshNum;
        }

        public int getWhetherAttention() {
            return WhetherAttention;
        }

        public void setWhetherAttention(int WhetherAttention) {
            this.WhetherAttention = WhetherAttention;
        }

        public int getWhetherEntrust() {
            return WhetherEntrust;
        }

        public void setWhetherEntrust(int WhetherEntrust) {
            this.WhetherEntrust = WhetherEntrust;
        }

        public int getWhetherOrder() {
            return WhetherOrder;
        }

        public void setWhetherOrder(int WhetherOrder) {
            this.WhetherOrder = WhetherOrder;
        }

        public int getWhetherRefresh() {
            return WhetherRefresh;
        }

        public void setWhetherRefresh(int WhetherRefresh) {
            this.WhetherRefresh = WhetherRefresh;
        }

        public String getLastEidtDate() {
            return LastEidtDate;
        }

        public void setLastEidtDate(String LastEidtDate) {
            this.LastEidtDate = LastEidtDate;
        }

        public int getLivingRoomNumber() {
            return LivingRoomNumber;
        }

        public void setLivingRoomNumber(int LivingRoomNumber) {
            this.LivingRoomNumber = LivingRoomNumber;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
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

        public String getShareAddress() {
            return ShareAddress;
        }

        public void setShareAddress(String ShareAddress) {
            this.ShareAddress = ShareAddress;
        }

        public int getToiletNumber() {
            return ToiletNumber;
        }

        public void setToiletNumber(int ToiletNumber) {
            this.ToiletNumber = ToiletNumber;
        }
    }
}
