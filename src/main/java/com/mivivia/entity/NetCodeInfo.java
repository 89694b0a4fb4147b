/*
 * Mutable holder for a reply made of an int code, a success flag, int Msg and PM slots and one
 * nested payload. Every field keeps its Java default (0, false, null) until its setter runs, and
 * no setter checks its input.
 */
package com.mivivia.entity;

/**
 * 网络数据格式
 */
public class NetCodeInfo {

    private int Code;
    /**
     * Null until setData runs, so check getData() before reading the payload.
     */
    private DataBean Data;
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
     * Payload made of two independent strings. FileStream is kept as text, and nothing here
     * converts it to bytes or matches it against ContentType.
     */
    public static class DataBean {

        private String ContentType;
        private String FileStream;

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String ContentType) {
            this.ContentType = ContentType;
        }

        public String getFileStream() {
            return FileStream;
        }

        public void setFileStream(String FileStream) {
            this.FileStream = FileStream;
        }
    }
}
