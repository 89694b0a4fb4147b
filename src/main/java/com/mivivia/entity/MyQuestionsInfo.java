/*
 * Holds a paged list result made of a status part (Code, Msg, Success), a PMBean with four paging
 * counters, and a list of DataBean entries that each pair question counters and a title with one
 * answer's content and flags. Every method just stores or returns one field, so nothing here
 * checks that the list length agrees with PageSize or TotalCount. Unset fields read as 0, false or
 * null.
 */
package com.mivivia.entity;

import java.util.List;

public class MyQuestionsInfo {

    private int Code;
    /**
     * Msg is a String here, while MyHomeInfo and MySelectedRecommendParam declare it as an int.
     */
    private String Msg;
    private PMBean PM;
    private boolean Success;
    /**
     * Null until set. getData returns the stored reference, so callers that append to or clear it
     * change this object.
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
     * The four counters are stored as given and none is derived from another. Setting TotalCount
     * to 45 with PageSize 10 leaves PageCount at whatever was set, not the 5 that rounding up 45 /
     * 10 would give.
     */
    public static class PMBean {

        private int PageCount;
        /**
         * Whether the first page is 0 or 1 is not fixed by this class; it keeps whatever value was
         * set.
         */
        private int PageIndex;
        private int PageSize;
        private int TotalCount;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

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
    }

    /**
     * One flat record in which each entry holds one AnswerInfoID alongside one QuestionInfoCode
     * and that question's counters.
     */
    public static class DataBean {

        private int AnswerInfoID;
        private int QuestionInfoCode;
        private String QuestionInfoTitle;
        private int QuestionInfoBrowseCnt;
        private int QuestionInfoReplyCnt;
        private String AnswerInfoContent;
        private int AnswerInfoZanCnt;
        /**
         * AnswerInfoPass and AnswerInfoYnOK are plain ints rather than booleans, so any value, not
         * only 0 or 1, is kept as set.
         */
        private int AnswerInfoPass;
        /**
         * Kept as text; nothing here parses it, so sorting entries by it needs the caller to parse
         * first.
         */
        private String QuestionDate;
        private int AnswerInfoYnOK;
        private int QuestionInfoIntegration;

        public int getQuestionInfoIntegration() {
            return QuestionInfoIntegration;
        }

        /**
         * The lower-case parameter lets the unqualified name refer to the field. Giving the
         * parameter the field's exact name would make the line assign the parameter to itself.
         */
        public void setQuestionInfoIntegration(int questionInfoIntegration) {
            QuestionInfoIntegration = questionInfoIntegration;
        }

        public String getQuestionDate() {
            return QuestionDate;
        }

        public void setQuestionDate(String questionDate) {
            QuestionDate = questionDate;
        }

        public String getAnswerInfoContent() {
            return AnswerInfoContent;
        }

        public void setAnswerInfoContent(String AnswerInfoContent) {
            this.AnswerInfoContent = AnswerInfoContent;
        }

        public int getAnswerInfoID() {
            return AnswerInfoID;
        }

        public void setAnswerInfoID(int AnswerInfoID) {
            this.AnswerInfoID = AnswerInfoID;
        }

        public int getAnswerInfoPass() {
            return AnswerInfoPass;
        }

        public void setAnswerInfoPass(int AnswerInfoPass) {
            this.AnswerInfoPass = AnswerInfoPass;
        }

        public int getAnswerInfoYnOK() {
            return AnswerInfoYnOK;
        }

        public void setAnswerInfoYnOK(int AnswerInfoYnOK) {
            this.AnswerInfoYnOK = AnswerInfoYnOK;
        }

        public int getAnswerInfoZanCnt() {
            return AnswerInfoZanCnt;
        }

        public void setAnswerInfoZanCnt(int AnswerInfoZanCnt) {
            this.AnswerInfoZanCnt = AnswerInfoZanCnt;
        }

        public int getQuestionInfoBrowseCnt() {
            return QuestionInfoBrowseCnt;
        }

        public void setQuestionInfoBrowseCnt(int QuestionInfoBrowseCnt) {
            this.QuestionInfoBrowseCnt = QuestionInfoBrowseCnt;
        }

        public int getQuestionInfoCode() {
            return QuestionInfoCode;
        }

        public void setQuestionInfoCode(int QuestionInfoCode) {
            this.QuestionInfoCode = QuestionInfoCode;
        }

        public int getQuestionInfoReplyCnt() {
            return QuestionInfoReplyCnt;
        }

        public void setQuestionInfoReplyCnt(int QuestionInfoReplyCnt) {
            this.QuestionInfoReplyCnt = QuestionInfoReplyCnt;
        }

        public String getQuestionInfoTitle() {
            return QuestionInfoTitle;
        }

        public void setQuestionInfoTitle(String QuestionInfoTitle) {
            this.QuestionInfoTitle = QuestionInfoTitle;
        }
    }
}
