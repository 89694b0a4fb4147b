/*
 * Models the response reporting identity-verification status: a code, a message, a success flag
 * and one DataBean. The DataBean holds an operation label, an int state, a title text and a list
 * of info strings. Both levels implement Serializable, so the status can be passed through Java
 * serialization whole.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实名认证
 */
public class ReZhengInfo implements Serializable {

    /**
     * Code : 200
     * Data : {"AuthenticationOperation":"审核中","AuthenticationState":2,"AuthenticationTitle":"您的实名认证正在审核中，请耐心等待！","AuthenticationInfo":["","","","","","",""]}
     * Msg : 审核数据获取成功
     * Success : true
     */

    private int Code;
    /**
     * Null until set; this response has no PM field, unlike the listing responses.
     */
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

    public static class DataBean implements Serializable {
        /**
         * AuthenticationOperation : 审核中
         * AuthenticationState : 2
         * AuthenticationTitle : 您的实名认证正在审核中，请耐心等待！
         * AuthenticationInfo : ["","","","","","",""]
         */

        private String AuthenticationOperation;
        /**
         * In the sample, state 2 accompanies the under-review label and title; the class maps no
         * other numbers to meanings and stores any int.
         */
        private int AuthenticationState;
        private String AuthenticationTitle;
        /**
         * The sample carries seven empty strings, so entries can exist yet be empty; check their
         * content rather than the list size.
         */
        private List<String> AuthenticationInfo;

        public String getAuthenticationOperation() {
            return AuthenticationOperation;
        }

        public void setAuthenticationOperation(String AuthenticationOperation) {
            this.AuthenticationOperation = AuthenticationOperation;
        }

        public int getAuthenticationState() {
            return AuthenticationState;
        }

        public void setAuthenticationState(int AuthenticationState) {
            this.AuthenticationState = AuthenticationState;
        }

        public String getAuthenticationTitle() {
            return AuthenticationTitle;
        }

        public void setAuthenticationTitle(String AuthenticationTitle) {
            this.AuthenticationTitle = AuthenticationTitle;
        }

        public List<String> getAuthenticationInfo() {
            return AuthenticationInfo;
        }

        public void setAuthenticationInfo(List<String> AuthenticationInfo) {
            this.AuthenticationInfo = AuthenticationInfo;
        }
    }
}
