/*
 * Carries an AgentID and a list of DataBean pairs, each linking a MenuRowId to a Sort number; the
 * classes only store and return these ints, and nothing checks that Sort values are unique or
 * contiguous.
 */
package com.mivivia.entity;

import java.util.List;

public class IndexSortInfo {

    private int AgentID;
    private List<DataBean> Data;

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int MenuRowId;
        private int Sort;

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }
        public int getMenuRowId() {
            return MenuRowId;
        }

        public void setMenuRowId(int MenuRowId) {
            this.MenuRowId = MenuRowId;
        }


    }
}
