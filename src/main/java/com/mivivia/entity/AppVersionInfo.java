/*
 * Holds a top-level Code, Msg and Success plus one DataBean with Status, UpdateAddress, VersionNum
 * and a list of text lines, InfoAry, all set and read through plain accessors with no checks.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * App版本更新信息
 */

public class AppVersionInfo {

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
         * Status and VersionNum are Strings, so any comparison of versions or states is left to
         * the caller; no parsing happens here.
         */
        private String Status;
        private String UpdateAddress;
        private String VersionNum;
        /**
         * Kept by reference and null until set, so callers iterating it must check for null first.
         */
        private List<String> InfoAry;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getUpdateAddress() {
            return UpdateAddress;
        }

        public void setUpdateAddress(String UpdateAddress) {
            this.UpdateAddress = UpdateAddress;
        }

        public String getVersionNum() {
            return VersionNum;
        }

        public void setVersionNum(String VersionNum) {
            this.VersionNum = VersionNum;
        }

        public List<String> getInfoAry() {
            return InfoAry;
        }

        public void setInfoAry(List<String> InfoAry) {
            this.InfoAry = InfoAry;
        }
    }
}
