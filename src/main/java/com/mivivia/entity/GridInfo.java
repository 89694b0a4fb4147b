/*
 * Mutable, serializable holder for one grid entry's name, flags, row id, image URL, description
 * and enable value. It is filled through either constructor or by writing its public fields
 * directly.
 */
package com.mivivia.entity;

import java.io.Serializable;

public class GridInfo implements Serializable {


    public String name;
    public boolean isediter;
    public boolean ischeck;

    public int RowId;
    public String imageurl;
    public String MenuDescription;
    public int IsEnable;

    /**
     * Leaves every field at its default: null, false or 0.
     */
    public GridInfo() {
    }

    public GridInfo(String name, boolean isediter, boolean ischeck, boolean ischeck2,
                    int rowId, String imageurl, String menuDescription, int isEnable) {
        this.name = name;
        this.isediter = isediter;
        this.ischeck = ischeck;

        RowId = rowId;
        this.imageurl = imageurl;
        MenuDescription = menuDescription;
        IsEnable = isEnable;
    }

}
