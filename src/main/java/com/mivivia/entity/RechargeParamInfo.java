/*
 * Holds a response with an int code, a message, a success flag and one data object. The data
 * object carries an account string, a prompt title, a list of prompt strings and a list of
 * selectable money options. Every getter returns the stored reference and every setter replaces
 * it, with no checks, so any list is shared with whoever passed it in.
 */
package com.mivivia.entity;

import java.util.List;

public class RechargeParamInfo {

    /**
     * Primitive fields start at 0 or false, so a missing code or success value cannot be told
     * apart from an explicit 0 or false.
     */
    private int Code;
    private DataBean Data;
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

        private String VoucherAccount;
        private String VoucherPromptTitle;
        /**
         * Null until set. The getter hands back this same list, so changes made through it show up
         * in the object.
         */
        private List<VoucherMoneyBean> VoucherMoney;
        private List<String> VoucherPrompt;

        public String getVoucherAccount() {
            return VoucherAccount;
        }

        public void setVoucherAccount(String VoucherAccount) {
            this.VoucherAccount = VoucherAccount;
        }

        public String getVoucherPromptTitle() {
            return VoucherPromptTitle;
        }

        public void setVoucherPromptTitle(String VoucherPromptTitle) {
            this.VoucherPromptTitle = VoucherPromptTitle;
        }

        public List<VoucherMoneyBean> getVoucherMoney() {
            return VoucherMoney;
        }

        public void setVoucherMoney(List<VoucherMoneyBean> VoucherMoney) {
            this.VoucherMoney = VoucherMoney;
        }

        public List<String> getVoucherPrompt() {
            return VoucherPrompt;
        }

        public void setVoucherPrompt(List<String> VoucherPrompt) {
            this.VoucherPrompt = VoucherPrompt;
        }

        public static class VoucherMoneyBean {

            private int ParamID;
            private String ParamName;

            /**
             * Only field here named with an 'is' prefix. By JavaBeans naming, the getter and
             * setter expose a property called selecte while the field is named isSelecte, so a
             * field-based mapper and a property-based one see different names.
             */
            private boolean isSelecte;

            public boolean isSelecte() {
                return isSelecte;
            }

            public void setSelecte(boolean selecte) {
                isSelecte = selecte;
            }

            public int getParamID() {
                return ParamID;
            }

            public void setParamID(int ParamID) {
                this.ParamID = ParamID;
            }

            public String getParamName() {
                return ParamName;
            }

            public void setParamName(String ParamName) {
                this.ParamName = ParamName;
            }
        }
    }
}
