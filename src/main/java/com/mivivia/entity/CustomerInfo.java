/*
 * Pairs an int OperationType with a NewHouseParamBean that holds a customer's name and mobile as
 * strings; all members are plain accessors.
 */
package com.mivivia.entity;

public class CustomerInfo {

    private int OperationType;
    /**
     * Null until set, while OperationType defaults to 0, so a fresh object carries no customer
     * data and an operation type of 0.
     */
    private NewHouseParamBean NewHouseParam;

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int OperationType) {
        this.OperationType = OperationType;
    }

    public NewHouseParamBean getNewHouseParam() {
        return NewHouseParam;
    }

    public void setNewHouseParam(NewHouseParamBean NewHouseParam) {
        this.NewHouseParam = NewHouseParam;
    }

    public static class NewHouseParamBean {

        private String CustomerMobile;
        private String CustomerName;

        public String getCustomerMobile() {
            return CustomerMobile;
        }

        public void setCustomerMobile(String CustomerMobile) {
            this.CustomerMobile = CustomerMobile;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }
    }
}
