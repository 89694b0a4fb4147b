/*
 * Pairs the agent's counters, a ProductDetail text and the ints ProductNum, NetNum and ShopNum,
 * with the list of houses. Each HouseListBean inherits every field of
 * SearchSelectionRecommendRecordInfo.DataBean. Any change to that class therefore also changes how
 * these houses are read.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the houses that can be selected or recommended, with the agent's remaining
 * selection and recommendation counts.
 */
public class SearchHouseResultInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String ProductDetail;
        private int ProductNum;
        private int NetNum;
        private int ShopNum;
        /**
         * The list is typed with the subclass so each house carries its own selection flag
         * alongside the inherited record fields.
         */
        private List<HouseListBean> HouseList;

        public String getProductDetail() {
            return ProductDetail;
        }

        public int getProductNum() {
            return ProductNum;
        }

        public int getNetNum() {
            return NetNum;
        }

        public int getShopNum() {
            return ShopNum;
        }

        public List<HouseListBean> getHouseList() {
            return HouseList;
        }

        /**
         * A house has the same fields as a selection record; isSelect is set by the app.
         */
        public static class HouseListBean extends SearchSelectionRecommendRecordInfo.DataBean {

            /**
             * Kept per house, so selecting one house leaves the others unchanged.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
