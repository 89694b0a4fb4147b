/*
 * Holds a bare status response with only Code, Msg and Success and no data payload; Success reads
 * false and Code 0 until set.
 */
package com.mivivia.entity;

public class ModifyNumSuccessInfo {

    private int Code;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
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
