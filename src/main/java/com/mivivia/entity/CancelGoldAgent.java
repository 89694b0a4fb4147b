/*
 * Holds five values, Code, Data, Msg, PM and Success, set and read through plain accessors with no
 * checks or derived values.
 */
package com.mivivia.entity;

/**
 * 取消独家代理
 */

public class CancelGoldAgent {

    private int Code;
    /**
     * Data is a single int here rather than a nested object or list, so it starts at 0 and cannot
     * be null.
     */
    private int Data;
    private String Msg;
    private int PM;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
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
}
