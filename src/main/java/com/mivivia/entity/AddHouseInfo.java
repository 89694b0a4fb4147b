/*
 * Wraps the list of buildings that the server offers for a customer record. Each DataBean carries
 * the building's id, name, type name, and commission amount with its unit, all as received. The
 * setters let the app change entries, for example the check flag on buildings picked on screen.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response for the buildings an agent can add to a customer record.
 */
public class AddHouseInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Serializable because the chosen buildings travel to RecordInfoActivity in an Intent.
     * Ischecked is set by the app, not by the server.
     */
    public static class DataBean implements Serializable {

        private int BuildingID;
        private String BuildingName;
        private String BuildingTypeName;
        /**
         * Commission and its unit arrive as separate strings and are stored without any
         * formatting.
         */
        private String Commission;
        private String Commission_Unit;
        /**
         * This is false by default in every new DataBean. As a plain field, it is carried along
         * when the bean is serialized.
         */
        private boolean Ischecked;

        public int getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(int BuildingID) {
            this.BuildingID = BuildingID;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public String getBuildingTypeName() {
            return BuildingTypeName;
        }

        public void setBuildingTypeName(String BuildingTypeName) {
            this.BuildingTypeName = BuildingTypeName;
        }

        public String getCommission() {
            return Commission;
        }

        public void setCommission(String Commission) {
            this.Commission = Commission;
        }

        public String getCommission_Unit() {
            return Commission_Unit;
        }

        public void setCommission_Unit(String Commission_Unit) {
            this.Commission_Unit = Commission_Unit;
        }

        public boolean ischecked() {
            return Ischecked;
        }

        public void setIschecked(boolean Ischecked) {
            this.Ischecked = Ischecked;
        }
    }
}
