/*
 * Holds a result envelope with a numeric code, a message, a success flag and a list of DataBean
 * entries, each carrying a customer ID, a building's ID and name, an add time, commission text and
 * unit, and several int flags. Every member is a plain field with a getter and setter, and no
 * method validates, copies or derives anything, so callers must read Success and check for a null
 * list themselves.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class ClientDetailsInfo {

    private int Code;
    private String Msg;
    private boolean Success;
    /**
     * Starts as null rather than an empty list until setData is called, so iterate only after a
     * null check; the getter returns the stored list itself, so changes made through it show here.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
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

    /**
     * Only this nested type is Serializable, not the outer envelope, so only single entries can go
     * through Java serialization. With no serialVersionUID declared, the runtime derives one from
     * the class shape, so adding or removing fields makes earlier serialized forms unreadable.
     */
    public static class DataBean implements Serializable{

        private String AddTime;
        private int BuildingID;
        private String BuildingName;
        /**
         * Commission and its unit are kept as separate strings that are never parsed or joined
         * here, so any display formatting is left to callers.
         */
        private String Commission;
        private String Commission_Unit;
        private int CustomerID;
        private int IsAgentLook;
        private int CustomerState;
        private int sdcz;
        private int gjInfo;

        public int getGjInfo() {
            return gjInfo;
        }

        public void setGjInfo(int gjInfo) {
            this.gjInfo = gjInfo;
        }

        public int getSdcz() {
            return sdcz;
        }

        public void setSdcz(int sdcz) {
            this.sdcz = sdcz;
        }

        public int getCustomerState() {
            return CustomerState;
        }

        /**
         * Assigns without this., which works because the parameter name differs in case from the
         * field CustomerState.
         */
        public void setCustomerState(int customerState) {
            CustomerState = customerState;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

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

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public int getIsAgentLook() {
            return IsAgentLook;
        }

        public void setIsAgentLook(int IsAgentLook) {
            this.IsAgentLook = IsAgentLook;
        }
    }
}
