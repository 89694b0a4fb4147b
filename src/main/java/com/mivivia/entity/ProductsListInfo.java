/*
 * Models a product-list response: a numeric code, a message, an int PM value, a success flag and a
 * list of products. Each product (DataBean) has a name, a title, a type, an image path and one
 * DetailBean that holds a heading, an explanation and a list of text lines. The nesting mirrors
 * the sample in the class comment, where a product's Detail object itself contains a Detail array,
 * so the same key name appears at two levels with different types. All three levels implement
 * Serializable, so a whole list can go through Java serialization.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表
 */
public class ProductsListInfo implements Serializable {
    /**
     * Code : 200
     * Data : [{"Detail":{"DetailTitle":"服务介绍","Detail":["享有4次消耗房币进行置顶或刷新提高搜索排名的权益。","享有1次上首页大图的广告位。 ","可选择的房源内容：出售/租赁。 ","可选择的发布数量：3套或以上。"],"Explain":"即日起升级VIP，有效期为1年。"},"Name":"套餐1","ProductTitle":"素质VIP权益包","ProductType":"VIPClient","URL":"/Images/product1.png"},{"Detail":{"DetailTitle":"服务介绍","Detail":["享有4次消耗房币进行置顶或刷新提高搜索排名的权益。","享有1次上首页大图的广告位。  ","可选择的房源内容：出售/租赁。","可选择的发布数量：3套或以上。"],"Explain":"即日起升级VIP，有效期为1年。"},"Name":"","ProductTitle":"","ProductType":"VIPClient","URL":""},{"Detail":{"DetailTitle":"","Detail":[],"Explain":""},"Name":"","ProductTitle":"","ProductType":"VIPClient","URL":""}]
     * Msg :
     * PM : 0
     * Success : true
     */

    private int Code;
    private String Msg;
    /**
     * A plain int here, while ReSoldHouseInfo and RechargeActivityInfo hold PM as a paging object
     * with page counts.
     */
    private int PM;
    private boolean Success;
    /**
     * Null until set; the sample holds three products, and all of them have the same ProductType.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Detail : {"DetailTitle":"服务介绍","Detail":["享有4次消耗房币进行置顶或刷新提高搜索排名的权益。","享有1次上首页大图的广告位。 ","可选择的房源内容：出售/租赁。 ","可选择的发布数量：3套或以上。"],"Explain":"即日起升级VIP，有效期为1年。"}
         * Name : 套餐1
         * ProductTitle : 素质VIP权益包
         * ProductType : VIPClient
         * URL : /Images/product1.png
         */

        private DetailBean Detail;
        /**
         * The sample contains entries whose Name, ProductTitle and URL are empty strings, so
         * display code receives "" rather than null for text the service left blank.
         */
        private String Name;
        private String ProductTitle;
        private String ProductType;
        /**
         * The sample value is a path starting with a slash, not a full address.
         */
        private String URL;

        public DetailBean getDetail() {
            return Detail;
        }

        public void setDetail(DetailBean Detail) {
            this.Detail = Detail;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getProductTitle() {
            return ProductTitle;
        }

        public void setProductTitle(String ProductTitle) {
            this.ProductTitle = ProductTitle;
        }

        public String getProductType() {
            return ProductType;
        }

        public void setProductType(String ProductType) {
            this.ProductType = ProductType;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public static class DetailBean implements Serializable{
            /**
             * DetailTitle : 服务介绍
             * Detail : ["享有4次消耗房币进行置顶或刷新提高搜索排名的权益。","享有1次上首页大图的广告位。 ","可选择的房源内容：出售/租赁。 ","可选择的发布数量：3套或以上。"]
             * Explain : 即日起升级VIP，有效期为1年。
             */

            private String DetailTitle;
            private String Explain;
            /**
             * The third sample entry carries an empty array here, so a DetailBean may hold an
             * empty list.
             */
            private List<String> Detail;

            public String getDetailTitle() {
                return DetailTitle;
            }

            public void setDetailTitle(String DetailTitle) {
                this.DetailTitle = DetailTitle;
            }

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
            }

            public List<String> getDetail() {
                return Detail;
            }

            public void setDetail(List<String> Detail) {
                this.Detail = Detail;
            }
        }
    }
}
