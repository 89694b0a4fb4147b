/*
 * Carries data for cost charts: the single DataBean holds titles and unit strings, a monthly
 * total, a list of month labels with a parallel list of monthly cost amounts, and a list of
 * SeriesBean slices, each with a float value, name, colour, rate and unit. Month labels and
 * amounts are linked only by list position, so the label at index i belongs to the amount at index
 * i. Nothing checks that both lists have the same length or that series values add up to the
 * total.
 */
package com.mivivia.entity;

import java.util.List;

public class CostReportByMobileInfo {

    private int Code;
    private DataBean Data;
    private int PM;
    private String Msg;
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

    public int getPM() {
        return PM;
    }

    public void setPM(int PM) {
        this.PM = PM;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        private String MonthCostExplain;
        private String CostStatisticsTitle;
        private String CostStatisticsUnit;
        private String MonthCostTitle;
        private String MonthCostUnit;
        /**
         * An int, so it holds whole amounts only, unlike SeriesBean.Value, which is a float.
         */
        private int MonthTotalCostMoney;
        /**
         * Parallel to MonthCostMoney: labels ["Jan", "Feb"] with amounts [120, 80] pair 120 with
         * the first label, and if the lists differ in length, indexing one by the other's size
         * throws IndexOutOfBoundsException.
         */
        private List<String> Month;
        /**
         * Boxed Integer elements, so an entry can be null, and unboxing such an entry into an int
         * throws NullPointerException.
         */
        private List<Integer> MonthCostMoney;
        private List<SeriesBean> Series;

        public String getMonthCostExplain() {
            return MonthCostExplain;
        }

        public void setMonthCostExplain(String MonthCostExplain) {
            this.MonthCostExplain = MonthCostExplain;
        }

        public String getCostStatisticsTitle() {
            return CostStatisticsTitle;
        }

        public void setCostStatisticsTitle(String CostStatisticsTitle) {
            this.CostStatisticsTitle = CostStatisticsTitle;
        }

        public String getCostStatisticsUnit() {
            return CostStatisticsUnit;
        }

        public void setCostStatisticsUnit(String CostStatisticsUnit) {
            this.CostStatisticsUnit = CostStatisticsUnit;
        }

        public String getMonthCostTitle() {
            return MonthCostTitle;
        }

        public void setMonthCostTitle(String MonthCostTitle) {
            this.MonthCostTitle = MonthCostTitle;
        }

        public String getMonthCostUnit() {
            return MonthCostUnit;
        }

        public void setMonthCostUnit(String MonthCostUnit) {
            this.MonthCostUnit = MonthCostUnit;
        }

        public int getMonthTotalCostMoney() {
            return MonthTotalCostMoney;
        }

        public void setMonthTotalCostMoney(int MonthTotalCostMoney) {
            this.MonthTotalCostMoney = MonthTotalCostMoney;
        }

        public List<String> getMonth() {
            return Month;
        }

        public void setMonth(List<String> Month) {
            this.Month = Month;
        }

        public List<Integer> getMonthCostMoney() {
            return MonthCostMoney;
        }

        public void setMonthCostMoney(List<Integer> MonthCostMoney) {
            this.MonthCostMoney = MonthCostMoney;
        }

        public List<SeriesBean> getSeries() {
            return Series;
        }

        public void setSeries(List<SeriesBean> Series) {
            this.Series = Series;
        }

        public static class SeriesBean {

            /**
             * A float, so a series value keeps about seven significant digits; Rate is a separate
             * string and is not computed from Value here.
             */
            private float Value;
            private String Name;
            private String Color;
            private String Rate;
            private String Unit;

            public String getColor() {
                return Color;
            }

            public void setColor(String color) {
                Color = color;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getRate() {
                return Rate;
            }

            public void setRate(String rate) {
                Rate = rate;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String unit) {
                Unit = unit;
            }

            public float getValue() {
                return Value;
            }

            public void setValue(float value) {
                Value = value;
            }
        }
    }
}
