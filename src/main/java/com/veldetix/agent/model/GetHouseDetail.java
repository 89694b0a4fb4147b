/*
 * Describes a building as text fields, a map position, one Rules record and four lists of nested
 * records; every nested type is a static class holding only public fields.
 */
package com.veldetix.agent.model;

import java.util.List;

public class GetHouseDetail {
    public String BuildingName;
    public String BuildingParameter;
    public String BuildingDetails;
    public String ImageUrl;
    public String BuildingMean;
    public String BuildingAddress;
    /**
     * Boxed Double, so XBaiDu and YBaidu are null rather than 0 when unset.
     */
    public Double XBaiDu;
    public Double YBaidu;
    public Rules Rule;
    /**
     * These lists start null, not empty, until assigned.
     */
    public List<ActivityList> ActivityList;
    public List<HuXingList> HuXingList;
    public List<CommissionList> CommissionList;
    public List<UserList> UserList;

    public static class Rules {
        public String CooperateDate;
        public String CooperateSource;
        public String CommissionCycle;
        public String CommissionCompany;
        public String RuleDetails;
        public String HuCount;
    }

    public static class ActivityList {
        public String NewsTitle;
        public String NewsContens;
    }

    /**
     * A separate type from GetMoreHuXing.HuXingList despite the matching fields, so an instance of
     * one cannot be assigned to the other.
     */
    public static class HuXingList {
        public String Count;
        public String Dong;
        public String Acreage;
        public String HuXingName;
        public String HuXingDetail;
        public String HuXingImageUrl;
        public String IsSell;
    }

    public static class CommissionList {
        public String CommissionAmount;
        public String CommissionDetails;
    }

    public static class UserList {
        public String UserName;
        public String Mobile;
    }
}
