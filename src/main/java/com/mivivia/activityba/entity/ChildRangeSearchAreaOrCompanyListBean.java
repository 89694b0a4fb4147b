/*
 * Mutable node of a recursive area and company tree. Each node carries a list of nodes of its own
 * type, so the type itself puts no limit on depth. Every field can be set, so the app can build or
 * relabel nodes after parsing.
 */
package com.mivivia.activityba.entity;

import java.util.List;

/**
 * One node of the area and company tree: its id, its parent's id, its level and type, and its
 * children. Isselecte is set by the app.
 */
public class ChildRangeSearchAreaOrCompanyListBean {

    private int ID;
    private String Name;
    private int Type;
    private int Level;
    private int ParentID;
    /**
     * Defaults to false, so a parsed node starts unselected.
     */
    private boolean Isselecte;
    /**
     * Holds child nodes of this same type; it is null until set or filled from the reply.
     */
    private List<ChildRangeSearchAreaOrCompanyListBean> ChildRangeSearchAreaOrCompanyList;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public int getParentID() {
        return ParentID;
    }

    public void setParentID(int ParentID) {
        this.ParentID = ParentID;
    }

    public boolean isselecte() {
        return Isselecte;
    }

    public void setIsselecte(boolean Isselecte) {
        this.Isselecte = Isselecte;
    }

    public void setChildRangeSearchAreaOrCompanyList(List<ChildRangeSearchAreaOrCompanyListBean> list) {
        ChildRangeSearchAreaOrCompanyList = list;
    }
}
