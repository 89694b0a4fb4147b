/*
 * Mutable holder for a tax reply. An envelope with an int code, int Msg and PM and a success flag
 * wraps one DataBean of fee amounts and two unit strings. The amounts are held as doubles, but
 * their setters take int, so any value set from Java code is a whole number. Nothing sums or
 * checks the amounts.
 */
package com.mivivia.entity;

/**
 * 新房税费内容
 */
public class NewHouseTaxInfo {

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
         * Each amount is read as a double but written through an int setter, which Java widens.
         * For example, setStampDuty(150) makes getStampDuty() return 150.0, and no fractional
         * amount can be passed in.
         */
        private double Contract;
        private double Entrust;
        private double NotarialFees;
        private double StampDuty;
        /**
         * TotalMoney and TotalTaxes are stored, not computed, so they need not equal any sum of
         * the other fields.
         */
        private double TotalMoney;
        /**
         * TotalMoneyUnit and Unit are two separate strings. Nothing here says which amounts each
         * one applies to.
         */
        private String TotalMoneyUnit;
        private double TotalTaxes;
        private double Transaction;
        private String Unit;

        public double getContract() {
            return Contract;
        }

        public void setContract(int Contract) {
            this.Contract = Contract;
        }

        public double getEntrust() {
            return Entrust;
        }

        public void setEntrust(int Entrust) {
            this.Entrust = Entrust;
        }

        public double getNotarialFees() {
            return NotarialFees;
        }

        public void setNotarialFees(int NotarialFees) {
            this.NotarialFees = NotarialFees;
        }

        public double getStampDuty() {
            return StampDuty;
        }

        public void setStampDuty(int StampDuty) {
            this.StampDuty = StampDuty;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(int TotalMoney) {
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

        public void setTotalTaxes(int TotalTaxes) {
            this.TotalTaxes = TotalTaxes;
        }

        public double getTransaction() {
            return Transaction;
        }

        public void setTransaction(int Transaction) {
            this.Transaction = Transaction;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }
}
