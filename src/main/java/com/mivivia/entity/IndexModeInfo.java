/*
 * Holds a response whose Data splits menu entries into three lists: Sorted and NotSort, both of
 * NotSortBean, and Bottom, of BottomBean. NotSortBean and BottomBean declare the same fields and
 * accessors but are unrelated types, so an entry can only move between Bottom and the other two
 * lists by copying its values into a new object. Msg and DataBaseIndex are typed Object, as are
 * each entry's CreateDate and ModifyDate, so callers must check the runtime type before using
 * them. No method does more than read or write its field.
 */
package com.mivivia.entity;

import java.util.List;

public class IndexModeInfo {

    private int AgentID;
    /**
     * Typed Object; whatever value is stored comes back unchanged, and it may be null.
     */
    private Object DataBaseIndex;
    private DataBean Data;

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object msg) {
        Msg = msg;
    }

    /**
     * The field sits after its accessors; Java does not require fields to be declared before use
     * inside a class, so the placement has no effect.
     */
    private Object Msg;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    private boolean Success;

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

    public Object getDataBaseIndex() {
        return DataBaseIndex;
    }

    public void setDataBaseIndex(Object DataBaseIndex) {
        this.DataBaseIndex = DataBaseIndex;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Sorted has the same element type as NotSort, so one NotSortBean object can be placed in
         * either list.
         */
        private List<NotSortBean> Sorted;

        public List<NotSortBean> getSorted() {
            return Sorted;
        }

        public void setSorted(List<NotSortBean> sorted) {
            Sorted = sorted;
        }

        public List<NotSortBean> getNotSort() {
            return NotSort;
        }

        public void setNotSort(List<NotSortBean> notSort) {
            NotSort = notSort;
        }

        public List<BottomBean> getBottom() {
            return Bottom;
        }

        public void setBottom(List<BottomBean> bottom) {
            Bottom = bottom;
        }

        /**
         * All three lists are null until set, and their getters return the stored references, not
         * copies.
         */
        private List<NotSortBean> NotSort;
        private List<BottomBean> Bottom;

        /**
         * One menu entry: RowId, name, image URL and description, plus int flags Type, IsStart and
         * IsEnable and a Sort position; nothing here checks the flags against any range.
         */
        public static class NotSortBean {

            private int RowId;
            private String MenuName;
            private String MenuImageUrl;
            private String MenuDescription;
            private int Type;
            private int IsStart;
            /**
             * Sort is only a stored number; no method here orders any list by it.
             */
            private int Sort;

            public int getIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(int isEnable) {
                IsEnable = isEnable;
            }

            public int getRowId() {
                return RowId;
            }

            public void setRowId(int rowId) {
                RowId = rowId;
            }

            public String getMenuName() {
                return MenuName;
            }

            public void setMenuName(String menuName) {
                MenuName = menuName;
            }

            public String getMenuImageUrl() {
                return MenuImageUrl;
            }

            public void setMenuImageUrl(String menuImageUrl) {
                MenuImageUrl = menuImageUrl;
            }

            public String getMenuDescription() {
                return MenuDescription;
            }

            public void setMenuDescription(String menuDescription) {
                MenuDescription = menuDescription;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            public int getIsStart() {
                return IsStart;
            }

            public void setIsStart(int isStart) {
                IsStart = isStart;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int sort) {
                Sort = sort;
            }

            private int IsEnable;

            public Object getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(Object createDate) {
                CreateDate = createDate;
            }

            public Object getModifyDate() {
                return ModifyDate;
            }

            public void setModifyDate(Object modifyDate) {
                ModifyDate = modifyDate;
            }

            /**
             * These are Object rather than String or a date type, so values come back exactly as
             * stored and need a type check before use.
             */
            private Object CreateDate;
            private Object ModifyDate;
        }

        /**
         * Declares the same fields and accessors as NotSortBean, but a change to one class's
         * fields is not picked up by the other.
         */
        public static class BottomBean {

            private int RowId;
            private String MenuName;
            private String MenuImageUrl;
            private String MenuDescription;
            private int Type;
            private int IsStart;
            private int Sort;

            public int getIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(int isEnable) {
                IsEnable = isEnable;
            }

            private int IsEnable;

            public int getRowId() {
                return RowId;
            }

            public void setRowId(int rowId) {
                RowId = rowId;
            }

            public String getMenuName() {
                return MenuName;
            }

            public void setMenuName(String menuName) {
                MenuName = menuName;
            }

            public String getMenuImageUrl() {
                return MenuImageUrl;
            }

            public void setMenuImageUrl(String menuImageUrl) {
                MenuImageUrl = menuImageUrl;
            }

            public String getMenuDescription() {
                return MenuDescription;
            }

            public void setMenuDescription(String menuDescription) {
                MenuDescription = menuDescription;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            public int getIsStart() {
                return IsStart;
            }

            public void setIsStart(int isStart) {
                IsStart = isStart;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int sort) {
                Sort = sort;
            }

            public Object getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(Object createDate) {
                CreateDate = createDate;
            }

            public Object getModifyDate() {
                return ModifyDate;
            }

            public void setModifyDate(Object modifyDate) {
                ModifyDate = modifyDate;
            }

            private Object CreateDate;
            private Object ModifyDate;


        }
    }
}
