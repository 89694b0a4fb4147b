/*
 * Mutable holder for a question-and-answer reply. The envelope holds an int code, a String
 * message, a success flag and its own PMBean of paging ints. It wraps one DataBean with a header
 * image URL and a list of QuestionListBean entries. Every field keeps its Java default until set,
 * except HomePageImgURL, which starts with a fixed string. No value is computed or checked, and
 * lists are kept by reference.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 新房问答内容
 */
public class NewProblemInfo {

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * Uses NewProblemInfo.PMBean, a type separate from NewHouseList.PMBean despite the same four
     * fields. NewHousePM.setInfo therefore cannot take these paging numbers.
     */
    private PMBean PM;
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

    public static class DataBean {

        /**
         * Starts with a built-in default that stays until setHomePageImgURL replaces it. Passing
         * null there stores null, and nothing restores the default.
         */
        private String HomePageImgURL = "http://api.sample-host.example/Content/appImg/QuestionBg.png";
        /**
         * Null until setQuestionList runs. Entries keep the order of the list given.
         */
        private List<QuestionListBean> QuestionList;

        public String getHomePageImgURL() {
            return HomePageImgURL;
        }

        public void setHomePageImgURL(String HomePageImgURL) {
            this.HomePageImgURL = HomePageImgURL;
        }

        public List<QuestionListBean> getQuestionList() {
            return QuestionList;
        }

        public void setQuestionList(List<QuestionListBean> QuestionList) {
            this.QuestionList = QuestionList;
        }

        /**
         * One entry combining question and answer data. Each field is independent and stored
         * exactly as given.
         */
        public static class QuestionListBean {

            /**
             * AnswerInfoContent and AnswerInfoContentNew are separate fields with separate
             * accessors. Setting one leaves the other unchanged.
             */
            private String AnswerInfoContent;
            private int AnswerInfoID;
            /**
             * AnswerInfoPass, AnswerInfoYnOK and QuestionInfoYnOK are ints, not booleans, so any
             * int is accepted and nothing limits them to 0 and 1.
             */
            private int AnswerInfoPass;
            private int AnswerInfoYnOK;
            /**
             * Counters such as AnswerInfoZanCnt, QuestionInfoBrowseCnt and QuestionInfoReplyCnt
             * default to 0 and are never incremented here. They change only through their setters.
             */
            private int AnswerInfoZanCnt;
            private String AnswerInfoContentNew;
            private String CallMy;
            private int QuestionInfoBrowseCnt;
            /**
             * QuestionInfoCode and QuestionInfoIntegration are plain ints, stored without range
             * checks and defaulting to 0.
             */
            private int QuestionInfoCode;
            /**
             * Kept as a String with no date parsing, so its format is whatever the setter
             * received. Comparing two of these values compares characters, not points in time.
             */
            private String QuestionInfoCreateDate;
            private int QuestionInfoIntegration;
            private int QuestionInfoReplyCnt;
            private String QuestionInfoTitle;
            private int QuestionInfoYnOK;
            /**
             * An int id that defaults to 0 when never set, which makes it indistinguishable from a
             * real id 0.
             */
            private int UseUsersIdenID;
            private String UsersImg;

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

            public String getAnswerInfoContentNew() {
                return AnswerInfoContentNew;
            }

            public void setAnswerInfoContentNew(String AnswerInfoContentNew) {
                this.AnswerInfoContentNew = AnswerInfoContentNew;
            }

            public String getCallMy() {
                return CallMy;
            }

            public void setCallMy(String CallMy) {
                this.CallMy = CallMy;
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

            public String getQuestionInfoTitle() {
                return QuestionInfoTitle;
            }

            public void setQuestionInfoTitle(String QuestionInfoTitle) {
                this.QuestionInfoTitle = QuestionInfoTitle;
            }

            public int getQuestionInfoYnOK() {
                return QuestionInfoYnOK;
            }

            public void setQuestionInfoYnOK(int QuestionInfoYnOK) {
                this.QuestionInfoYnOK = QuestionInfoYnOK;
            }

            public int getUseUsersIdenID() {
                return UseUsersIdenID;
            }

            public void setUseUsersIdenID(int UseUsersIdenID) {
                this.UseUsersIdenID = UseUsersIdenID;
            }

            public String getUsersImg() {
                return UsersImg;
            }

            public void setUsersImg(String UsersImg) {
                this.UsersImg = UsersImg;
            }
        }
    }

    /**
     * The same four paging ints as NewHouseList.PMBean, each stored as given. Nothing relates
     * PageCount to TotalCount and PageSize or bounds PageIndex.
     */
    public static class PMBean {

        private int PageCount;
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
}
