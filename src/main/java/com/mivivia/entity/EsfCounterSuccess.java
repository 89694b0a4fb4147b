/*
 * Holds the result of a tax calculation: Code, Msg, PM and Success, plus a Data object whose
 * double fields carry each tax and fee amount, their total and two unit strings. Nothing is
 * computed here; every amount is stored as given and read back unchanged.
 */
package com.mivivia.entity;

public class EsfCounterSuccess {


    /**
     * Code : 10000
     * Data : {"BusinessTax":0,"Contract":0,"IndividualsTax":132160,"LandTax":33200,"StampDuty":0,"StampDutyCost":0,"TotalMoney":1700,"TotalMoneyUnit":"万元","TotalTaxes":165360,"Unit":"万元"}
     * Msg : 成功
     * PM :
     * Success : true
     */

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * PM is held as a String here, while other responses type it as an object or an int.
     */
    private String PM;
    private boolean Success;

    /**
     * The getter returns the int field widened to double, so a stored 10000 reads back as 10000.0.
     * Comparing it with an int constant still works through widening.
     */
    public double getCode() {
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

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * In the sample, TotalTaxes 165360 equals IndividualsTax 132160 plus LandTax 33200, with the
     * other taxes at 0. The class never recomputes it, so changing one tax through its setter
     * leaves TotalTaxes as it was.
     */
    public static class DataBean {
        /**
         * BusinessTax : 0.0
         * Contract : 0.0
         * IndividualsTax : 132160.0
         * LandTax : 33200.0
         * StampDuty : 0.0
         * StampDutyCost : 0.0
         * TotalMoney : 1700.0
         * TotalMoneyUnit : 万元
         * TotalTaxes : 165360.0
         * Unit : 万元
         */

        private double BusinessTax;
        private double Contract;
        private double IndividualsTax;
        private double LandTax;
        private double StampDuty;
        private double StampDutyCost;
        private double TotalMoney;
        /**
         * TotalMoneyUnit and Unit are free strings ("万元" in the sample) stored apart from the
         * amounts. The doubles carry no unit, so callers must read these strings to know the scale
         * of TotalMoney, which is 1700 in the sample.
         */
        private String TotalMoneyUnit;
        private double TotalTaxes;
        private String Unit;

        public double getBusinessTax() {
            return BusinessTax;
        }

        public void setBusinessTax(double BusinessTax) {
            this.BusinessTax = BusinessTax;
        }

        public double getContract() {
            return Contract;
        }

        public void setContract(double Contract) {
            this.Contract = Contract;
        }

        public double getIndividualsTax() {
            return IndividualsTax;
        }

        public void setIndividualsTax(double IndividualsTax) {
            this.IndividualsTax = IndividualsTax;
        }

        public double getLandTax() {
            return LandTax;
        }

        public void setLandTax(double LandTax) {
            this.LandTax = LandTax;
        }

        public double getStampDuty() {
            return StampDuty;
        }

        public void setStampDuty(double StampDuty) {
            this.StampDuty = StampDuty;
        }

        public double getStampDutyCost() {
            return StampDutyCost;
        }

        public void setStampDutyCost(double StampDutyCost) {
            this.StampDutyCost = StampDutyCost;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getTotalMoneyUnit() {
            return TotalMoneyUnit;
        }

        public void setTotalMoneyUnit(String TotalMoneyUnit) {
            this.TotalMoneyUnit = TotalMoneyUnit;
        }

        public double getTotalTaxes() {
            return TotalTaxes;
        }

        public void setTotalTaxes(double TotalTaxes) {
            this.TotalTaxes = TotalTaxes;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }
}
