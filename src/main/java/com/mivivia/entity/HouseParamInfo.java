/*
 * Holds the reply that lists the choices for house parameters. It carries the result fields and
 * one DataBean with eleven lists, each made of small id/name (or mark) option beans for a category
 * such as orientation, decoration, tenure, shop type or office type and level. Unlike
 * HouseMsgInfo, getData does no lazy creation, so Data and each list inside it may be null until
 * set. Getters hand back the stored objects themselves, so a caller that changes a returned list
 * changes this reply. The option ids are ints, while several matching ids on HouseMsgInfo.DataBean
 * are Strings.
 */
package com.mivivia.entity;

import java.util.List;

// 房源参数
public class HouseParamInfo {

    private int Code;
    private String Msg;
    private boolean Success;
    /**
     * Null until setData is called, so callers must check it before reading the lists.
     */
    private DataBean Data;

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

    /**
     * Returns the field as it is, and may return null.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * All eleven lists start null. An empty list and a missing list are different states that
         * callers must handle separately.
         */
        private List<FloatRecommendBean> FloatRecommend;
        private List<LabelBean> Label;
        private List<ObjectFormatBean> ObjectFormat;
        private List<PtssBean> Ptss;
        private List<RecommendLabelBean> RecommendLabel;
        private List<XzlTypeBean> XzlType;
        private List<XzlLevelBean> XzlLevel;
        private List<ShopTypeBean> ShopType;
        private List<CxTypeBean> CxType;
        private List<CqTypeBean> CqType;
        private List<ZxTypeBean> ZxType;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through it
         * changes this bean.
         */
        public List<FloatRecommendBean> getFloatRecommend() {
            return FloatRecommend;
        }

        public void setFloatRecommend(List<FloatRecommendBean> FloatRecommend) {
            this.FloatRecommend = FloatRecommend;
        }

        public List<LabelBean> getLabel() {
            return Label;
        }

        public void setLabel(List<LabelBean> Label) {
            this.Label = Label;
        }

        public List<ObjectFormatBean> getObjectFormat() {
            return ObjectFormat;
        }

        public void setObjectFormat(List<ObjectFormatBean> ObjectFormat) {
            this.ObjectFormat = ObjectFormat;
        }

        public List<PtssBean> getPtss() {
            return Ptss;
        }

        public void setPtss(List<PtssBean> Ptss) {
            this.Ptss = Ptss;
        }

        public List<RecommendLabelBean> getRecommendLabel() {
            return RecommendLabel;
        }

        public void setRecommendLabel(List<RecommendLabelBean> RecommendLabel) {
            this.RecommendLabel = RecommendLabel;
        }

        public List<XzlTypeBean> getXzlType() {
            return XzlType;
        }

        public void setXzlType(List<XzlTypeBean> XzlType) {
            this.XzlType = XzlType;
        }

        public List<XzlLevelBean> getXzlLevel() {
            return XzlLevel;
        }

        public void setXzlLevel(List<XzlLevelBean> XzlLevel) {
            this.XzlLevel = XzlLevel;
        }

        public List<ShopTypeBean> getShopType() {
            return ShopType;
        }

        public void setShopType(List<ShopTypeBean> ShopType) {
            this.ShopType = ShopType;
        }

        public List<CxTypeBean> getCxType() {
            return CxType;
        }

        public void setCxType(List<CxTypeBean> CxType) {
            this.CxType = CxType;
        }

        public List<CqTypeBean> getCqType() {
            return CqType;
        }

        public void setCqType(List<CqTypeBean> CqType) {
            this.CqType = CqType;
        }

        public List<ZxTypeBean> getZxType() {
            return ZxType;
        }

        public void setZxType(List<ZxTypeBean> ZxType) {
            this.ZxType = ZxType;
        }


        /**
         * Its fields are public, unlike every other bean here, so they can be read or written
         * directly without the accessors. It has the same five values as RecommendLabelBean, but
         * the two types are unrelated and one cannot be passed where the other is expected.
         */
        public static class FloatRecommendBean {

