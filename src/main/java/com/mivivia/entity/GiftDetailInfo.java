/*
 * Holds one response: a success flag, an int code, message and index fields, and a nested DataBean
 * describing a single goods item. Nothing is computed here. Each getter returns the field as last
 * set, and each setter overwrites it without checks. Until a setter runs, int fields read 0, the
 * boolean reads false and object fields read null, so callers must check getData() for null before
 * reading the item.
 */
package com.mivivia.entity;

public class GiftDetailInfo {

    private int AgentID;
    private int Code;
    /**
     * Shared by reference: getData returns the same DataBean instance that setData stored, so
     * edits made through it also change this object's item.
     */
    private DataBean Data;
    private int DataBaseIndex;
    /**
     * Typed int here, unlike the String message field in HouseDescriptionInfo, so a text value
     * cannot be stored in it.
     */
    private int Msg;
    private int PM;
    private boolean Success;

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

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
     * Static nested type, so it can be created and passed on without an outer GiftDetailInfo
     * instance. It holds the item's counts and id as ints and its name, rule, detail and thumbnail
     * as Strings.
     */
    public static class DataBean {

        private int Goods_CoinsCnt;
        private String Goods_ExchangeDetail;
        private int Goods_IdenID;
        private String Goods_Name;
        private String Goods_Rule;
        /**
         * Stored exactly as given: no code here ties this count to Goods_Used or keeps it
         * non-negative.
         */
        private int Goods_Surplus;
        private String Goods_Thumbnails;
        private int Goods_Used;

        public int getGoods_CoinsCnt() {
            return Goods_CoinsCnt;
        }

        public void setGoods_CoinsCnt(int Goods_CoinsCnt) {
            this.Goods_CoinsCnt = Goods_CoinsCnt;
        }

        public String getGoods_ExchangeDetail() {
            return Goods_ExchangeDetail;
        }

        public void setGoods_ExchangeDetail(String Goods_ExchangeDetail) {
            this.Goods_ExchangeDetail = Goods_ExchangeDetail;
        }

        public int getGoods_IdenID() {
            return Goods_IdenID;
        }

        public void setGoods_IdenID(int Goods_IdenID) {
            this.Goods_IdenID = Goods_IdenID;
        }

        public String getGoods_Name() {
            return Goods_Name;
        }

        public void setGoods_Name(String Goods_Name) {
            this.Goods_Name = Goods_Name;
        }

        public String getGoods_Rule() {
            return Goods_Rule;
        }

        public void setGoods_Rule(String Goods_Rule) {
            this.Goods_Rule = Goods_Rule;
        }

        public int getGoods_Surplus() {
            return Goods_Surplus;
        }

        public void setGoods_Surplus(int Goods_Surplus) {
            this.Goods_Surplus = Goods_Surplus;
        }

        public String getGoods_Thumbnails() {
            return Goods_Thumbnails;
        }

        public void setGoods_Thumbnails(String Goods_Thumbnails) {
            this.Goods_Thumbnails = Goods_Thumbnails;
        }

        public int getGoods_Used() {
            return Goods_Used;
        }

        public void setGoods_Used(int Goods_Used) {
            this.Goods_Used = Goods_Used;
        }
    }
}
