/*
 * Holds a top-level Code, Msg and Success plus one DataBean that carries fifteen separate lists of
 * option entries, one list per kind. Each entry type is a small holder of an int ID and a String
 * name, except FloatRecommendBean and RecommendLabelBean, which carry five values each. No
 * accessor checks, copies or builds anything, and no list is initialised. Every list getter
 * returns null until its setter runs, so callers must null-check before iterating.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 出租房详情 参数
 */

public class CZFHouseParamInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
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

    /**
     * Named getSuccess rather than the isSuccess used by the sibling classes, so code written
     * against one naming will not find the other.
     */
    public boolean getSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Static nested class holding every option type, so those types are referred to as
     * CZFHouseParamInfo.DataBean.SexBean and so on.
     */
    public static class DataBean {
        /**
         * Each list field below holds one kind of option, in whatever order the setter received
         * it; nothing here sorts or deduplicates entries.
         */
        private List<XzlTypeBean> XzlType;
        private List<BusinessStateBean> BusinessState;
        private List<SexBean> Sex;
        private List<ObjectFormatBean> ObjectFormat;
        private List<RentWayBean> RentWay;
        private List<ShopTypeBean> ShopType;
        private List<CxTypeBean> CxType;
        private List<PaymentWayBean> PaymentWay;
        private List<SnssBean> Snss;
        private List<PtssBean> Ptss;
        //出租房标签
        private List<FloatRecommendBean> FloatRecommend;
        private List<LabelBean> Label;
        /**
         * RecommendLabelBean has the same five values as FloatRecommendBean but is a distinct
         * type, so a list of one cannot be assigned to the other without copying each entry.
         */
        private List<RecommendLabelBean> RecommendLabel;
        //写字楼等级
        private List<XzlLevelBean> XzlLevel;
        //房东资质
        private  List<ZxTypeBean> ZxType;

        public List<BusinessStateBean> getBusinessState() {
            return BusinessState;
        }

        /**
         * This setter and most that follow assign through a lower-case parameter without this.,
         * which works only because the field names start with a capital. Renaming a parameter to
         * match its field would make the assignment a no-op.
         */
        public void setBusinessState(List<BusinessStateBean> businessState) {
            BusinessState = businessState;
        }

        public List<CxTypeBean> getCxType() {
            return CxType;
        }

        public void setCxType(List<CxTypeBean> cxType) {
            CxType = cxType;
        }

        public List<LabelBean> getLabel() {
            return Label;
        }

        public void setLabel(List<LabelBean> label) {
            Label = label;
        }

        public List<ObjectFormatBean> getObjectFormat() {
            return ObjectFormat;
        }

        public void setObjectFormat(List<ObjectFormatBean> objectFormat) {
            ObjectFormat = objectFormat;
        }

        public List<PaymentWayBean> getPaymentWay() {
            return PaymentWay;
        }

        public void setPaymentWay(List<PaymentWayBean> paymentWay) {
            PaymentWay = paymentWay;
        }

        public List<PtssBean> getPtss() {
            return Ptss;
        }

        public void setPtss(List<PtssBean> ptss) {
            Ptss = ptss;
        }

        public List<FloatRecommendBean> getFloatRecommend() {
            return FloatRecommend;
        }

        public void setFloatRecommend(List<FloatRecommendBean> floatRecommend) {
            FloatRecommend = floatRecommend;
        }

        public List<RecommendLabelBean> getRecommendLabel() {
            return RecommendLabel;
        }

        public void setRecommendLabel(List<RecommendLabelBean> recommendLabel) {
            RecommendLabel = recommendLabel;
        }

        public List<RentWayBean> getRentWay() {
            return RentWay;
        }

        public void setRentWay(List<RentWayBean> rentWay) {
            RentWay = rentWay;
        }

        public List<SexBean> getSex() {
            return Sex;
        }

        public void setSex(List<SexBean> sex) {
            Sex = sex;
        }

        public List<ShopTypeBean> getShopType() {
            return ShopType;
        }

        public void setShopType(List<ShopTypeBean> shopType) {
            ShopType = shopType;
        }

        public List<SnssBean> getSnss() {
            return Snss;
        }

        public void setSnss(List<SnssBean> snss) {
            Snss = snss;
        }

        public List<XzlTypeBean> getXzlType() {
            return XzlType;
        }

        /**
         * Unlike the neighbouring setters, this one keeps the capitalised parameter name and so
         * needs this. to reach the field.
         */
        public void setXzlType(List<XzlTypeBean> XzlType) {
            this.XzlType = XzlType;
        }

        public List<XzlLevelBean> getXzlLevel() {
            return XzlLevel;
        }

        public void setXzlLevel(List<XzlLevelBean> xzlLevel) {
            XzlLevel = xzlLevel;
        }

        public List<ZxTypeBean> getZxType() {
            return ZxType;
        }

        public void setZxType(List<ZxTypeBean> zxType) {
            ZxType = zxType;
        }

        /**
         * An int ID and a String name. Like every entry type below, it overrides neither equals
         * nor hashCode, so two entries with the same ID compare unequal unless they are the same
         * object.
         */
        public static class ZxTypeBean {

            private int Zxtypeid;
            private String Zxname;

            public int getZxtypeid() {
                return Zxtypeid;
            }

            public void setZxtypeid(int Zxtypeid) {
                this.Zxtypeid = Zxtypeid;
            }

            public String getZxname() {
                return Zxname;
            }

            public void setZxname(String Zxname) {
                this.Zxname = Zxname;
            }
        }

        /**
         * The ID accessor spells XzltypesID while the name accessor uses XzlTypesName; callers
         * must match those capitalisations exactly.
         */
        public static class XzlTypeBean {

            private int XzltypesID;
            private String XzlTypesName;

            public int getXzltypesID() {
                return XzltypesID;
            }

            public void setXzltypesID(int XzltypesID) {
                this.XzltypesID = XzltypesID;
            }

            public String getXzlTypesName() {
                return XzlTypesName;
            }

            public void setXzlTypesName(String XzlTypesName) {
                this.XzlTypesName = XzlTypesName;
            }
        }

        /**
         * Same ParamID and ParamName shape as BusinessStateBean, SexBean, RentWayBean and
         * PaymentWayBean, yet each is its own type, so a list of one cannot stand in for a list of
         * another.
         */
        public static class XzlLevelBean {

            private int ParamID;
            private String ParamName;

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
        }

        /**
         * ParamID starts at 0 and ParamName at null, so an entry never set cannot be told from one
         * whose ID was set to 0.
         */
        public static class BusinessStateBean {

            private int ParamID;
            private String ParamName;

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
        }

        /**
         * Plain ID and name holder with no fixed set of values; whatever entries the setter
         * receives are kept.
         */
        public static class SexBean {

            private int ParamID;
            private String ParamName;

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
        }

        /**
         * Uses ObjectFormatID and ObjectFormatName instead of the ParamID and ParamName pair, so
         * generic code reading option IDs needs a separate case for this type.
         */
        public static class ObjectFormatBean {

            private int ObjectFormatID;
            private String ObjectFormatName;

            public int getObjectFormatID() {
                return ObjectFormatID;
            }

            public void setObjectFormatID(int ObjectFormatID) {
                this.ObjectFormatID = ObjectFormatID;
            }

            public String getObjectFormatName() {
                return ObjectFormatName;
            }

            public void setObjectFormatName(String ObjectFormatName) {
                this.ObjectFormatName = ObjectFormatName;
            }
        }

        public static class RentWayBean {

            private int ParamID;
            private String ParamName;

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
        }

        /**
         * Declares the name before the ID, the reverse of the other entry types; declaration order
         * has no effect on the accessors.
         */
        public static class ShopTypeBean {

            private String SpTypesName;
            /**
             * The ID accessor is getSptypesID with a lower-case t, while the name accessor is
             * getSpTypesName.
             */
            private int SptypesID;

            public String getSpTypesName() {
                return SpTypesName;
            }

            public void setSpTypesName(String SpTypesName) {
                this.SpTypesName = SpTypesName;
            }

            public int getSptypesID() {
                return SptypesID;
            }

            public void setSptypesID(int SptypesID) {
                this.SptypesID = SptypesID;
            }
        }

        public static class CxTypeBean {

            private int Cxtypeid;
            private String Cxname;

            public int getCxtypeid() {
                return Cxtypeid;
            }

            public void setCxtypeid(int Cxtypeid) {
                this.Cxtypeid = Cxtypeid;
            }

            public String getCxname() {
                return Cxname;
            }

            public void setCxname(String Cxname) {
                this.Cxname = Cxname;
            }
        }

        /**
         * Another ParamID and ParamName holder, used in this file only by the PaymentWay list.
         */
        public static class PaymentWayBean {

            private int ParamID;
            private String ParamName;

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
        }

        /**
         * The int ID here has no range check.
         */
        public static class SnssBean {

            private int Snssid;
            private String Snssname;

            public int getSnssid() {
                return Snssid;
            }

            public void setSnssid(int Snssid) {
                this.Snssid = Snssid;
            }

            public String getSnssname() {
                return Snssname;
            }

            public void setSnssname(String Snssname) {
                this.Snssname = Snssname;
            }
        }

        /**
         * Same shape as SnssBean under different names, so the two are not interchangeable.
         */
        public static class PtssBean {

            private int Ptssid;
            private String Ptssname;

            public int getPtssid() {
                return Ptssid;
            }

            public void setPtssid(int Ptssid) {
                this.Ptssid = Ptssid;
            }

            public String getPtssname() {
                return Ptssname;
            }

            public void setPtssname(String Ptssname) {
                this.Ptssname = Ptssname;
            }
        }

        public static class FloatRecommendBean {

            /**
             * These fields are public as well as having accessors, so code can change them
             * directly without going through the setters; RecommendLabelBean keeps the same fields
             * private.
             */
            public int CanUseNum;
            public int P_Mark_ID;
            public int ShowDay;
            /**
             * Lower-case p here while P_Mark_ID is upper-case; the accessors getP_Mark_Name and
             * setP_Mark_Name hide the difference.
             */
            public String p_Mark_Name;
            /**
             * Ints with no bounds: a CanUseNum larger than sumBuyNum is stored as given, since
             * nothing here compares them.
             */
            public int sumBuyNum;

            public int getCanUseNum() {
                return CanUseNum;
            }

            public void setCanUseNum(int CanUseNum) {
                this.CanUseNum = CanUseNum;
            }

            public int getP_Mark_ID() {
                return P_Mark_ID;
            }

            public void setP_Mark_ID(int P_Mark_ID) {
                this.P_Mark_ID = P_Mark_ID;
            }

            public int getShowDay() {
                return ShowDay;
            }

            public void setShowDay(int ShowDay) {
                this.ShowDay = ShowDay;
            }

            public String getP_Mark_Name() {
                return p_Mark_Name;
            }

            public void setP_Mark_Name(String p_Mark_Name) {
                this.p_Mark_Name = p_Mark_Name;
            }

            public int getSumBuyNum() {
                return sumBuyNum;
            }

            public void setSumBuyNum(int sumBuyNum) {
                this.sumBuyNum = sumBuyNum;
            }
        }

        /**
         * Czflableid and Lablename are spelled as declared, and the accessor names follow that
         * spelling exactly.
         */
        public static class LabelBean {

            private int Czflableid;
            private String Lablename;

            public int getCzflableid() {
                return Czflableid;
            }

            public void setCzflableid(int Czflableid) {
                this.Czflableid = Czflableid;
            }

            public String getLablename() {
                return Lablename;
            }

            public void setLablename(String Lablename) {
                this.Lablename = Lablename;
            }
        }

        /**
         * Holds the same five values as FloatRecommendBean but keeps them private, so they change
         * only through the setters.
         */
        public static class RecommendLabelBean {

            private int CanUseNum;
            private int P_Mark_ID;
            private int ShowDay;
            private String p_Mark_Name;
            /**
             * ShowDay, CanUseNum and sumBuyNum are plain ints stored as given; no value is derived
             * from another.
             */
            private int sumBuyNum;

            public int getCanUseNum() {
                return CanUseNum;
            }

            public void setCanUseNum(int CanUseNum) {
                this.CanUseNum = CanUseNum;
            }

            public int getP_Mark_ID() {
                return P_Mark_ID;
            }

            public void setP_Mark_ID(int P_Mark_ID) {
                this.P_Mark_ID = P_Mark_ID;
            }

            public int getShowDay() {
                return ShowDay;
            }

            public void setShowDay(int ShowDay) {
                this.ShowDay = ShowDay;
            }

            public String getP_Mark_Name() {
                return p_Mark_Name;
            }

            public void setP_Mark_Name(String p_Mark_Name) {
                this.p_Mark_Name = p_Mark_Name;
            }

            public int getSumBuyNum() {
                return sumBuyNum;
            }

            public void setSumBuyNum(int sumBuyNum) {
                this.sumBuyNum = sumBuyNum;
            }
        }
    }
}
