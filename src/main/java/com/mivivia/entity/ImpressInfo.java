/*
 * Holds a response with Code, Msg, PM and Success, plus one DataBean. That DataBean carries a
 * CommentInfoBean and a list of ParamInfoBean groups, each group holding an ImpressType and a list
 * of ParamBean items. Every class at every level implements Serializable, so the whole tree can be
 * passed as one Serializable value, provided the List implementations are serializable too.
 * ParamBean adds isSelected and Score next to its id and name, so a caller can mark items and
 * attach scores on the same objects it received.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class ImpressInfo implements Serializable {

    private int Code;
    private DataBean Data;
    /**
     * Msg is a String here, and PM is a plain int rather than a paging object.
     */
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

    public static class DataBean  implements Serializable {

        private CommentInfoBean CommentInfo;
        /**
         * The getter is named isIsComment, so callers and bean-style tools must use that name
         * rather than isComment.
         */
        private boolean IsComment;
        /**
         * Null until set; the getter returns the stored list itself, not a copy.
         */
        private List<ParamInfoBean> ParamInfo;

        public CommentInfoBean getCommentInfo() {
            return CommentInfo;
        }

        public void setCommentInfo(CommentInfoBean CommentInfo) {
            this.CommentInfo = CommentInfo;
        }

        public boolean isIsComment() {
            return IsComment;
        }

        public void setIsComment(boolean IsComment) {
            this.IsComment = IsComment;
        }

        public List<ParamInfoBean> getParamInfo() {
            return ParamInfo;
        }

        public void setParamInfo(List<ParamInfoBean> ParamInfo) {
            this.ParamInfo = ParamInfo;
        }

        /**
         * Every comment field is a String; LabelList and ScoreList are single strings, not lists,
         * and nothing here splits or parses them.
         */
        public static class CommentInfoBean  implements Serializable{

            private String CommentContent;
            private String CreateDate;
            private String ImageUrl;
            private String LabelList;
            private String ScoreList;
            private String SignIn;

            public String getCommentContent() {
                return CommentContent;
            }

            public void setCommentContent(String CommentContent) {
                this.CommentContent = CommentContent;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLabelList() {
                return LabelList;
            }

            public void setLabelList(String LabelList) {
                this.LabelList = LabelList;
            }

            public String getScoreList() {
                return ScoreList;
            }

            public void setScoreList(String ScoreList) {
                this.ScoreList = ScoreList;
            }

            public String getSignIn() {
                return SignIn;
            }

            public void setSignIn(String SignIn) {
                this.SignIn = SignIn;
            }
        }

        public static class ParamInfoBean  implements Serializable{

            /**
             * ImpressType is a plain int that labels the group's Param list; no constants for its
             * values are defined here.
             */
            private int ImpressType;
            private List<ParamBean> Param;

            public int getImpressType() {
                return ImpressType;
            }

            public void setImpressType(int ImpressType) {
                this.ImpressType = ImpressType;
            }

            public List<ParamBean> getParam() {
                return Param;
            }

            public void setParam(List<ParamBean> Param) {
                this.Param = Param;
            }


            public static class ParamBean  implements Serializable{

                private int ParamID;
                private String ParamName;
                /**
                 * isSelected and Score start as false and 0, so a ParamBean never passed to
                 * setScore reports 0, the same as an explicit score of 0.
                 */
                private boolean  isSelected;
                private int Score;

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public void setScore(int score) {
                    Score = score;
                }

                public int getScore() {
                    return Score;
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
}
