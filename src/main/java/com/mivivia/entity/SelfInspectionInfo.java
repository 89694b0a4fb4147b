/*
 * Holds a self-inspection result: a Code, Msg, PM and Success envelope, plus a DataBaseIndex int,
 * wrapping one DataBean. That DataBean has a Level string and a list of SelfInspectionBean rows,
 * and each row describes one operation by its date, explanation, label, type and rate. Only the
 * inner DataBean and row classes implement Serializable, so the rows can be serialized without the
 * envelope.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class SelfInspectionInfo {

    private int Code;
    private DataBean Data;
    /**
     * Stored as given; nothing in this class reads or checks it.
     */
    private int DataBaseIndex;
    private String Msg;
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

    public int getDataBaseIndex() {
        return DataBaseIndex;
    }

    public void setDataBaseIndex(int DataBaseIndex) {
        this.DataBaseIndex = DataBaseIndex;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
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

    public static class DataBean implements Serializable{

        private String Level;
        /**
         * Null until setSelfInspection runs, and the getter returns the same list that was stored.
         */
        private List<SelfInspectionBean> SelfInspection;

        public String getLevel() {
            return Level;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public List<SelfInspectionBean> getSelfInspection() {
            return SelfInspection;
        }

        public void setSelfInspection(List<SelfInspectionBean> SelfInspection) {
            this.SelfInspection = SelfInspection;
        }

        public static class SelfInspectionBean implements Serializable{

            /**
             * Kept as a raw String with no parsing or format check, so any date text passes
             * through unchanged.
             */
            private String CurrentDate;
            private String Explain;
            /**
             * IsRate is an int stored separately from Rate. No code here keeps the two consistent,
             * so Rate may be null or may hold text whatever IsRate says.
             */
            private int IsRate;
            private String OperationLabel;
            private int OperationType;
            /**
             * Rate is a String, not a number, so a caller that needs arithmetic must parse it and
             * handle null.
             */
            private String Rate;

            public String getCurrentDate() {
                return CurrentDate;
            }

            public void setCurrentDate(String CurrentDate) {
                this.CurrentDate = CurrentDate;
            }

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
            }

            public int getIsRate() {
                return IsRate;
            }

            public void setIsRate(int IsRate) {
                this.IsRate = IsRate;
            }

            public String getOperationLabel() {
                return OperationLabel;
            }

            public void setOperationLabel(String OperationLabel) {
                this.OperationLabel = OperationLabel;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public String getRate() {
                return Rate;
            }

            public void setRate(String Rate) {
                this.Rate = Rate;
            }
        }
    }
}
