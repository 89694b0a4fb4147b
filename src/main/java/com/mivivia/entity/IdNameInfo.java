/*
 * Pairs an int id with a name. id has a setter but no getter, so only the name can be read back.
 */
package com.mivivia.entity;

/**
 * An id and a name, one tag of a CheckBoxAdapter.
 */
public class IdNameInfo {

    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
