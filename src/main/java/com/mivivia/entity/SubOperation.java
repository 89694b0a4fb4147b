/*
 * Serializable holder for one menu entry: a row id, name, value, image URL, region, sort key,
 * enable flag and a nested SubOperation value of type Object. Each accessor reads or overwrites
 * one field.
 */
package com.mivivia.entity;

import java.io.Serializable;

/**
 * 二级操作项
 */

public class SubOperation implements Serializable {

    private int RowId;
    private String MenuName;
    private int MenuValue;
    private String MenuImageUrl;
    private String Region;
    /**
     * Sort is stored only; nothing here orders entries by it.
     */
    private int Sort;
    /**
     * IsEnable is an int, not a boolean, and the class attaches no meaning to any particular
     * value.
     */
    private int IsEnable;
    /**
     * Declared as Object, so it can hold any value; Java serialization of a SubOperation throws
     * NotSerializableException when the value held here is not itself Serializable.
     */
    private Object SubOperation;

    public int getRowId() {
        return RowId;
    }

    public void setRowId(int RowId) {
        this.RowId = RowId;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }

    public int getMenuValue() {
        return MenuValue;
    }

    public void setMenuValue(int MenuValue) {
        this.MenuValue = MenuValue;
    }

    public String getMenuImageUrl() {
        return MenuImageUrl;
    }

    public void setMenuImageUrl(String MenuImageUrl) {
        this.MenuImageUrl = MenuImageUrl;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int IsEnable) {
        this.IsEnable = IsEnable;
    }

    public Object getSubOperation() {
        return SubOperation;
    }

    public void setSubOperation(Object SubOperation) {
        this.SubOperation = SubOperation;
    }
}
