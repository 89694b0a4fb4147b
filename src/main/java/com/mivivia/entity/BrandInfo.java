/*
 * Holds top-level Code, Msg, PM and Success plus a list of DataBean entries, each an ID, a logo
 * string and a name, read and written through plain accessors.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 楼盘对应的品牌
 */

public class BrandInfo {

    private int Code;
    /**
     * Msg is an int in this class, not the String used by the other response classes, so shared
     * code that expects text cannot read it here.
     */
    private int Msg;
    private int PM;
    private boolean Success;
    /**
     * Null until setData runs; the list is kept by reference.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int BrandID;
        private String BrandLogo;
        private String BrandName;

        public int getBrandID() {
            return BrandID;
        }

        public void setBrandID(int BrandID) {
            this.BrandID = BrandID;
        }

        public String getBrandLogo() {
            return BrandLogo;
        }

        public void setBrandLogo(String BrandLogo) {
            this.BrandLogo = BrandLogo;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }
    }
}
