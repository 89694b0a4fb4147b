/*
 * Holds the same Code, Msg, PM and Success envelope with Data as a list of HintPopInfo elements;
 * nothing is computed.
 */
package com.mivivia.entity;

import java.util.List;

public class SuccessDatasInfo {

    private int Code;
    private String Msg;
    private int PM;
    private boolean Success;
    /**
     * Null until set; getData returns the stored list itself, so callers that change it change
     * this object's data.
     */
    private List<HintPopInfo> Data;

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

    public List<HintPopInfo> getData() {
        return Data;
    }

    public void setData(List<HintPopInfo> Data) {
        this.Data = Data;
    }

}
