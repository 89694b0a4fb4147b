/*
 * Holds a payment breakdown: the envelope's single DataBean gives summary figures (monthly
 * payment, total interest, total paid, amounts before and after a year split, business and fund
 * rate and term strings, and unit labels) plus a schedule nested as a list of YearlyDetailBean,
 * each listing MonthlyDetailBean rows of capital, interest, payment and remaining balance.
 * Ownership runs inward only: the envelope owns the summary, the summary owns the years, each year
 * owns its months. Amounts are doubles and rates and terms are strings, and nothing here computes
 * or checks that the parts add up, so consistency depends on whoever fills the object.
 */
package com.mivivia.entity;

import java.util.List;

public class CombinationResultInfo {

    private int Code;
    private int Msg;
    private int PM;
    private boolean Success;
    /**
     * A single object, not a list, and null until setData is called; every summary and schedule
     * read goes through it, so check it once up front.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * BeforeYear and AfterYear are ints paired by name with BeforeYearMoney and
         * AfterYearMoney, sharing one unit string in BeforeAfterUnit; the code ties a year to its
         * amount only through this naming.
         */
        private int AfterYear;
        private double AfterYearMoney;
        private String BeforeAfterUnit;
        private int BeforeYear;
        private double BeforeYearMoney;
        /**
         * Rates and terms are text, not numbers, so they keep whatever formatting was supplied,
         * and any arithmetic on them needs parsing first, with handling for non-numeric strings.
         */
        private String BusinessRate;
        private String BusinessYear;
        private String FundRate;
        private String FundYear;
        /**
         * Summary totals are doubles, and binary doubles cannot hold most decimal fractions
         * exactly, e.g. 0.1 + 0.2 gives 0.30000000000000004, so round when displaying or comparing
         * amounts.
         */
        private double InterestTotal;
        private double MonthlyMortgagePayment;
        private String MonthlyMortgageUnit;
        private double PayMentTotalMoney;
        private String TotalMoneyUnit;
        /**
         * Schedule as a list of years, each holding its months, so visiting every month takes two
         * nested loops, with null checks on both lists since neither is created by default.
         */
        private List<YearlyDetailBean> YearlyDetail;

        public int getAfterYear() {
            return AfterYear;
        }

        public void setAfterYear(int AfterYear) {
            this.AfterYear = AfterYear;
        }

        public double getAfterYearMoney() {
            return AfterYearMoney;
        }

        public void setAfterYearMoney(int AfterYearMoney) {
            this.AfterYearMoney = AfterYearMoney;
        }

        public String getBeforeAfterUnit() {
            return BeforeAfterUnit;
        }

        public void setBeforeAfterUnit(String BeforeAfterUnit) {
            this.BeforeAfterUnit = BeforeAfterUnit;
        }

        public int getBeforeYear() {
            return BeforeYear;
        }

        public void setBeforeYear(int BeforeYear) {
            this.BeforeYear = BeforeYear;
        }

        public double getBeforeYearMoney() {
            return BeforeYearMoney;
        }

        public void setBeforeYearMoney(int BeforeYearMoney) {
            this.BeforeYearMoney = BeforeYearMoney;
        }

        public String getBusinessRate() {
            return BusinessRate;
        }

        public void setBusinessRate(String BusinessRate) {
            this.BusinessRate = BusinessRate;
        }

        public String getBusinessYear() {
            return BusinessYear;
        }

        public void setBusinessYear(String BusinessYear) {
            this.BusinessYear = BusinessYear;
        }

        public String getFundRate() {
            return FundRate;
        }

        public void setFundRate(String FundRate) {
            this.FundRate = FundRate;
        }

        public String getFundYear() {
            return FundYear;
        }

        public void setFundYear(String FundYear) {
            this.FundYear = FundYear;
        }

        public double getInterestTotal() {
            return InterestTotal;
        }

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

        public List<YearlyDetailBean> getYearlyDetail() {
            return YearlyDetail;
        }

        public void setYearlyDetail(List<YearlyDetailBean> YearlyDetail) {
            this.YearlyDetail = YearlyDetail;
        }

        public static class YearlyDetailBean {

            /**
             * The year label is a string, so ordering by it is textual unless parsed; entries keep
             * whatever order the list was given.
             */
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
                 * Month is an int whose numbering range is not fixed here, and nothing checks it
                 * against the row's position in MonthlyDetail.
                 */
                private int Month;
                private double MonthCapital;
                private double MonthInterest;
                private double MonthlyMortgage;
                /**
                 * Stored as given, not derived from earlier rows, so a row's balance agrees with
                 * the MonthCapital values only as far as the source made it so.
                 */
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

                public void setResidue(int Residue) {
                    this.Residue = Residue;
                }
            }
        }
    }
}
