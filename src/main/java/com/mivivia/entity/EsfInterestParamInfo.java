/*
 * Holds the option lists for a calculation form: CalculatorWay, CertificateAgeLimit, First,
 * TenementType and Unique, each a list of entries with a numeric ParamID and a display ParamName.
 * Three of the entry types also carry an isSelected flag that is not in the response and starts
 * false, so selection for those lists can be kept on the entries themselves. First and Unique
 * entries have no such flag. Code and Success come with Msg and PM, both typed as int.
 */
package com.mivivia.entity;

import java.util.List;

public class EsfInterestParamInfo {

    /**
     * Code : 10000
     * Data : {"CalculatorWay":[{"ParamID":0,"ParamName":"无"},{"ParamID":1,"ParamName":"等额本息"},{"ParamID":2,"ParamName":"等额本金"}],"CertificateAgeLimit":[{"ParamID":0,"ParamName":"无"},{"ParamID":1,"ParamName":"二年"},{"ParamID":2,"ParamName":"满五年"},{"ParamID":3,"ParamName":"满二年"}],"First":[{"ParamID":1,"ParamName":"是"},{"ParamID":2,"ParamName":"否"},{"ParamID":3,"ParamName":"未知"}],"TenementType":[{"ParamID":0,"ParamName":"无"},{"ParamID":1,"ParamName":"普通住宅"},{"ParamID":2,"ParamName":"非普通住宅"}],"Unique":[{"ParamID":0,"ParamName":"无"},{"ParamID":1,"ParamName":"唯一住房"},{"ParamID":2,"ParamName":"非唯一住房"}]}
     * Msg : 0
     * PM : 0
     * Success : true
     */

    private int Code;
    private DataBean Data;
    /**
     * Msg and PM are ints here, both 0 in the sample and also 0 by default, so a 0 cannot show
     * whether they were sent.
     */
    private int Msg;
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
     * All five lists are null until set, and each getter returns the same reference that was set.
     * Changes made through a returned list, such as toggling isSelected, therefore stay on the
     * stored entries.
     */
    public static class DataBean {
        private List<CalculatorWayBean> CalculatorWay;
        private List<CertificateAgeLimitBean> CertificateAgeLimit;
        private List<FirstBean> First;
        private List<TenementTypeBean> TenementType;
        /**
         * In the sample, four lists start with ParamID 0 named "无", while First starts at ParamID
         * 1. Code that uses an entry's list position as its ParamID works for those four lists but
         * is off by one for First.
         */
        private List<UniqueBean> Unique;

        public List<CalculatorWayBean> getCalculatorWay() {
            return CalculatorWay;
        }

        public void setCalculatorWay(List<CalculatorWayBean> CalculatorWay) {
            this.CalculatorWay = CalculatorWay;
        }

        public List<CertificateAgeLimitBean> getCertificateAgeLimit() {
            return CertificateAgeLimit;
        }

        public void setCertificateAgeLimit(List<CertificateAgeLimitBean> CertificateAgeLimit) {
            this.CertificateAgeLimit = CertificateAgeLimit;
        }

        public List<FirstBean> getFirst() {
            return First;
        }

        public void setFirst(List<FirstBean> First) {
            this.First = First;
        }

        public List<TenementTypeBean> getTenementType() {
            return TenementType;
        }

        public void setTenementType(List<TenementTypeBean> TenementType) {
            this.TenementType = TenementType;
        }

        public List<UniqueBean> getUnique() {
            return Unique;
        }

        public void setUnique(List<UniqueBean> Unique) {
            this.Unique = Unique;
        }

        /**
         * The sample lists ParamID 0, 1 and 2 here. isSelected changes only through setSelected,
         * and nothing clears it on the other entries, so keeping a single chosen option is up to
         * the caller.
         */
        public static class CalculatorWayBean {
            private int ParamID;
            private String ParamName;
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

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
         * Same layout and selection behaviour as CalculatorWayBean, with four entries in the
         * sample, ParamID 0 to 3.
         */
        public static class CertificateAgeLimitBean {
            private int ParamID;
            private String ParamName;
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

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
         * Has no isSelected flag, so selection for this list has to be tracked outside the
         * entries; its sample ParamIDs are 1, 2 and 3.
         */
        public static class FirstBean {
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
         * Carries the same isSelected flag as CalculatorWayBean, with the same accessor names and
         * behaviour.
         */
        public static class TenementTypeBean {
            private int ParamID;
            private String ParamName;

            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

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
         * Like FirstBean, it has only ParamID and ParamName; its sample entries are 0, 1 and 2.
         */
        public static class UniqueBean {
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
    }
}
