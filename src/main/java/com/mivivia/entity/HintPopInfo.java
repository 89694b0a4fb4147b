/*
 * Simple mutable record of a parameter id, a name and a selected flag that starts false. Getters
 * return what the setters last stored, with no checks.
 */
package com.mivivia.entity;

public class HintPopInfo {
    private int ParamID;
    private String ParamName;
    private boolean isSelecte;

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    public int getParamID() {
        return ParamID;
    }

    public void setParamID(int paramID) {
        ParamID = paramID;
    }

    public String getParamName() {
        return ParamName;
    }

    public void setParamName(String paramName) {
        ParamName = paramName;
    }
}
