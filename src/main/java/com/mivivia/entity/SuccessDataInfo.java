/*
 * Holds a Code, Msg, PM and Success envelope whose Data is a single int; each accessor reads or
 * overwrites one field.
 */
package com.mivivia.entity;

public class SuccessDataInfo {

    private int Code;
    /**
     * Data is a primitive int, so it reads 0 until set and cannot represent an absent value.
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
