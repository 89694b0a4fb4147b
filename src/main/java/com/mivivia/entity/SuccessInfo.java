/*
 * Holds a Code, Msg and Success envelope with an untyped Data value and no PM field.
 */
package com.mivivia.entity;

public class SuccessInfo {

    private int Code;
    private String Msg;
    private boolean Success;
    /**
     * Data is typed Object, so callers must check its runtime type before casting.
     */
    private Object Data;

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

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }
}
