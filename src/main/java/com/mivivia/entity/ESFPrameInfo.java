/*
 * Holds a parameter-list response: Code, Msg and Success, an AgentID, and a Data object with two
 * option lists, HouseCategory and OperateType. Each list entry pairs a numeric ParamID with a
 * display ParamName, for example 16 with "住宅" or 4 with "求购". Callers read the lists through
 * getData() and work with the entries; nothing is checked or derived.
 */
package com.mivivia.entity;

import java.util.List;

public class ESFPrameInfo {

    /**
     * Data : {"HouseCategory":[{"ParamID":16,"ParamName":"住宅"},{"ParamID":17,"ParamName":"别墅"},{"ParamID":18,"ParamName":"商铺"},{"ParamID":19,"ParamName":"写字楼"}],"OperateType":[{"ParamID":4,"ParamName":"求购"},{"ParamID":5,"ParamName":"出售"}]}
     * DataBaseIndex : null
     * Code : 10000
     * Msg : 请求成功
     * PM : null
     * Success : true
     */

    private int AgentID;
    /**
     * Data, and both lists inside it, are null until set, so a loop over
     * getData().getHouseCategory() needs two null checks.
     */
    private DataBean Data;
    /**
     * DataBaseIndex and PM are typed Object and are null in the sample, so a non-null value keeps
     * whatever runtime type it was set with and must be cast before use.
     */
    private Object DataBaseIndex;
    private int Code;
    private String Msg;
    private Object PM;
    private boolean Success;

    public Object getPM() {
        return PM;
    }

    public void setPM(Object PM) {
        this.PM = PM;
    }

    /**
     * AgentID is not in the sample, so it reads 0 unless it is set.
     */
    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int agentID) {
        AgentID = agentID;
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

    public static class DataBean {

        private List<HouseCategoryBean> HouseCategory;
        private List<OperateTypeBean> OperateType;

        public List<OperateTypeBean> getOperateType() {
            return OperateType;
        }

        public void setOperateType(List<OperateTypeBean> OperateType) {
            this.OperateType = OperateType;
        }

        public List<HouseCategoryBean> getHouseCategory() {
            return HouseCategory;
        }

        /**
         * The setter stores the given list itself, not a copy, so later changes to that list show
         * through getHouseCategory.
         */
        public void setHouseCategory(List<HouseCategoryBean> HouseCategory) {
            this.HouseCategory = HouseCategory;
        }

        /**
         * HouseCategoryBean and OperateTypeBean have the same two fields but are separate classes,
         * so an entry from one list cannot be added to the other without copying its values.
         */
        public static class HouseCategoryBean {
            /**
             * ParamID : 16
             * ParamName : 住宅
             */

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

        public static class OperateTypeBean {
            /**
             * ParamID : 4
             * ParamName : 求购
             */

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
