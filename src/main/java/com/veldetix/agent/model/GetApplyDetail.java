/*
 * Holds five string fields, with ApplyPrice and ApplyTime also kept as text.
 */
package com.veldetix.agent.model;

public class GetApplyDetail {
    public String BuildingName;
    public String ApplyPrice;
    public String CustomerName;
    public String Mobile;
    public String ApplyTime;
}
