/*
 * Holds a mobile-code response whose Data is a single int beside Code, Msg and Success; Data is a
 * primitive, so it reads as 0 when never set.
 */
package com.mivivia.entity;

public class MobileCode {

    private int Code;
    private int Data;
    private String Msg;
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

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
