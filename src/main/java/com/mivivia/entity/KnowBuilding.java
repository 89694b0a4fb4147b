/*
 * Holds one building-list response: Code, Msg and PM kept as ints, a Success flag, and Data, a
 * list of DataBean rows. Every member is a plain field with a getter and setter, so nothing here
 * derives or checks values. If a field-based JSON mapper such as Gson fills the object, renaming a
 * capitalised field changes which key fills it.
 */
package com.mivivia.entity;

import java.util.List;

public class KnowBuilding {

    private int Code;
    private int Msg;
    private int PM;
    private boolean Success;

    /**
     * Data stays null until set, and getData hands back the stored list itself, so a caller that
     * changes the list changes this object's list.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
        this.Msg = Msg;
    }

    public int getPM() {
        return PM;
    }

    public void setPM(int PM) {
        this.PM = PM;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One building row: an int AgentReBuildingID plus area, address, code and name as strings;
     * because BuildingCode is a String, leading zeros or letters in a code are kept as given.
     */
    public static class DataBean {
        private int AgentReBuildingID;
        private String AreaName;
        private String BuildingAddress;
        private String BuildingCode;
        private String BuildingName;

        public int getAgentReBuildingID() {
            return AgentReBuildingID;
        }

        public void setAgentReBuildingID(int AgentReBuildingID) {
            this.AgentReBuildingID = AgentReBuildingID;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getBuildingAddress() {
            return BuildingAddress;
        }

        public void setBuildingAddress(String BuildingAddress) {
            this.BuildingAddress = BuildingAddress;
        }

        public String getBuildingCode() {
            return BuildingCode;
        }

        public void setBuildingCode(String BuildingCode) {
            this.BuildingCode = BuildingCode;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }
    }
}
