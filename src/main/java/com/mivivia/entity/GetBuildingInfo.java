/*
 * Holds a building lookup response whose Data is a list of entries, each with an AreaName,
 * BuildingAddress, BuildingCode and BuildingName, alongside Code, an int Msg and Success.
 */
package com.mivivia.entity;

import java.util.List;

public class GetBuildingInfo {

    /**
     * Code : 10000
     * Msg : 0
     * Success : true
     */

    private int Code;
    private int Msg;
    private boolean Success;
    /**
     * Data is a List here rather than a single object, and it is null until set, so an empty
     * result and an unset field need separate checks: isEmpty for one and null for the other.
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

    public static class DataBean {
        /**
         * AreaName : 东四环
         * BuildingCode : 8155411
         * BuildingName : 北沙滩小区
         */

        private String AreaName;
        /**
         * BuildingAddress is not in the sample entry, so it stays null when only the sample's keys
         * are filled.
         */
        private String BuildingAddress;
        /**
         * BuildingCode is a String although the sample value 8155411 is all digits, so it is
         * compared with equals, not as a number.
         */
        private String BuildingCode;
        private String BuildingName;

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
