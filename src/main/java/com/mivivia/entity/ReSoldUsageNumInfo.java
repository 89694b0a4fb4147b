/*
 * Models a usage-quota response: a code, a message, a PM object, a success flag and one DataBean
 * of counters. For refreshes, releases and storage, the counters come in groups of purchased, used
 * and remaining amounts. For entrusting and ordering, they come as total, remaining and
 * not-yet-used amounts. Every counter is an independent int taken from the response; the class
 * derives none of them from the others.
 */
package com.mivivia.entity;

/**
 * 二手房使用次数Info
 */
public class ReSoldUsageNumInfo {

    private int Code;
    /**
     * Null until set. Because the counters are primitive ints, a present DataBean whose keys are
     * absent reads 0 for them, which is indistinguishable from a real zero.
     */
    private DataBean Data;
    private String Msg;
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
     * Declares no fields, so any content inside a PM object is not kept; only whether PM is null
     * or not can matter.
     */
    public static class PMBean {
    }

    public static class DataBean {

        /**
         * EntrustNum : 消耗委托次数
         * EntrustResidueNum : 剩余委托次数
         * EntrustYetNum : 未消耗委托次数
         * OrderNum : 消耗预约次数
         * OrderResidueNum : 剩余未消耗预约次数
         * OrderYetNum : 消耗预约次数
         * RefreshNum : 购买的置顶或刷新次数
         * RefreshNum4Used : 置顶或刷新已消耗次数
         * RefreshResidueNum : 置顶或刷新剩余次数
         * ReleaseNum : 购买的二手房/租房发布房套数
         * ReleaseNum4Used : 二手房/租房发布房已用套数
         * ReleaseResidueNum : 二手房/租房发布房剩余套数
         * StoreNum : 购买的二手房/租房房源存储量
         * StoreNum4Used : 二手房/租房房源已使用量
         * StoreResidueNum : 二手房/租房房源剩余量
         */

        private int EntrustNum;
        /**
         * The entrust and order groups name their fields with Residue and Yet instead of the 4Used
         * suffix, so code that pairs fields by suffix cannot treat all five groups alike.
         */
        private int EntrustResidueNum;
        private int EntrustYetNum;
        private int OrderNum;
        private int OrderResidueNum;
        private int OrderYetNum;
        /**
         * RefreshResidueNum is not computed from RefreshNum − RefreshNum4Used. With 4 bought and 1
         * used, the remaining count reads whatever the response sent. A caller that recomputes 4 −
         * 1 = 3 and a caller that reads the field can disagree if the service's numbers do not add
         * up.
         */
        private int RefreshNum;
        private int RefreshNum4Used;
        private int RefreshResidueNum;
        /**
         * The release and storage triples follow the same pattern: each Release and Store field is
         * stored separately, and the setters accept negative values as readily as positive ones.
         */
        private int ReleaseNum;
        private int ReleaseNum4Used;
        private int ReleaseResidueNum;
        private int StoreNum;
        private int StoreNum4Used;
        private int StoreResidueNum;

        public int getEntrustNum() {
            return EntrustNum;
        }

        public void setEntrustNum(int EntrustNum) {
            this.EntrustNum = EntrustNum;
        }

        public int getEntrustResidueNum() {
            return EntrustResidueNum;
        }

        public void setEntrustResidueNum(int EntrustResidueNum) {
            this.EntrustResidueNum = EntrustResidueNum;
        }

        public int getEntrustYetNum() {
            return EntrustYetNum;
        }

        public void setEntrustYetNum(int EntrustYetNum) {
            this.EntrustYetNum = EntrustYetNum;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int OrderNum) {
            this.OrderNum = OrderNum;
        }

        public int getOrderResidueNum() {
            return OrderResidueNum;
        }

        public void setOrderResidueNum(int OrderResidueNum) {
            this.OrderResidueNum = OrderResidueNum;
        }

        public int getOrderYetNum() {
            return OrderYetNum;
        }

        public void setOrderYetNum(int OrderYetNum) {
            this.OrderYetNum = OrderYetNum;
        }

        public int getRefreshNum() {
            return RefreshNum;
        }

        public void setRefreshNum(int RefreshNum) {
            this.RefreshNum = RefreshNum;
        }

        public int getRefreshNum4Used() {
            return RefreshNum4Used;
        }

        public void setRefreshNum4Used(int RefreshNum4Used) {
            this.RefreshNum4Used = RefreshNum4Used;
        }

        public int getRefreshResidueNum() {
            return RefreshResidueNum;
        }

        public void setRefreshResidueNum(int RefreshResidueNum) {
            this.RefreshResidueNum = RefreshResidueNum;
        }

        public int getReleaseNum() {
            return ReleaseNum;
        }

        public void setReleaseNum(int ReleaseNum) {
            this.ReleaseNum = ReleaseNum;
        }

        public int getReleaseNum4Used() {
            return ReleaseNum4Used;
        }

        public void setReleaseNum4Used(int ReleaseNum4Used) {
            this.ReleaseNum4Used = ReleaseNum4Used;
        }

        public int getReleaseResidueNum() {
            return ReleaseResidueNum;
        }

        public void setReleaseResidueNum(int ReleaseResidueNum) {
            this.ReleaseResidueNum = ReleaseResidueNum;
        }

        public int getStoreNum() {
            return StoreNum;
        }

        public void setStoreNum(int StoreNum) {
            this.StoreNum = StoreNum;
        }

        public int getStoreNum4Used() {
            return StoreNum4Used;
        }

        public void setStoreNum4Used(int StoreNum4Used) {
            this.StoreNum4Used = StoreNum4Used;
        }

        public int getStoreResidueNum() {
            return StoreResidueNum;
        }

        public void setStoreResidueNum(int StoreResidueNum) {
            this.StoreResidueNum = StoreResidueNum;
        }
    }
}
