/*
 * Holds the detail response for one answer: Code, Msg, an int PM, Success and a DataBean that
 * pairs an AnswerBean with the QuestionBean it replies to. AnswerBean carries the answer's text,
 * date string, ID, author name, URL and a PointPraise count. QuestionBean carries the asker's name
 * and URL, view and reply counts, a code, a creation date, points, title, content and a share
 * address. Every member is a stored field with a getter and setter, so nothing derives or
 * validates values, and nested objects stay null until set.
 */
package com.mivivia.entity;

public class MyAnswersDetailInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * PM is a plain int here, so it holds no page index, size or totals.
     */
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
     * Answer and Question are set independently, so either can be null while the other is filled.
     */
    public static class DataBean {

        private AnswerBean Answer;

        private QuestionBean Question;

        public AnswerBean getAnswer() {
            return Answer;
        }

        public void setAnswer(AnswerBean Answer) {
            this.Answer = Answer;
        }

        public QuestionBean getQuestion() {
            return Question;
        }

        public void setQuestion(QuestionBean Question) {
            this.Question = Question;
        }

        /**
         * One answer: text, a date kept as a string, an int ID, the author's name and URL, and a
         * praise count.
         */
        public static class AnswerBean {
            private String AnswerContent;
            private String AnswerDate;
            private int AnswerInfoID;
            private String AnswerName;
            private String AnswerURL;
            /**
             * An int count, 0 until set; nothing here raises or lowers it.
             */
            private int PointPraise;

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

            public void setPointPraise(int PointPraise) {
                this.PointPraise = PointPraise;
            }
        }

        /**
         * The question an answer belongs to, with the asker's details and counters.
         */
        public static class QuestionBean {
            private String AgentName;
            private String AgentURL;
            /**
             * View and reply counts are ints, so a value above Integer.MAX_VALUE cannot be stored,
             * and an unset count reads 0.
             */
            private int QuestionInfoBrowseCnt;
            private int QuestionInfoCode;
            /**
             * The creation date is kept as the raw string, so ordering by it compares text, not
             * time.
             */
            private String QuestionInfoCreateDate;
            private int QuestionInfoIntegration;
            private int QuestionInfoReplyCnt;
            /**
             * The underscore stays in QuestionInfo_Content, so its accessors are
             * getQuestionInfo_Content and setQuestionInfo_Content.
             */
            private String QuestionInfo_Content;
            private String QuestionTitle;
            /**
             * Stored as a string with no format check.
             */
            private String ShareAddress;

            public String getQuestionInfo_Content() {
                return QuestionInfo_Content;
            }

            /**
             * The lowercase parameter name differs from the field, so the bare assignment writes
             * the field.
             */
            public void setQuestionInfo_Content(String questionInfo_Content) {
                QuestionInfo_Content = questionInfo_Content;
            }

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
    }
}
