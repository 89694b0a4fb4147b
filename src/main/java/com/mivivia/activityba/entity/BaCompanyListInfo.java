/*
 * Read-only model of a report reply: a list of brands, each with its customer total and a list of
 * per-stage counts. There are no setters, and the capitalised field names follow the reply's keys.
 */
package com.mivivia.activityba.entity;

import java.util.List;

/**
 * Response for a building's report by brand: each brand's customer total and its count per stage.
 */
public class BaCompanyListInfo {

    /**
     * Stays null unless the reply fills it.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String BrandName;
        private String BrandLogo;
        private String TopName;
        /**
         * The brand's customer total; the per-stage RoundCount values sit in DataList.
         */
        private int CustomerTotal;
        private List<DataListBean> DataList;

        public String getBrandName() {
            return BrandName;
        }

        public String getBrandLogo() {
            return BrandLogo;
        }

        public String getTopName() {
            return TopName;
        }

        public int getCustomerTotal() {
            return CustomerTotal;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * One stage: its name, its customer count and its chart colour ("#RRGGBB").
         */
        public static class DataListBean {

            private String NumRoundName;
            /**
             * Customer count for this stage; it is zero when not set.
             */
            private int RoundCount;
            private String Color;

            public String getNumRoundName() {
                return NumRoundName;
            }

            public int getRoundCount() {
                return RoundCount;
            }

            public String getColor() {
                return Color;
            }
        }
    }
}
