/*
 * Holds one selectable filter option: its ParamID, its display ParamName, the Type that says which
 * filter group it belongs to, a Level and a mutable isselecte flag that starts false.
 */
package com.mivivia.entity;

public class ESFFilterInfo {
    // 索引
    private int ParamID;
    //筛选的名称
    private String ParamName;
    //当前的type(筛选的第几项)
    private int Type;
    //判断是否筛选中
    private boolean isselecte;
    // 等级
    private  int Level;

    public boolean isselecte() {
        return isselecte;
    }

    /**
     * Nothing here clears isselecte on other options with the same Type, so any single-choice rule
     * within a group must be kept by the caller.
     */
    public void setIsselecte(boolean isselecte) {
        this.isselecte = isselecte;
    }

    public String getParamName() {
        return ParamName;
    }

    public void setParamName(String ParamName) {
        this.ParamName = ParamName;
    }

    public int getParamID() {
        return ParamID;
    }

    public void setParamID(int ParamID) {
        this.ParamID = ParamID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }
}
