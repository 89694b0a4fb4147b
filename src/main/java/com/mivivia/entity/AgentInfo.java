/*
 * Carries one DataBean of account figures. ZFCoin and Cold are doubles, so they can hold
 * fractional amounts, while Mark and CarNum are whole-number ints read only through getters.
 */
package com.mivivia.entity;

/**
 * Response for the agent's account figures: coin balance, gold, points and cart count.
 */
public class AgentInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private double ZFCoin;
        private double Cold;
        private int Mark;
        private int CarNum;

        public double getZFCoin() {
            return ZFCoin;
        }

        public double getCold() {
            return Cold;
        }

        public int getMark() {
            return Mark;
        }

        public int getCarNum() {
            return CarNum;
        }
    }
}
