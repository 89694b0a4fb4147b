/*
 * Holds a paged message response: Code, Msg, Success, a PMBean with paging numbers and a list of
 * DataBean groups. Each group has CurrentMonth and Month strings and two lists: Notity items, each
 * with a title, content, date, ID and type, and NoticeDetail items whose body is a list of
 * strings. All members are stored fields with getters and setters, so nothing is computed or
 * checked, and list fields stay null until set.
 */
package com.mivivia.entity;

import java.util.List;

public class MessageInfo {

    private int Code;
    private String Msg;

    /**
     * PM is a PMBean object here, while KnowBuilding and MyAnswersDetailInfo keep PM as an int.
     */
    private PMBean PM;
    private boolean Success;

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
     * Page numbers are stored as given; nothing here checks that PageCount matches TotalCount over
     * PageSize rounded up, as 23 items at size 10 would give 3 pages.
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

    public static class DataBean {
        private String CurrentMonth;
        private String Month;

        /**
         * The spelling Notity is used as it stands for the field, getter and type, and a
         * field-based mapper matches this exact spelling.
         */
        private List<NotityBean> Notity;

        /**
         * A second list beside Notity; each entry's body is a list of strings.
         */
        private List<NoticeDetailBean> NoticeDetail;

        public List<NoticeDetailBean> getNoticeDetail() {
            return NoticeDetail;
        }

        /**
         * The lowercase parameter name differs from the field, so the bare assignment writes the
         * field.
         */
        public void setNoticeDetail(List<NoticeDetailBean> noticeDetail) {
            NoticeDetail = noticeDetail;
        }

        public String getCurrentMonth() {
            return CurrentMonth;
        }

        public void setCurrentMonth(String CurrentMonth) {
            this.CurrentMonth = CurrentMonth;
        }

        public String getMonth() {
            return Month;
        }

        public void setMonth(String Month) {
            this.Month = Month;
        }

        public List<NotityBean> getNotity() {
            return Notity;
        }

        public void setNotity(List<NotityBean> Notity) {
            this.Notity = Notity;
        }

        /**
         * One notice: NotifyContent and NotifyTitle sit beside NotityID and NotityType, each
         * spelling used as it stands.
         */
        public static class NotityBean {
            private String CreateDate;
            private String NotifyContent;
            private String NotifyTitle;
            private int NotityID;
            private int NotityType;

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getNotifyContent() {
                return NotifyContent;
            }

            public void setNotifyContent(String NotifyContent) {
                this.NotifyContent = NotifyContent;
            }

            public String getNotifyTitle() {
                return NotifyTitle;
            }

            public void setNotifyTitle(String NotifyTitle) {
                this.NotifyTitle = NotifyTitle;
            }

            public int getNotityID() {
                return NotityID;
            }

            public void setNotityID(int NotityID) {
                this.NotityID = NotityID;
            }

            public int getNotityType() {
                return NotityType;
            }

            public void setNotityType(int NotityType) {
                this.NotityType = NotityType;
            }
        }

        /**
         * One notice with a title, a date kept as a string and a body held as a list of strings in
         * the order given.
         */
        public static class NoticeDetailBean {

            private String NoticeTitle;

            private String NoticeDate;

            /**
             * Null until set; an empty list means a notice with no content lines.
             */
            private List<String> NoticeContents;

            public String getNoticeTitle() {
                return NoticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                NoticeTitle = noticeTitle;
            }

            public String getNoticeDate() {
                return NoticeDate;
            }

            public void setNoticeDate(String noticeDate) {
                NoticeDate = noticeDate;
            }

            public List<String> getNoticeContents() {
                return NoticeContents;
            }

            public void setNoticeContents(List<String> noticeContents) {
                NoticeContents = noticeContents;
            }
        }
    }
}
