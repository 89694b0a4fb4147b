/*
 * Reply model for the brand-report filters: Data is a list of groups, each a label with options of
 * the resold-search ParamData type.
 */
package com.mivivia.activityba.entity;

import com.mivivia.entity.MyReSoldSearchInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Response for the filters of the brand report: labelled groups of options.
 */
public class CompanySearchInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One labelled group. Serializable because the groups travel between screens in an Intent.
     */
    public static class DataBean implements Serializable {

        private String LabelName;
        /**
         * Java serialization of a group needs ParamData to be Serializable as well, since it is
         * written along with the group.
         */
        private List<MyReSoldSearchInfo.ParamData> KvList;

        public String getLabelName() {
            return LabelName;
        }

        public List<MyReSoldSearchInfo.ParamData> getKvList() {
            return KvList;
        }

        public void setKvList(List<MyReSoldSearchInfo.ParamData> KvList) {
            this.KvList = KvList;
        }
    }
}
