/*
 * Holds a response whose DataBean gives totals (InterestTotal, MonthlyMortgagePayment and
 * PayMentTotalMoney, with unit strings) and a YearlyDetail list. In that list each year holds a
 * MonthlyDetail list of per-month capital, interest, payment and Residue. The amount fields are
 * double and their getters return double, but each setter for them takes an int, so any value
 * written through these setters is a whole number. No method computes or checks anything; for
 * example, nothing keeps InterestTotal equal to the sum of the MonthInterest values.
 */
package com.mivivia.entity;

import java.util.List;

public class InterestDetailInfo {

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

        private double InterestTotal;
        private double MonthlyMortgagePayment;
        private String MonthlyMortgageUnit;
        private double PayMentTotalMoney;
        private String TotalMoneyUnit;
        /**
         * Year is a String, as is each YearlyDetailBean's Yearly, so nothing here parses or checks
         * them as numbers.
         */
        private String Year;
        private List<YearlyDetailBean> YearlyDetail;

        public double getInterestTotal() {
            return InterestTotal;
        }

        /**
         * The int argument is widened to double: setInterestTotal(1500) makes getInterestTotal()
         * return 1500.0, and a fractional amount cannot be passed here.
         */
        public void setInterestTotal(int InterestTotal) {
            this.InterestTotal = InterestTotal;
        }

        public double getMonthlyMortgagePayment() {
            return MonthlyMortgagePayment;
        }

        public void setMonthlyMortgagePayment(int MonthlyMortgagePayment) {
            this.MonthlyMortgagePayment = MonthlyMortgagePayment;
        }

        public String getMonthlyMortgageUnit() {
            return MonthlyMortgageUnit;
        }

        public void setMonthlyMortgageUnit(String MonthlyMortgageUnit) {
            this.MonthlyMortgageUnit = MonthlyMortgageUnit;
        }

        public double getPayMentTotalMoney() {
            return PayMentTotalMoney;
        }

        public void setPayMentTotalMoney(int PayMentTotalMoney) {
            this.PayMentTotalMoney = PayMentTotalMoney;
        }

        public String getTotalMoneyUnit() {
            return TotalMoneyUnit;
        }

        public void setTotalMoneyUnit(String TotalMoneyUnit) {
            this.TotalMoneyUnit = TotalMoneyUnit;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public List<YearlyDetailBean> getYearlyDetail() {
            return YearlyDetail;
        }

        public void setYearlyDetail(List<YearlyDetailBean> YearlyDetail) {
            this.YearlyDetail = YearlyDetail;
        }

        public static class YearlyDetailBean {

            private String Yearly;
            private List<MonthlyDetailBean> MonthlyDetail;

            public String getYearly() {
                return Yearly;
            }

            public void setYearly(String Yearly) {
                this.Yearly = Yearly;
            }

            public List<MonthlyDetailBean> getMonthlyDetail() {
                return MonthlyDetail;
            }

            public void setMonthlyDetail(List<MonthlyDetailBean> MonthlyDetail) {
                this.MonthlyDetail = MonthlyDetail;
            }

            public static class MonthlyDetailBean {

                /**
                 * Month is an int with no range check here; the four amounts after it are doubles.
                 */
                private int Month;
                private double MonthCapital;
                private double MonthInterest;
                private double MonthlyMortgage;
                private double Residue;

                public int getMonth() {
                    return Month;
                }

                public void setMonth(int Month) {
                    this.Month = Month;
                }

                public double getMonthCapital() {
                    return MonthCapital;
                }

                public void setMonthCapital(int MonthCapital) {
                    this.MonthCapital = MonthCapital;
                }

                public double getMonthInterest() {
                    return MonthInterest;
                }

                public void setMonthInterest(int MonthInterest) {
                    this.MonthInterest = MonthInterest;
                }

                public double getMonthlyMortgage() {
                    return MonthlyMortgage;
                }

                public void setMonthlyMortgage(int MonthlyMortgage) {
                    this.MonthlyMortgage = MonthlyMortgage;
                }

                public double getResidue() {
                    return Residue;
                }

                /**
                 * As with the other amount setters, setResidue(250) stores 250.0; there is no
                 * setter that accepts a double.
                 */
                public void setResidue(int Residue) {
                    this.Residue = Residue;
                }
            }
        }
    }
}
