/*
 * Wraps a list response: a success flag, code and message, a DataBean holding a count and a list
 * of GoldAgentBean entries, and a PMBean with page counters. Values enter only through setters and
 * leave through getters, and none is derived from another. Callers reach an entry by calling
 * getData(), then getGoldAgent(), then indexing the list. Each step can yield null if its setter
 * was never called.
 */
package com.mivivia.entity;

import java.util.List;

public class GoldAgentListInfo {

    private int Code;
    private DataBean Data;
    private int Msg;
    /**
     * Unlike GiftDetailInfo, this PM field has the nested PMBean type, so the page counters live
     * in a separate object that must itself be null-checked.
     */
    private PMBean PM;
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

    public static class DataBean {

        /**
         * Kept beside the list but not computed from it: nothing here makes it equal to, or
         * bounded by, the list's size.
         */
        private int CanUseNum;
        /**
         * The list reference is stored and returned as is, with no copy. Adding or removing
         * entries through getGoldAgent therefore changes what later callers see. It may also be
         * null or empty.
         */
        private List<GoldAgentBean> GoldAgent;

        public int getCanUseNum() {
            return CanUseNum;
        }

        public void setCanUseNum(int CanUseNum) {
            this.CanUseNum = CanUseNum;
        }

        public List<GoldAgentBean> getGoldAgent() {
            return GoldAgent;
        }

        public void setGoldAgent(List<GoldAgentBean> GoldAgent) {
            this.GoldAgent = GoldAgent;
        }

        /**
         * Static and nested two levels deep, so outside code refers to it as
         * GoldAgentListInfo.DataBean.GoldAgentBean and can create it without either outer
         * instance.
         */
        public static class GoldAgentBean {

            private String BuildingName;
            private int GoldAgentID;
            private String Operation;
            private int OperationState;
            /**
             * The number and its unit are split: ResidueDay is an int and ResidueUnit a separate
             * String, so a full remaining value takes both getters.
             */
            private int ResidueDay;
            private String ResidueUnit;
            /**
             * Kept as a String, so no date parsing or format check happens here.
             */
            private String ValidityDate;

            public String getBuildingName() {
                return BuildingName;
            }

            public void setBuildingName(String BuildingName) {
                this.BuildingName = BuildingName;
            }

            public int getGoldAgentID() {
                return GoldAgentID;
            }

            public void setGoldAgentID(int GoldAgentID) {
                this.GoldAgentID = GoldAgentID;
            }

            public String getOperation() {
                return Operation;
            }

            public void setOperation(String Operation) {
                this.Operation = Operation;
            }

            public int getOperationState() {
                return OperationState;
            }

            public void setOperationState(int OperationState) {
                this.OperationState = OperationState;
            }

            public int getResidueDay() {
                return ResidueDay;
            }

            public void setResidueDay(int ResidueDay) {
                this.ResidueDay = ResidueDay;
            }

            public String getResidueUnit() {
                return ResidueUnit;
            }

            public void setResidueUnit(String ResidueUnit) {
                this.ResidueUnit = ResidueUnit;
            }

            public String getValidityDate() {
                return ValidityDate;
            }

            public void setValidityDate(String ValidityDate) {
                this.ValidityDate = ValidityDate;
            }
        }
    }

    /**
     * A class of its own, distinct from the PMBean classes in the other entity files even though
     * the fields match, so instances cannot be passed between them.
     */
    public static class PMBean {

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
}
