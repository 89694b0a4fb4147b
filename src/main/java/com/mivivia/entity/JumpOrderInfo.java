/*
 * Carries the chosen houses as a list of OrderInfo entries, each a building name, an int code and
 * a check flag. The outer class is not Serializable, so the list or its entries, not this wrapper,
 * must be what crosses screens.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The houses chosen for an appointment or entrust refresh, handed from the house list to the
 * order screens.
 */
public class JumpOrderInfo {

    private List<OrderInfo> list;

    public List<OrderInfo> getList() {
        return list;
    }

    public void setList(List<OrderInfo> list) {
        this.list = list;
    }

    /**
     * One house: its name and code. Serializable so the list can be put in an Intent.
     */
    public static class OrderInfo implements Serializable {

        private String BuildingName;
        private int Code;
        /**
         * check is not part of the house data; it records whether this house is ticked, and as a
         * plain field it is written out with the rest when the entry is serialized.
         */
        private boolean check;

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
