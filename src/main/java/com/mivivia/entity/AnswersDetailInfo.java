/*
 * Holds a three-level record: top-level fields Code, Msg, PM and Success, a Data object, and
 * inside Data one QuestionDetailBean plus a list of AnswerDetailBean entries. Every member is a
 * private field behind a getter and setter that store and return the value unchanged, with no
 * checks, copies or derived values. No constructor sets anything, so a fresh instance reads 0,
 * false and null until its setters run. Any caller walking getData().getQuestionDetail() or
 * getAnswerDetail() must allow for null at each step.
 */
package com.mivivia.entity;

import java.util.List;

public class AnswersDetailInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * PM is a plain int here, unlike the paging object of the same name in AnswersSearchListInfo,
     * so code that reads one cannot read the other.
     */
    private int PM;
    /**
     * Defaults to false, so isSuccess() cannot tell an explicit false from a value that was never
     * set.
     */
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

    /**
     * Static nested class, so it can be created without an outer AnswersDetailInfo; it only groups
     * the question record with its answers.
     */
    public static class DataBean {

        private QuestionDetailBean QuestionDetail;
        /**
         * Kept by reference: setAnswerDetail stores the caller's list and getAnswerDetail hands
         * that same list back, so changes made on either side show in both. It is null, not an
         * empty list, when never set.
         */
        private List<AnswerDetailBean> AnswerDetail;

        public QuestionDetailBean getQuestionDetail() {
            return QuestionDetail;
        }

        public void setQuestionDetail(QuestionDetailBean QuestionDetail) {
            this.QuestionDetail = QuestionDetail;
        }

        public List<AnswerDetailBean> getAnswerDetail() {
            return AnswerDetail;
        }

        public void setAnswerDetail(List<AnswerDetailBean> AnswerDetail) {
            this.AnswerDetail = AnswerDetail;
        }

        public static class QuestionDetailBean {

            private String AgentName;
            private String AgentURL;
            /**
             * Counts are plain ints with no lower bound; a negative value is stored as given.
             */
            private int QuestionInfoBrowseCnt;
            private int QuestionInfoCode;
            /**
             * Kept as a String, so no date parsing or format check happens here, and any
             * comparison or sorting on it is textual.
             */
            private String QuestionInfoCreateDate;
            private int QuestionInfoIntegration;
            private int QuestionInfoReplyCnt;
            private String QuestionInfo_Content;
            private String QuestionTitle;
            private String ShareAddress;

            public String getAgentName() {
                return AgentName;
            }

            public void setAgentName(String AgentName) {
                this.AgentName = AgentName;
            }

            public String getAgentURL() {
                return AgentURL;
            }

            public void setAgentURL(String AgentURL) {
                this.AgentURL = AgentURL;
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

            public String getQuestionInfoCreateDate() {
                return QuestionInfoCreateDate;
            }

            public void setQuestionInfoCreateDate(String QuestionInfoCreateDate) {
                this.QuestionInfoCreateDate = QuestionInfoCreateDate;
            }

            public int getQuestionInfoIntegration() {
                return QuestionInfoIntegration;
            }

            public void setQuestionInfoIntegration(int QuestionInfoIntegration) {
                this.QuestionInfoIntegration = QuestionInfoIntegration;
            }

            public int getQuestionInfoReplyCnt() {
                return QuestionInfoReplyCnt;
            }

            public void setQuestionInfoReplyCnt(int QuestionInfoReplyCnt) {
                this.QuestionInfoReplyCnt = QuestionInfoReplyCnt;
            }

            public String getQuestionInfo_Content() {
                return QuestionInfo_Content;
            }

            public void setQuestionInfo_Content(String QuestionInfo_Content) {
                this.QuestionInfo_Content = QuestionInfo_Content;
            }

            public String getQuestionTitle() {
                return QuestionTitle;
            }

            public void setQuestionTitle(String QuestionTitle) {
                this.QuestionTitle = QuestionTitle;
            }

            public String getShareAddress() {
                return ShareAddress;
            }

            public void setShareAddress(String ShareAddress) {
                this.ShareAddress = ShareAddress;
            }
        }

        /**
         * One entry of the AnswerDetail list; nothing in it refers back to the QuestionDetailBean
         * it is grouped with.
         */
        public static class AnswerDetailBean {

            private String AnswerContent;
            private String AnswerDate;
            private int AnswerInfoID;
            private String AnswerName;
            private String AnswerURL;
            private int PointPraise;
            /**
             * Read with isdz() and written with setIsdz(), so callers must use those exact names;
             * it starts false.
             */
            private boolean isdz;

            public boolean isdz() {
                return isdz;
            }

            public void setIsdz(boolean isdz) {
                this.isdz = isdz;
            }

            public String getAnswerContent() {
                return AnswerContent;
            }

            public void setAnswerContent(String AnswerContent) {
                this.AnswerContent = AnswerContent;
            }

            public String getAnswerDate() {
                return AnswerDate;
            }

            public void setAnswerDate(String AnswerDate) {
                this.AnswerDate = AnswerDate;
            }

            public int getAnswerInfoID() {
                return AnswerInfoID;
            }

            public void setAnswerInfoID(int AnswerInfoID) {
                this.AnswerInfoID = AnswerInfoID;
            }

            public String getAnswerName() {
                return AnswerName;
            }

            public void setAnswerName(String AnswerName) {
                this.AnswerName = AnswerName;
            }

            public String getAnswerURL() {
                return AnswerURL;
            }

            public void setAnswerURL(String AnswerURL) {
                this.AnswerURL = AnswerURL;
            }

            public int getPointPraise() {
                return PointPraise;
            }

            /**
             * Assigns through the parameter pointPraise without this., which works because the
             * field's capital P makes the two names differ.
             */
            public void setPointPraise(int pointPraise) {
                PointPraise = pointPraise;
            }
        }
    }
}
