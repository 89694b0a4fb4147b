/*
 * Only getters are given, so both values stay as parsed; Data holds just the int CarNum.
 */
package com.mivivia.entity;

/**
 * Response for adding a product to the cart: the message to show and the new cart count.
 */
public class AddShopCartInfo {

    private String Msg;
    private DataBean Data;

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int CarNum;

        public int getCarNum() {
            return CarNum;
        }
    }
}
