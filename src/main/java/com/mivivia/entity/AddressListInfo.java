/*
 * Wraps the address list. Each DataBean holds one address split into area, street and detail
 * parts, together with the consignee name, mobile and postcode. Only IsDefault has a setter, so
 * the app can move the default mark between addresses locally.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response for the agent's gift delivery addresses.
 */
public class AddressListInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Serializable so an address can be handed to the edit screen. IsDefault is 1 for the default
     * address and 0 otherwise; Code is the postcode, 0 when none was given.
     */
    public static class DataBean implements Serializable {

        private int RowID;
        private String ConsigneeName;
        private String Mobile;
        private String Area;
        private String Street;
        private String DetailAddress;
        /**
         * Code is an int, so a postcode that begins with a zero loses that digit.
         */
        private int Code;
        private int IsDefault;

        public int getRowID() {
            return RowID;
        }

        public String getConsigneeName() {
            return ConsigneeName;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getArea() {
            return Area;
        }

        public String getStreet() {
            return Street;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public int getCode() {
            return Code;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }
    }
}
