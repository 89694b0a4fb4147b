/*
 * Holds one page of a news feed as a plain object tree: an outer envelope with a status code,
 * message text, success flag, paging block and a list of posts, each of which carries its own list
 * of images. Every class is a set of private fields with a getter and a setter each. No method
 * computes, checks or copies anything, so values and list references come back exactly as they
 * were set. A new instance has numeric fields at 0, booleans false, and object and list fields
 * null until a setter runs.
 */
package com.mivivia.entity;

import java.util.List;

public class NewsFeedInfo {

    /**
     * Field names start with capitals, so a mapper that binds by field name sees Code, while
     * JavaBeans introspection derives the property code from getCode and setCode.
     */
    private int Code;
    private String Msg;
    private PMBean PM;
    private boolean Success;
    /**
     * Null until setData runs. getData hands back the same list, so a caller that adds or removes
     * posts through it changes this object.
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

    public static class PMBean {

        /**
         * The four paging counts are stored as given and none is derived from another here, so
         * code that needs the last page must read PageCount rather than compute it.
         */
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

        private String AgentReleaseBuildingNewsID;
        private String BuildingName;
        private String CreateDate;
        private String IsAuditName;
        private int IsAuditType;
        private String NoveltyContent;
        /**
         * Each post holds its own image list, which stays null, not empty, when it is never set.
         */
        private List<ImageUrlBean> ImageUrl;

        public String getAgentReleaseBuildingNewsID() {
            return AgentReleaseBuildingNewsID;
        }

        public void setAgentReleaseBuildingNewsID(String AgentReleaseBuildingNewsID) {
            this.AgentReleaseBuildingNewsID = AgentReleaseBuildingNewsID;
        }

        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String BuildingName) {
            this.BuildingName = BuildingName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIsAuditName() {
            return IsAuditName;
        }

        public void setIsAuditName(String IsAuditName) {
            this.IsAuditName = IsAuditName;
        }

        public int getIsAuditType() {
            return IsAuditType;
        }

        public void setIsAuditType(int IsAuditType) {
            this.IsAuditType = IsAuditType;
        }

        public String getNoveltyContent() {
            return NoveltyContent;
        }

        public void setNoveltyContent(String NoveltyContent) {
            this.NoveltyContent = NoveltyContent;
        }

        public List<ImageUrlBean> getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(List<ImageUrlBean> ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public static class ImageUrlBean {

            private int BuildingNewsImgID;
            private String ImageUrl;

            public int getBuildingNewsImgID() {
                return BuildingNewsImgID;
            }

            public void setBuildingNewsImgID(int BuildingNewsImgID) {
                this.BuildingNewsImgID = BuildingNewsImgID;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }
    }
}
