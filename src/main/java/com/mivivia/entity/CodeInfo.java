/*
 * Groups three int identifiers for a building, a customer and an agent with plain accessors; each
 * defaults to 0 until set, so an unset ID reads the same as an ID of 0.
 */
package com.mivivia.entity;

public class CodeInfo {
    private int BuildingID;
    private int CustomerID;
    private int AgentID;



    public int getBuildingID() {
        return BuildingID;
    }

    public void setBuildingID(int buildingID) {
        BuildingID = buildingID;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int agentID) {
        AgentID = agentID;
    }
}
