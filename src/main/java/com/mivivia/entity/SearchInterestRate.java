/*
 * Holds the loan calculator's options in three independent lists: loan terms, rate tiers and
 * repayment methods. Terms and tiers also carry a selection flag that the screen sets; repayment
 * methods are plain id-name pairs. Unlike most response classes here it exposes Success, so a
 * caller can check it before reading Data.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the loan calculators: loan terms, interest rate tiers and repayment methods.
 */
public class SearchInterestRate {

    private boolean Success;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * A term, a tier and a method are each chosen from their own list; nothing links an entry
         * of one list to an entry of another.
         */
        private List<LimitBean> Limit;
        private List<InterestRateBean> InterestRate;
        private List<RepaymentTypeBean> RepaymentType;

        public List<LimitBean> getLimit() {
            return Limit;
        }

        public List<InterestRateBean> getInterestRate() {
            return InterestRate;
        }

        public List<RepaymentTypeBean> getRepaymentType() {
            return RepaymentType;
        }

        /**
         * One loan term in years with its label; isSelected is set by the app.
         */
        public static class LimitBean {

            private int Year;
            private String TimeLimit;
            /**
             * Each term holds its own flag, so nothing here stops several terms being flagged at
             * once; the screen must clear the others.
             */
            private boolean isSelected;

            public int getYear() {
                return Year;
            }

            public String getTimeLimit() {
                return TimeLimit;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }

        /**
         * One rate tier: the commercial and housing-fund rates and their texts; isSelected is set
         * by the app.
         */
        public static class InterestRateBean {

            private String InterestRateRangeTitle;
            /**
             * The two rates are doubles ready for arithmetic, while the MaxPrice fields are
             * strings, so those cannot be compared or computed with unless parsed first.
             */
            private double InterestRateRangeBusiness;
            private String InterestRateRangeBusinessMaxPrice;
            private double InterestRateRangeAccumulation;
            private String InterestRateRangeAccumulationMaxPrice;
            /**
             * As with terms, one chosen tier means clearing this flag on every other tier; this
             * class does not enforce it.
             */
            private boolean isSelected;

            public String getInterestRateRangeTitle() {
                return InterestRateRangeTitle;
            }

            public double getInterestRateRangeBusiness() {
                return InterestRateRangeBusiness;
            }

            public String getInterestRateRangeBusinessMaxPrice() {
                return InterestRateRangeBusinessMaxPrice;
            }

            public double getInterestRateRangeAccumulation() {
                return InterestRateRangeAccumulation;
            }

            public String getInterestRateRangeAccumulationMaxPrice() {
                return InterestRateRangeAccumulationMaxPrice;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }

        /**
         * Repayment methods have no selection flag, so the chosen one must be tracked outside this
         * class, for example by its ParamID.
         */
        public static class RepaymentTypeBean {

            private int ParamID;
            private String ParamName;

            public int getParamID() {
                return ParamID;
            }

            public String getParamName() {
                return ParamName;
            }
        }
    }
}
