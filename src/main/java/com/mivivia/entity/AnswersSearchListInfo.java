/*
 * Holds a paged list: top-level Code, Msg and Success, a PMBean with paging numbers, and a list of
 * DataBean rows that each pair a question with answer text. All accessors store and return values
 * unchanged with no checks. Nothing is initialised, so PM and Data stay null until set.
 */
package com.mivivia.entity;

import java.util.List;

public class AnswersSearchListInfo {

    private int Code;
    private String Msg;
    /**
     * Unlike the int PM of the other response classes, this is an object holding four paging
     * numbers.
     */
    private PMBean PM;
    private boolean Success;
    /**
     * Stored and returned by reference, not copied, and null rather than empty when never set.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public PMBean getPM() {
        return PM;
    }

    public void setPM(PMBean PM) {
        this.PM = PM;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Holds the four paging values exactly as set. Nothing here derives PageCount from TotalCount
     * and PageSize or checks them against each other, so with TotalCount 45 and PageSize 10,
     * PageCount reads 5 only if a setter put 5 there.
     */
    public static class PMBean {

        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int PageCount;

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }

    public static class DataBean {

        private String AnswerContent;
        private int QuestionCode;
        private String QuestionInfoCreateDate;
        /**
         * An int flag, while the nearby QuestionIsSolve is a String; the class converts neither.
         */
        private int QuestionInfoYnOK;
        private String QuestionIsSolve;
        private String QuestionTitle;
        /**
         * The only field with a lower-case name; it has ordinary getSearchStr and setSearchStr
         * accessors and starts null.
         */
        private String searchStr;

        public String getSearchStr() {
            return searchStr;
        }

        public void setSearchStr(String searchStr) {
            this.searchStr = searchStr;
        }

        public String getAnswerContent() {
            return AnswerContent;
        }

        public void setAnswerContent(String AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public int getQuestionCode() {
            return QuestionCode;
        }

        public void setQuestionCode(int QuestionCode) {
            this.QuestionCode = QuestionCode;
        }

        public String getQuestionInfoCreateDate() {
            return QuestionInfoCreateDate;
        }

        public void setQuestionInfoCreateDate(String QuestionInfoCreateDate) {
            this.QuestionInfoCreateDate = QuestionInfoCreateDate;
        }

        public int getQuestionInfoYnOK() {
            return QuestionInfoYnOK;
        }

        public void setQuestionInfoYnOK(int QuestionInfoYnOK) {
            this.QuestionInfoYnOK = QuestionInfoYnOK;
        }

        public String getQuestionIsSolve() {
            return QuestionIsSolve;
        }

        public void setQuestionIsSolve(String QuestionIsSolve) {
            this.QuestionIsSolve = QuestionIsSolve;
        }

        public String getQuestionTitle() {
            return QuestionTitle;
        }

        public void setQuestionTitle(String QuestionTitle) {
            this.QuestionTitle = QuestionTitle;
        }
    }
}
