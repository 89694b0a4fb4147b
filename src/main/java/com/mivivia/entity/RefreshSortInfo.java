/*
 * Holds a response with code, message, success flag and one data block carrying a single int,
 * DefaultRefresh.
 */
package com.mivivia.entity;

public class RefreshSortInfo {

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

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set, and any int is accepted. Data itself stays null until
         * setData is called, so getData().getDefaultRefresh() needs a null check first.
         */
        private int DefaultRefresh;

        public int getDefaultRefresh() {
            return DefaultRefresh;
        }

        public void setDefaultRefresh(int DefaultRefresh) {
            this.DefaultRefresh = DefaultRefresh;
        }
    }
}
