/*
 * Read-only option model with no setters, so isSelect keeps the value it was filled with and is
 * false when nothing sets it.
 */
package com.mivivia.activityba.entity;

/**
 * One option of a choice list: its name and whether it is chosen.
 */
public class ChooseParamBean {

    private String OptName;
    private boolean isSelect;

    public String getOptName() {
        return OptName;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
