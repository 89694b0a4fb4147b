/*
 * Holds a nested record in which a status part made of Code, Msg, PM, DataBaseIndex and Success
 * wraps one DataBean, and that DataBean groups three independent parts: AgentInfo, OtherInfo and
 * ProductInfo. No method computes anything: each accessor reads or writes exactly one field, so
 * values come back as stored, and fields never set keep the Java defaults of 0, false or null.
 * Only AgentInfoBean and the classes declared inside it implement Serializable. That branch can
 * therefore be written with Java serialization on its own, while the outer class, DataBean,
 * OtherInfoBean and ProductInfoBean cannot. Every nested class is static, so none of them keeps a
 * hidden reference to an enclosing instance.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so passing a MyHomeInfo to ObjectOutputStream.writeObject
 * throws NotSerializableException; only the AgentInfoBean branch can be written that way.
 */
public class MyHomeInfo {

    /**
     * Code and Success are stored separately and never compared here, so a caller that relies on
     * both has to check both.
     */
    private int Code;
    /**
     * A single DataBean rather than a list. It is null until setData runs, so
     * getData().getAgentInfo() on an unfilled object throws NullPointerException.
     */
    private DataBean Data;
    /**
     * Stored as a plain int with no bounds check; it reads 0 when never set.
     */
    private int DataBaseIndex;
    /**
     * Msg is an int here, while MyQuestionsInfo declares its Msg as a String, so code handling
     * both wrappers cannot share one accessor type.
     */
    private int Msg;
    /**
     * PM is a plain int here, whereas MyQuestionsInfo keeps PM as a PMBean object with four paging
     * counters.
     */
    private int PM;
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

    public int getPM() {
        return PM;
    }

