/*
 * Holds a response with Code, Msg and Success and a Data object of three display strings, InfoOne,
 * InfoTwo and InfoThree, plus an IsExpired int. There is no PM field.
 */
package com.mivivia.entity;

/**
 * 浮动推荐
 */

public class FloatRecommendInfo {


    /**
     * Code : 10000
     * Data : {"InfoOne":"本月有效信息浏览0条","InfoThree":"为您推荐更多附近新房","InfoTwo":"本月看房团6批，还有999人位置","IsExpired":0}
     * Msg : 成功
     * Success : true
     */

    private int Code;
    /**
     * Data is null until set, so reading the info strings requires a null check even when Success
     * is true.
     */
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

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {
        /**
         * InfoOne : 本月有效信息浏览0条
         * InfoThree : 为您推荐更多附近新房
         * InfoTwo : 本月看房团6批，还有999人位置
         * IsExpired : 0
         */

        private String InfoOne;
        /**
         * The three strings are stored as finished sentences with their numbers inside
         * ("本月看房团6批，还有999人位置" in the sample), so no count is kept as a separate field.
         */
        private String InfoThree;
        private String InfoTwo;
        /**
         * IsExpired is an int, 0 in the sample and 0 by default, so reading it back cannot tell a
         * missing value from a sent 0.
         */
        private int IsExpired;

        public String getInfoOne() {
            return InfoOne;
        }

        public void setInfoOne(String InfoOne) {
            this.InfoOne = InfoOne;
        }

        public String getInfoThree() {
            return InfoThree;
        }

        public void setInfoThree(String InfoThree) {
            this.InfoThree = InfoThree;
        }

        public String getInfoTwo() {
            return InfoTwo;
        }

        public void setInfoTwo(String InfoTwo) {
            this.InfoTwo = InfoTwo;
        }

        public int getIsExpired() {
            return IsExpired;
        }

        public void setIsExpired(int IsExpired) {
            this.IsExpired = IsExpired;
        }

   }
}
