/*
 * Holds a response whose DataBean bundles an AgentAddressBean, three descriptive strings, and two
 * lists of choices, InvoiceTypeBean and OrderInvoiceTypeBean, each with a ParamID, a ParamName and
 * a selection flag. Of these classes only AgentAddressBean implements Serializable, so an address
 * can be passed alone where Serializable is required but the objects around it cannot. The two
 * choice classes have the same shape but name their flag accessors differently
 * (isSelected/setSelected versus isSelect/setSelect), so code handling both lists must use the
 * right pair for each. Every method only reads or writes its own field.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class InvoiceInfo {

    private int Code;
    private DataBean Data;
    /**
     * Msg and PM are both plain ints here, so neither can hold text or a paging object.
     */
    private int Msg;
    private int PM;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int msg) {
        Msg = msg;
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

    public void setSuccess(boolean success) {
        Success = success;
    }

    public static class DataBean {

        /**
         * May be null; getAgentAddress returns the stored object itself, so edits to it change
         * this DataBean's address.
         */
        private AgentAddressBean AgentAddress;
        private String InvoiceTypeTitle;
        private String OrderInvoice;
        private String UDIDExplain;
        /**
         * Both choice lists are null until set, and they keep the order in which they were stored.
         */
        private List<InvoiceTypeBean> InvoiceType;
        private List<OrderInvoiceTypeBean> OrderInvoiceType;

        public AgentAddressBean getAgentAddress() {
            return AgentAddress;
        }

        public void setAgentAddress(AgentAddressBean AgentAddress) {
            this.AgentAddress = AgentAddress;
        }

        public String getInvoiceTypeTitle() {
            return InvoiceTypeTitle;
        }

        public void setInvoiceTypeTitle(String InvoiceTypeTitle) {
            this.InvoiceTypeTitle = InvoiceTypeTitle;
        }

        public String getOrderInvoice() {
            return OrderInvoice;
        }

        public void setOrderInvoice(String OrderInvoice) {
            this.OrderInvoice = OrderInvoice;
        }

        public String getUDIDExplain() {
            return UDIDExplain;
        }

        public void setUDIDExplain(String UDIDExplain) {
            this.UDIDExplain = UDIDExplain;
        }

        public List<InvoiceTypeBean> getInvoiceType() {
            return InvoiceType;
        }

        public void setInvoiceType(List<InvoiceTypeBean> InvoiceType) {
            this.InvoiceType = InvoiceType;
        }

        public List<OrderInvoiceTypeBean> getOrderInvoiceType() {
            return OrderInvoiceType;
        }

        public void setOrderInvoiceType(List<OrderInvoiceTypeBean> OrderInvoiceType) {
            this.OrderInvoiceType = OrderInvoiceType;
        }

        public static class AgentAddressBean implements Serializable{

            private String Area;
            /**
             * Code and RowID are ints, while every other address part, Mobile included, is a
             * String kept as given with no format check.
             */
            private int Code;
            private String ConsigneeName;
            private String CreateDate;
            private String DetailAddress;
            private String Mobile;
            private int RowID;
            private String Street;

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public int getCode() {
                return Code;
            }

            public void setCode(int Code) {
                this.Code = Code;
            }

            public String getConsigneeName() {
                return ConsigneeName;
            }

            public void setConsigneeName(String ConsigneeName) {
                this.ConsigneeName = ConsigneeName;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getDetailAddress() {
                return DetailAddress;
            }

            public void setDetailAddress(String DetailAddress) {
                this.DetailAddress = DetailAddress;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public int getRowID() {
                return RowID;
            }

            public void setRowID(int RowID) {
                this.RowID = RowID;
            }

            public String getStreet() {
                return Street;
            }

            public void setStreet(String Street) {
                this.Street = Street;
            }
        }

        public static class InvoiceTypeBean {
            private int ParamID;

            public int getParamID() {
                return ParamID;
            }

            public void setParamID(int paramID) {
                ParamID = paramID;
            }

            public String getParamName() {
                return ParamName;
            }

            public void setParamName(String paramName) {
                ParamName = paramName;
            }

            private String ParamName;
            /**
             * Starts false and is changed only by setSelected; nothing here clears the flag on
             * other items of the list, so keeping a single selection is up to the caller.
             */
            private  boolean isSelected;

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public boolean isSelected() {
                return isSelected;
            }
        }

        public static class OrderInvoiceTypeBean {
            private int ParamID;

            public int getParamID() {
                return ParamID;
            }

            public void setParamID(int paramID) {
                ParamID = paramID;
            }

            public String getParamName() {
                return ParamName;
            }

            public void setParamName(String paramName) {
                ParamName = paramName;
            }

            private String ParamName;

            /**
             * Named isSelect, with accessors isSelect and setSelect; like InvoiceTypeBean's flag
             * it starts false and is not tied to the other items in its list.
             */
            private  boolean isSelect;

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public boolean isSelect() {
                return isSelect;
            }
        }
    }
}
