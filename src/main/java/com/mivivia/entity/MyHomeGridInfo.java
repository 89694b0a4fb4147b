/*
 * Holds the response that drives a menu grid: Success, Code, AgentID, PM and Msg kept as Object,
 * and a DataBean with a list of MyOperationBean entries. Each entry carries a menu name, image
 * URL, value, type, region, sort, enable flag, row id and a list of SubOperation items, and
 * toString prints them all. No method here orders or filters the list by Sort or IsEnable, and
 * Data and its list stay null until set.
 */
package com.mivivia.entity;

import java.util.List;

public class MyHomeGridInfo {

    private boolean Success;
    /**
     * PM and Msg are typed Object, so they take any value, null included, and callers must check
     * and cast before use.
     */
    private Object PM;
    private int AgentID;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public Object getPM() {
        return PM;
    }

    public void setPM(Object PM) {
        this.PM = PM;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int AgentID) {
        this.AgentID = AgentID;
    }

    /**
     * These fields are declared after the accessors above; Java does not care about that order, so
     * the accessors still reach them.
     */
    private DataBean Data;
    private Object Msg;
    /**
     * 状态码
     */
    private int Code;


    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public static class DataBean {

        private List<MyOperationBean> MyOperation;

        public List<MyOperationBean> getMyOperation() {
            return MyOperation;
        }

        public void setMyOperation(List<MyOperationBean> MyOperation) {
            this.MyOperation = MyOperation;
        }

        public static class MyOperationBean {
            /**
             * Stored as an int, not a boolean; which values mean enabled is not decided in this
             * class.
             */
            private int IsEnable;
            private String MenuImageUrl;
            private String MenuName;
            private int MenuValue;
            private String Region;
            private int RowId;
            private int Sort;

            /**
             * The field and its element type share the name SubOperation; where a type is expected
             * the name means the type, elsewhere the field.
             */
            private List<SubOperation> SubOperation;
            private int Type;

            public List<SubOperation> getSubOperation() {
                return SubOperation;
            }

            /**
             * The lowercase parameter name differs from the field, so the bare assignment writes
             * the field.
             */
            public void setSubOperation(List<SubOperation> subOperation) {
                SubOperation = subOperation;
            }

            @Override
            public String toString() {
                // Strings are printed in single quotes and ints bare; SubOperation prints through
                // the list's own toString, so each element's toString decides how sub-items
                // appear, and a null list prints as null.
                return "MyOperationBean{" +
                        "RowId=" + RowId +
                        ", MenuName='" + MenuName + '\'' +
                        ", MenuValue=" + MenuValue +
                        ", MenuImageUrl='" + MenuImageUrl + '\'' +
                        ", Type=" + Type +
                        ", Region='" + Region + '\'' +
                        ", Sort=" + Sort +
                        ", IsEnable=" + IsEnable +
                        ", SubOperation=" + SubOperation +
                        '}';
            }

            public int getRowId() {
                return RowId;
            }

            public void setRowId(int RowId) {
                this.RowId = RowId;
            }

            public String getMenuName() {
                return MenuName;
            }

            public void setMenuName(String MenuName) {
                this.MenuName = MenuName;
            }

            public int getMenuValue() {
                return MenuValue;
            }

            public void setMenuValue(int MenuValue) {
                this.MenuValue = MenuValue;
            }

            public String getMenuImageUrl() {
                return MenuImageUrl;
            }

            public void setMenuImageUrl(String MenuImageUrl) {
                this.MenuImageUrl = MenuImageUrl;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getRegion() {
                return Region;
            }

            public void setRegion(String Region) {
                this.Region = Region;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public int getIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(int IsEnable) {
                this.IsEnable = IsEnable;
            }

        }
    }
}
