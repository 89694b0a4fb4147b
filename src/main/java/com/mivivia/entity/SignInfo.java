/*
 * Holds a nested record as plain mutable fields: an envelope of Code, Msg, PM and Success wrapping
 * one DataBean, which carries marks, a continuous count, a signed flag and a list of TaskRuleBean
 * entries, each of which may carry one ShareShopBean. No method computes or validates anything;
 * each getter returns its field as stored and each setter overwrites it. Callers reach nested
 * values by walking getData(), then getTaskRule(), then getShareShop(), and must check each step
 * for null, because reference fields stay null until set.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 签到信息
 */

public class SignInfo {

    private int Code;
    /**
     * Null until setData is called, so any read of the nested values must check it first.
     */
    private DataBean Data;
    private String Msg;
    /**
     * PM is a plain int here, while other classes in this package hold a PMBean with page counts
     * under the same name.
     */
    private int PM;
    /**
     * Defaults to false, so an object whose setter was never called reads as unsuccessful.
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
     * Static nested class, so it can be created without a SignInfo instance and keeps no link back
     * to an outer object.
     */
    public static class DataBean {

        /**
         * Plain int counters that no method here increments, resets or checks against one another;
         * each keeps exactly the value last set, and 0 until then.
         */
        private int AgainSignMark;
        private int ContinuousSignCount;
        private int Mark;
        private boolean Sign;
        /**
         * Stores the list reference it is given; getTaskRule returns that same list, so changes
         * made through it show up here too.
         */
        private List<TaskRuleBean> TaskRule;

        public int getAgainSignMark() {
            return AgainSignMark;
        }

        public void setAgainSignMark(int AgainSignMark) {
            this.AgainSignMark = AgainSignMark;
        }

        public int getContinuousSignCount() {
            return ContinuousSignCount;
        }

        public void setContinuousSignCount(int ContinuousSignCount) {
            this.ContinuousSignCount = ContinuousSignCount;
        }

        public int getMark() {
            return Mark;
        }

        public void setMark(int Mark) {
            this.Mark = Mark;
        }

        public boolean isSign() {
            return Sign;
        }

        public void setSign(boolean Sign) {
            this.Sign = Sign;
        }

        public List<TaskRuleBean> getTaskRule() {
            return TaskRule;
        }

        public void setTaskRule(List<TaskRuleBean> TaskRule) {
            this.TaskRule = TaskRule;
        }

        /**
         * One task entry; CurrentTaskCount and TaskCount are set separately and never compared, so
         * a current count above the total is stored as given.
         */
        public static class TaskRuleBean {

            private int CurrentTaskCount;
            private String ImageUrl;
            private String OperationName;
            private int OperationType;
            /**
             * Null unless a ShareShopBean is set, so callers must check before reading its fields.
             */
            private ShareShopBean ShareShop;
            private int TaskCount;
            private String TaskTitle;
            /**
             * Text kept as a list of strings; it may be null or empty, and the class adds or
             * removes nothing.
             */
            private List<String> TaskDescribe;

            public int getCurrentTaskCount() {
                return CurrentTaskCount;
            }

            public void setCurrentTaskCount(int CurrentTaskCount) {
                this.CurrentTaskCount = CurrentTaskCount;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getOperationName() {
                return OperationName;
            }

            public void setOperationName(String OperationName) {
                this.OperationName = OperationName;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public ShareShopBean getShareShop() {
                return ShareShop;
            }

            public void setShareShop(ShareShopBean ShareShop) {
                this.ShareShop = ShareShop;
            }

            public int getTaskCount() {
                return TaskCount;
            }

            public void setTaskCount(int TaskCount) {
                this.TaskCount = TaskCount;
            }

            public String getTaskTitle() {
                return TaskTitle;
            }

            public void setTaskTitle(String TaskTitle) {
                this.TaskTitle = TaskTitle;
            }

            public List<String> getTaskDescribe() {
                return TaskDescribe;
            }

            /**
             * Unlike the other setters, this one uses a lower-case parameter and assigns without
             * this; the effect is the same.
             */
            public void setTaskDescribe(List<String> taskDescribe) {
                TaskDescribe = taskDescribe;
            }

            /**
             * Four string fields that are only stored; nothing here checks their format, including
             * the one holding an image URL.
             */
            public static class ShareShopBean {

                private String Address;
                private String Content;
                private String ImageURL;
                private String Title;

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getImageURL() {
                    return ImageURL;
                }

                public void setImageURL(String ImageURL) {
                    this.ImageURL = ImageURL;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }
            }
        }
    }
}