            public int CanUseNum;
            public int P_Mark_ID;
            /**
             * Lowercase p, unlike P_Mark_ID. getP_Mark_Name and setP_Mark_Name map to this exact
             * field.
             */
            public String p_Mark_Name;
            public int ShowDay;
            /**
             * Stored independently of CanUseNum, and nothing checks how the two relate.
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

            public String getP_Mark_Name() {
                return p_Mark_Name;
            }

            public void setP_Mark_Name(String p_Mark_Name) {
                this.p_Mark_Name = p_Mark_Name;
            }

            public int getShowDay() {
                return ShowDay;
            }

            public void setShowDay(int ShowDay) {
                this.ShowDay = ShowDay;
            }

            public int getSumBuyNum() {
                return sumBuyNum;
            }

            public void setSumBuyNum(int sumBuyNum) {
                this.sumBuyNum = sumBuyNum;
            }
        }

        /**
         * Its id is an int, while HouseMsgInfo.DataBean.LabelID is a String, so matching one
         * against the other needs a conversion. The accessors keep the spelling
         * Esflableid/Lablename.
         */
        public static class LabelBean {

            private int Esflableid;
            private String Lablename;

            public int getEsflableid() {
                return Esflableid;
            }

            public void setEsflableid(int Esflableid) {
                this.Esflableid = Esflableid;
            }

            public String getLablename() {
                return Lablename;
            }

            public void setLablename(String Lablename) {
                this.Lablename = Lablename;
            }
        }

        /**
         * The id is an int here, while HouseMsgInfo.DataBean.ObjectFormatID is a String. The name
         * field is a String in both.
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

        /**
         * Ptssid is an int, while HouseMsgInfo.DataBean.PTSSID is a String.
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

        /**
         * Same shape as FloatRecommendBean, but with private fields and a different field order,
         * so its values can only be reached through the accessors.
         */
        public static class RecommendLabelBean {

            private int CanUseNum;
            private int P_Mark_ID;
            private int ShowDay;
            private String p_Mark_Name;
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

        /**
         * The id field is spelled XzltypesID (lowercase t), unlike XzlTypesName, and its accessors
         * keep that exact spelling. The id is an int, the same type as
         * HouseMsgInfo.DataBean.OfficeType.
         */
        public static class XzlTypeBean {

            private String XzlTypesName;
            private int XzltypesID;

            public String getXzlTypesName() {
                return XzlTypesName;
            }

            public void setXzlTypesName(String XzlTypesName) {
                this.XzlTypesName = XzlTypesName;
            }

            public int getXzltypesID() {
                return XzltypesID;
            }

            public void setXzltypesID(int XzltypesID) {
                this.XzltypesID = XzltypesID;
            }
        }

        /**
         * Uses the generic ParamID/ParamName pair, unlike the category-specific names on the other
         * option beans.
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
         * SptypesID is an int, the same type as HouseMsgInfo.DataBean.ShopType, and its spelling
         * differs in case from SpTypesName.
         */
        public static class ShopTypeBean {

            private String SpTypesName;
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

        /**
         * Cxtypeid is an int, the same type as HouseMsgInfo.DataBean.OrientationType.
         */
        public static class CxTypeBean {

            private String Cxname;
            private int Cxtypeid;

            public String getCxname() {
                return Cxname;
            }

            public void setCxname(String Cxname) {
                this.Cxname = Cxname;
            }

            public int getCxtypeid() {
                return Cxtypeid;
            }

            public void setCxtypeid(int Cxtypeid) {
                this.Cxtypeid = Cxtypeid;
            }
        }

        /**
         * CqtypeID is an int, the same type as HouseMsgInfo.DataBean.CQType.
         */
        public static class CqTypeBean {

            private String Cqname;
            private int CqtypeID;

            public String getCqname() {
                return Cqname;
            }

            public void setCqname(String Cqname) {
                this.Cqname = Cqname;
            }

            public int getCqtypeID() {
                return CqtypeID;
            }

            public void setCqtypeID(int CqtypeID) {
                this.CqtypeID = CqtypeID;
            }
        }

        /**
         * Zxtypeid is an int, the same type as HouseMsgInfo.DataBean.ZXType.
         */
        public static class ZxTypeBean {

            private String Zxname;
            private int Zxtypeid;

            public String getZxname() {
                return Zxname;
            }

            public void setZxname(String Zxname) {
                this.Zxname = Zxname;
            }

            public int getZxtypeid() {
                return Zxtypeid;
            }

            public void setZxtypeid(int Zxtypeid) {
                this.Zxtypeid = Zxtypeid;
            }
        }
    }
}
