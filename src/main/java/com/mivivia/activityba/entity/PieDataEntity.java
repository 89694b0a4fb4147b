/*
 * Immutable slice record: the three values are fixed by the constructor and only read back through
 * getters.
 */
package com.mivivia.activityba.entity;

/**
 * One slice of a pie chart: its name, its value and its colour (ARGB).
 */
public class PieDataEntity {

    private String name;
    private int value;
    private int color;

    public PieDataEntity(String name, int value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
