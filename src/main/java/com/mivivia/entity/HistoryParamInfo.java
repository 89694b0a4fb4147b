/*
 * Holds a parameter-list response: the success, code and message fields plus a DataBean with one
 * HouseParamBean and a list of CustomerParamBean groups. Each group carries a label, an int
 * operation type and its own list of ListParamBean options, each with an id, a name and a selected
 * flag starting false. Nothing is computed: getters return stored references and setters overwrite
 * them. Flipping a selected flag through an object obtained from a getter therefore changes it for
 * every holder of that object.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryParamInfo {

    private int Code;
    private DataBean Data;
    private int Msg;
    private int PM;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
        this.Msg = Msg;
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

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        /**
         * One house group but a list of customer groups. The two use different ListParamBean
         * classes, so their option lists cannot be assigned to each other.
         */
        private HouseParamBean HouseParam;
        private List<CustomerParamBean> CustomerParam;

        public HouseParamBean getHouseParam() {
            return HouseParam;
        }

        public void setHouseParam(HouseParamBean HouseParam) {
            this.HouseParam = HouseParam;
        }

        public List<CustomerParamBean> getCustomerParam() {
            return CustomerParam;
        }

        public void setCustomerParam(List<CustomerParamBean> CustomerParam) {
            this.CustomerParam = CustomerParam;
        }

        public static class HouseParamBean {
            private String LabelName;
            private int OperationType;
            private List<ListParamBean> ListParam;

            public String getLabelName() {
                return LabelName;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public List<ListParamBean> getListParam() {
                return ListParam;
            }

            public void setListParam(List<ListParamBean> ListParam) {
                this.ListParam = ListParam;
            }

            /**
             * Not Serializable, unlike CustomerParamBean.ListParamBean, so only the customer
             * option type can be written with Java object serialization.
             */
            public static class ListParamBean {

                private int ParamID;
                private String ParamName;

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                /**
                 * Declared after its accessors, which Java allows. Like the other fields it starts
                 * at its default, false.
                 */
                private boolean isSelected;
                public int getParamID() {
                    return ParamID;
                }

                public void setParamID(int ParamID) {
                    this.ParamID = ParamID;
                }

                public String getParamName() {
                    return ParamName;
                }

                public void setParamName(String ParamName) {
                    this.ParamName = ParamName;
                }
            }
        }

        public static class CustomerParamBean {

            private String LabelName;
            private int OperationType;
            private List<ListParamBean> ListParam;
            /**
             * A group-level flag kept apart from the flags on its options; nothing here keeps it
             * in step with them.
             */
            private boolean isSelected;

            /**
             * Named getSelected rather than isSelected, unlike the option classes' isSelected
             * accessors.
             */
            public boolean getSelected() {
                return isSelected;
            }

            /**
             * Takes a boxed Boolean and unboxes it into the primitive field, so passing null
             * throws NullPointerException. True and false are stored as given.
             */
            public void setSelected(Boolean selected) {
                isSelected = selected;
            }

            public String getLabelName() {
                return LabelName;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public List<ListParamBean> getListParam() {
                return ListParam;
            }

            public void setListParam(List<ListParamBean> ListParam) {
                this.ListParam = ListParam;
            }

            /**
             * Implements Serializable. As a static nested class it holds no reference to its outer
             * objects, so serializing an option does not pull in its group. Its fields are all
             * primitives or String, which are serializable.
             */
            public static class ListParamBean implements Serializable{

                private int ParamID;
                private String ParamName;
                private boolean isSelected;

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public boolean isSelected() {
                    return isSelected;
                }

                public int getParamID() {
                    return ParamID;
                }

                public void setParamID(int ParamID) {
                    this.ParamID = ParamID;
                }

                public String getParamName() {
                    return ParamName;
                }

                public void setParamName(String ParamName) {
                    this.ParamName = ParamName;
                }
            }
        }
    }
}
