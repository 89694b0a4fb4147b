/*
 * Holds groups of selectable options. The outer list contains MyData groups, and each group has a
 * title and a list of ParamData options carrying an id, a name, a price range and a selection
 * flag. All methods only store or return a field.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/*我的敞亮的Title和data实体类*/
public class MyReSoldSearchInfo {

    private List<MyData> list;

    public List<MyData> getList() {
        return list;
    }

    public void setList(List<MyData> list) {
        this.list = list;
    }

    public static class MyData implements Serializable {
        private String titlle;
        private List<ParamData> datalist;

        public String getTitlle() {
            return titlle;
        }

        public void setTitlle(String titlle) {
            this.titlle = titlle;
        }

        public List<ParamData> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<ParamData> datalist) {
            this.datalist = datalist;
        }
    }

    public static class ParamData implements Serializable {
        /**
         * Starts false and changes only through setSelecte. Nothing here clears other options in
         * the group when one is selected, so single choice must be enforced by the caller.
         */
        private boolean IsSelecte;
        private int ParamID;
        private String ParamName;
        /**
         * Nothing checks that MinPrice is at most MaxPrice. Both default to 0, so an option never
         * set reads as the range 0 to 0.
         */
        private int MaxPrice;
        private int MinPrice;

        public boolean isSelecte() {
            return IsSelecte;
        }

        public void setSelecte(boolean selecte) {
            IsSelecte = selecte;
        }

        public int getParamID() {
            return ParamID;
        }

        public void setParamID(int paramID) {
            ParamID = paramID;
        }

        public String getParamName() {
            return ParamName;
        }

        public void setParamName(String paramName) {
            ParamName = paramName;
        }

        public int getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            MaxPrice = maxPrice;
        }

        public int getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(int minPrice) {
            MinPrice = minPrice;
        }
    }
}