    public void setPM(int PM) {
        this.PM = PM;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Not Serializable. Each of its three parts is set on its own, so any of them may be null
     * while the others are filled; check each one before reading through it.
     */
    public static class DataBean {

        private AgentInfoBean AgentInfo;
        private OtherInfoBean OtherInfo;
        private ProductInfoBean ProductInfo;

        public AgentInfoBean getAgentInfo() {
            return AgentInfo;
        }

        public void setAgentInfo(AgentInfoBean AgentInfo) {
            this.AgentInfo = AgentInfo;
        }

        public OtherInfoBean getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(OtherInfoBean OtherInfo) {
            this.OtherInfo = OtherInfo;
        }

        public ProductInfoBean getProductInfo() {
            return ProductInfo;
        }

        public void setProductInfo(ProductInfoBean ProductInfo) {
            this.ProductInfo = ProductInfo;
        }

        /**
         * Every object-typed field here refers to a class that also implements Serializable, which
         * Java serialization needs for each non-transient field value; a new field of a
         * non-serializable type would make writing an instance fail. No serialVersionUID is
         * declared, so the runtime computes one from the class's members, and adding or removing a
         * member makes previously written instances unreadable by the changed class.
         */
        public static class AgentInfoBean implements Serializable {

            /**
             * AgentHeadImage and the other bean-typed fields below are null until set, like the
             * String fields; the int fields read 0 instead, which cannot be told apart from a
             * stored 0.
             */
            private AgentHeadImageBean AgentHeadImage;
            private int AreaID;
            /**
             * Names are stored next to their ids but nothing links the two, so setting AreaID
             * alone leaves AreaName as it was; the same holds for the City, Company and Brand
             * pairs.
             */
            private String AreaName;
            private String BizServices;
            private int BrandID;
            private BrandInfoBean BrandInfo;
            private String BrandName;
            private int CityID;
            private String CityName;
            private int CompanyID;
            private String CompanyName;
            private MPRZBean MPRZ;
            private String Mobile;
            /**
             * QRCode is held as a string; nothing here generates, decodes or checks it.
             */
            private String QRCode;
            private String RealName;
            private SFRZBean SFRZ;
            /**
             * ShangQuanID is a String while AreaID, CityID, CompanyID and BrandID are ints, so
             * comparing two ShangQuanID values needs equals, not ==.
             */
            private String ShangQuanID;
            private String UserName;
            /**
             * XYRZ and ZYJNRZ are bare ints, while MPRZ, SFRZ and ZYZGRZ are objects with their
             * own AuditStep lists and contact fields.
             */
            private int XYRZ;
            private int ZYJNRZ;
            private ZYZGRZBean ZYZGRZ;

            public AgentHeadImageBean getAgentHeadImage() {
                return AgentHeadImage;
            }

            public void setAgentHeadImage(AgentHeadImageBean AgentHeadImage) {
                this.AgentHeadImage = AgentHeadImage;
            }

            public int getAreaID() {
                return AreaID;
            }

            public void setAreaID(int AreaID) {
                this.AreaID = AreaID;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }

            public String getBizServices() {
                return BizServices;
            }

            public void setBizServices(String BizServices) {
                this.BizServices = BizServices;
            }

            public BrandInfoBean getBrandInfo() {
                return BrandInfo;
            }

            public void setBrandInfo(BrandInfoBean BrandInfo) {
                this.BrandInfo = BrandInfo;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            /**
             * Assigns without this. because the parameter is the lower-case brandID. If the
             * parameter were renamed to BrandID, the line would assign the parameter to itself and
             * the field would stay 0.
             */
            public void setBrandID(int brandID) {
                BrandID = brandID;
            }

            public int getBrandID() {
                return BrandID;
            }

            public int getCityID() {
                return CityID;
            }

            public void setCityID(int CityID) {
                this.CityID = CityID;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getCompanyID() {
                return CompanyID;
            }

            public void setCompanyID(int CompanyID) {
                this.CompanyID = CompanyID;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            /**
             * Returns the stored object itself, not a copy, so setters called on the result change
             * this agent record directly.
             */
            public MPRZBean getMPRZ() {
                return MPRZ;
            }

            public void setMPRZ(MPRZBean MPRZ) {
                this.MPRZ = MPRZ;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getQRCode() {
                return QRCode;
            }

            public void setQRCode(String QRCode) {
                this.QRCode = QRCode;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public SFRZBean getSFRZ() {
                return SFRZ;
            }

            public void setSFRZ(SFRZBean SFRZ) {
                this.SFRZ = SFRZ;
            }

            public String getShangQuanID() {
                return ShangQuanID;
            }

            public void setShangQuanID(String ShangQuanID) {
                this.ShangQuanID = ShangQuanID;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public int getXYRZ() {
                return XYRZ;
            }

            public void setXYRZ(int XYRZ) {
                this.XYRZ = XYRZ;
            }

            public int getZYJNRZ() {
                return ZYJNRZ;
            }

            public void setZYJNRZ(int ZYJNRZ) {
                this.ZYJNRZ = ZYJNRZ;
            }

            public ZYZGRZBean getZYZGRZ() {
                return ZYZGRZ;
            }

            public void setZYZGRZ(ZYZGRZBean ZYZGRZ) {
                this.ZYZGRZ = ZYZGRZ;
            }

            /**
             * Has the same seven fields as SFRZBean and MPRZBean but its own AuditStepBean. A List
             * of ZYZGRZBean.AuditStepBean therefore cannot be passed to either of their
             * setAuditStep methods, and moving steps across means building new step objects.
             */
            public static class ZYZGRZBean implements Serializable{

                private String AuditContact;
                /**
                 * Holds whatever List is passed in and hands the same reference back, so edits
                 * made through getAuditStep show here; it is null when never set. For Java
                 * serialization the List implementation itself must be serializable, as ArrayList
                 * is.
                 */
                private List<AuditStepBean> AuditStep;
                /**
                 * Stored as a raw int. Nothing here limits its range or maps it to named states,
                 * so any int, including a negative one, is kept as set.
                 */
                private int Authentication;
                /**
                 * Plain text; nothing here checks that it is a well-formed URL or that it is
                 * non-empty.
                 */
                private String AuthenticationImgURL;
                private String CertificateNum;
                private String ContactTel;
                /**
                 * ContactTime is a String, not a date or time type, so ordering or formatting it
                 * is left to the reader.
                 */
                private String ContactTime;

                public String getAuditContact() {
                    return AuditContact;
                }

                public void setAuditContact(String AuditContact) {
                    this.AuditContact = AuditContact;
                }

                public List<AuditStepBean> getAuditStep() {
                    return AuditStep;
                }

                public void setAuditStep(List<AuditStepBean> AuditStep) {
                    this.AuditStep = AuditStep;
                }

                public int getAuthentication() {
                    return Authentication;
                }

                public void setAuthentication(int Authentication) {
                    this.Authentication = Authentication;
                }

                public String getAuthenticationImgURL() {
                    return AuthenticationImgURL;
                }

                public void setAuthenticationImgURL(String AuthenticationImgURL) {
                    this.AuthenticationImgURL = AuthenticationImgURL;
                }

                public String getCertificateNum() {
                    return CertificateNum;
                }

                public void setCertificateNum(String CertificateNum) {
                    this.CertificateNum = CertificateNum;
                }

                public String getContactTel() {
                    return ContactTel;
                }

                public void setContactTel(String ContactTel) {
                    this.ContactTel = ContactTel;
                }

                public String getContactTime() {
                    return ContactTime;
                }

                public void setContactTime(String ContactTime) {
                    this.ContactTime = ContactTime;
                }

                /**
                 * Holds two strings per step. List order is the only ordering, since AuditDate is
                 * text that nothing here parses or sorts.
                 */
                public static class AuditStepBean implements Serializable{

                  /*  审核日期*/
                    private String AuditDate;
                    /*审核说明*/
                    private String AuditExplain;

                    public String getAuditExplain() {
                        return AuditExplain;
                    }

                    public void setAuditExplain(String auditExplain) {
                        AuditExplain = auditExplain;
                    }

                    public String getAuditDate() {
                        return AuditDate;
                    }

                    public void setAuditDate(String auditDate) {
                        AuditDate = auditDate;
                    }
                }
            }

            /**
             * Field for field the same as ZYZGRZBean, yet a separate type, so a change made to one
             * of these classes does not carry over to the others.
             */
            public static class SFRZBean implements Serializable{

                private String AuditContact;
                private List<AuditStepBean> AuditStep;
                private int Authentication;
                private String AuthenticationImgURL;
                /**
                 * CertificateNum is a String, so leading zeros or letters in it are kept exactly
                 * as set.
                 */
                private String CertificateNum;
                private String ContactTel;
                private String ContactTime;

                public String getAuditContact() {
                    return AuditContact;
                }

                public void setAuditContact(String AuditContact) {
                    this.AuditContact = AuditContact;
                }

                public List<AuditStepBean> getAuditStep() {
                    return AuditStep;
                }

                public void setAuditStep(List<AuditStepBean> AuditStep) {
                    this.AuditStep = AuditStep;
                }

                public int getAuthentication() {
                    return Authentication;
                }

                public void setAuthentication(int Authentication) {
                    this.Authentication = Authentication;
                }

                public String getAuthenticationImgURL() {
                    return AuthenticationImgURL;
                }

                public void setAuthenticationImgURL(String AuthenticationImgURL) {
                    this.AuthenticationImgURL = AuthenticationImgURL;
                }

                public String getCertificateNum() {
                    return CertificateNum;
                }

                public void setCertificateNum(String CertificateNum) {
                    this.CertificateNum = CertificateNum;
                }

                public String getContactTel() {
                    return ContactTel;
                }

                public void setContactTel(String ContactTel) {
                    this.ContactTel = ContactTel;
                }

                public String getContactTime() {
                    return ContactTime;
                }

                public void setContactTime(String ContactTime) {
                    this.ContactTime = ContactTime;
                }

                /**
                 * Second of four separate AuditStepBean classes in this file; they share a shape
                 * but not a type.
                 */
                public static class AuditStepBean implements Serializable{
                    /*  审核日期*/
                    private String AuditDate;
                    /*审核说明*/
                    private String AuditExplain;

                    public String getAuditExplain() {
                        return AuditExplain;
                    }

                    public void setAuditExplain(String auditExplain) {
                        AuditExplain = auditExplain;
                    }

                    public String getAuditDate() {
                        return AuditDate;
                    }

                    public void setAuditDate(String auditDate) {
                        AuditDate = auditDate;
                    }
                }
            }

            /**
             * Same fields as SFRZBean, with AuditStep declared last. Field order makes no
             * difference to the accessors, which each touch one field by name.
             */
            public static class MPRZBean implements Serializable{

                private String AuditContact;
                private int Authentication;
                private String AuthenticationImgURL;
                /**
                 * Kept as a String, so formatting characters and leading zeros survive unchanged.
                 */
                private String CertificateNum;
                private String ContactTel;
                private String ContactTime;
                private List<AuditStepBean> AuditStep;

                public String getAuditContact() {
                    return AuditContact;
                }

                public void setAuditContact(String AuditContact) {
                    this.AuditContact = AuditContact;
                }

                public int getAuthentication() {
                    return Authentication;
                }

                public void setAuthentication(int Authentication) {
                    this.Authentication = Authentication;
                }

                public String getAuthenticationImgURL() {
                    return AuthenticationImgURL;
                }

                public void setAuthenticationImgURL(String AuthenticationImgURL) {
                    this.AuthenticationImgURL = AuthenticationImgURL;
                }

                public String getCertificateNum() {
                    return CertificateNum;
                }

                public void setCertificateNum(String CertificateNum) {
                    this.CertificateNum = CertificateNum;
                }

                public String getContactTel() {
                    return ContactTel;
                }

                public void setContactTel(String ContactTel) {
                    this.ContactTel = ContactTel;
                }

                public String getContactTime() {
                    return ContactTime;
                }

                public void setContactTime(String ContactTime) {
                    this.ContactTime = ContactTime;
                }

                public List<AuditStepBean> getAuditStep() {
                    return AuditStep;
                }

                public void setAuditStep(List<AuditStepBean> auditStep) {
                    AuditStep = auditStep;
                }

                /**
                 * Third separate step type; its accessors behave exactly like those of the step
                 * classes in ZYZGRZBean and SFRZBean.
                 */
                public static class AuditStepBean implements Serializable{
                    /*审核日期*/
                    private String AuditDate;
                    /*审核说明*/
                    private String AuditExplain;

                    public String getAuditExplain() {
                        return AuditExplain;
                    }

                    public void setAuditExplain(String auditExplain) {
                        AuditExplain = auditExplain;
                    }

                    public String getAuditDate() {
                        return AuditDate;
                    }

                    public void setAuditDate(String auditDate) {
                        AuditDate = auditDate;
                    }
                }
            }

            /**
             * Narrower than the other three holders: it has no AuthenticationImgURL or
             * CertificateNum, so code treating all four alike must not expect those two accessors
             * here.
             */
            public static class BrandInfoBean implements Serializable{

                private String AuditContact;
                private List<AuditStepBean> AuditStep;
                private int Authentication;
                private String ContactTel;
                private String ContactTime;

                public String getAuditContact() {
                    return AuditContact;
                }

                public void setAuditContact(String AuditContact) {
                    this.AuditContact = AuditContact;
                }

                public List<AuditStepBean> getAuditStep() {
                    return AuditStep;
                }

                public void setAuditStep(List<AuditStepBean> AuditStep) {
                    this.AuditStep = AuditStep;
                }

                public int getAuthentication() {
                    return Authentication;
                }

                public void setAuthentication(int Authentication) {
                    this.Authentication = Authentication;
                }

                public String getContactTel() {
                    return ContactTel;
                }

                public void setContactTel(String ContactTel) {
                    this.ContactTel = ContactTel;
                }

                public String getContactTime() {
                    return ContactTime;
                }

                public void setContactTime(String ContactTime) {
                    this.ContactTime = ContactTime;
                }

                /**
                 * Fourth separate step type with the same two fields; only its accessor order
                 * differs.
                 */
                public static class AuditStepBean implements Serializable{
                   /* 审核日期*/
                    private String AuditDate;
                    /*审核说明*/
                    private String AuditExplain;

                    public String getAuditDate() {
                        return AuditDate;
                    }

                    public void setAuditDate(String auditDate) {
                        AuditDate = auditDate;
                    }

                    public String getAuditExplain() {
                        return AuditExplain;
                    }

                    public void setAuditExplain(String auditExplain) {
                        AuditExplain = auditExplain;
                    }
                }
            }

            /**
             * Keeps only an int status and an image address. A freshly created object reads 0 and
             * null, which looks the same as an object explicitly set to 0 with no address.
             */
            public static class AgentHeadImageBean implements Serializable{

                private int Authentication;
                private String AuthenticationImgURL;

                public int getAuthentication() {
                    return Authentication;
                }

                public void setAuthentication(int Authentication) {
                    this.Authentication = Authentication;
                }

                public String getAuthenticationImgURL() {
                    return AuthenticationImgURL;
                }

                public void setAuthenticationImgURL(String AuthenticationImgURL) {
                    this.AuthenticationImgURL = AuthenticationImgURL;
                }
            }
        }

        /**
         * Not Serializable, unlike AgentInfoBean. All five fields are free text with no format
         * checks, so each may hold any string, an empty one, or null.
         */
        public static class OtherInfoBean {

            private String Mail;
            private String QQ;
            private String Tephone;
            private String WeChat;
            private String SelfIntroduction;

            public String getSelfIntroduction() {
                return SelfIntroduction;
            }

            public void setSelfIntroduction(String selfIntroduction) {
                SelfIntroduction = selfIntroduction;
            }

            public String getMail() {
                return Mail;
            }

            public void setMail(String Mail) {
                this.Mail = Mail;
            }

            public String getQQ() {
                return QQ;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public String getTephone() {
                return Tephone;
            }

            public void setTephone(String Tephone) {
                this.Tephone = Tephone;
            }

            public String getWeChat() {
                return WeChat;
            }

            public void setWeChat(String WeChat) {
                this.WeChat = WeChat;
            }
        }

        /**
         * Counts and terms are stored as given. No method here decrements a Residue count or stops
         * it going negative, so a count changes only through its setter.
         */
        public static class ProductInfoBean {

            /**
             * EndDate is text, so two end dates compare correctly as strings only when both use
             * one fixed zero-padded pattern such as yyyy-MM-dd; otherwise parse them first.
             */
            private String EndDate;
            /**
             * The three Residue counts are independent ints; changing one leaves the others as
             * they were.
             */
            private int RefreshResidueNum;
            private int ReleaseResidueNum;
            private int StoreResidueNum;
            /**
             * Version is text and VersionState a separate int; nothing here keeps the two
             * consistent with each other.
             */
            private String Version;
            private int VersionState;

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public int getRefreshResidueNum() {
                return RefreshResidueNum;
            }

            public void setRefreshResidueNum(int RefreshResidueNum) {
                this.RefreshResidueNum = RefreshResidueNum;
            }

            public int getReleaseResidueNum() {
                return ReleaseResidueNum;
            }

            public void setReleaseResidueNum(int ReleaseResidueNum) {
                this.ReleaseResidueNum = ReleaseResidueNum;
            }

            public int getStoreResidueNum() {
                return StoreResidueNum;
            }

            public void setStoreResidueNum(int StoreResidueNum) {
                this.StoreResidueNum = StoreResidueNum;
            }

            public String getVersion() {
                return Version;
            }

            public void setVersion(String Version) {
                this.Version = Version;
            }

            public int getVersionState() {
                return VersionState;
            }

            public void setVersionState(int VersionState) {
                this.VersionState = VersionState;
            }
        }
    }
}
