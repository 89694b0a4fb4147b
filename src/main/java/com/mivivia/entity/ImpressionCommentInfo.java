/*
 * Holds a list of ParamListBean entries, each with a DictName and three ints (DictType, DictValue,
 * DictKey); the list is set through the method named ParamList and read through getParamList.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * 印象点评列表实体类
 */

public class ImpressionCommentInfo {

    private List<ParamListBean> ParamList;

    public List<ParamListBean> getParamList() {
        return ParamList;
    }

    public void ParamList(List<ParamListBean> ParamList) {
        this.ParamList = ParamList;
    }

    public static class ParamListBean {

        private String DictName;

        public String getDictName() {
            return DictName;
        }

        public void setDictName(String dictName) {
            DictName = dictName;
        }

        public int getDictType() {
            return DictType;
        }

        public void setDictType(int dictType) {
            DictType = dictType;
        }

        public int getDictValue() {
            return DictValue;
        }

        public void setDictValue(int dictValue) {
            DictValue = dictValue;
        }

        private int DictValue;//印象点评的评分

        public int getDictKey() {
            return DictKey;
        }

        public void setDictKey(int dictKey) {
            DictKey = dictKey;
        }

        private int DictType;
        private int DictKey;

        /**
         * There is no no-argument constructor; fields a constructor skips stay at 0 or null, e.g.
         * new ParamListBean(3) gives DictKey 3, DictValue 0, DictType 0 and DictName null.
         */
        public ParamListBean(int dictKey) {
            DictKey = dictKey;
        }
        /**
         * The key comes first here but last in the three-argument form: new ParamListBean(2, 5)
         * sets DictKey 2 and DictValue 5, while new ParamListBean(1, 5, 2) sets DictType 1,
         * DictValue 5 and DictKey 2.
         */
        public ParamListBean(int dictKey,int dictValue) {
            DictKey = dictKey;
            DictValue=dictValue;
        }
        public ParamListBean(int dictType,int dictValue,int dictKey) {
            DictType=dictType;
            DictValue=dictValue;
            DictKey = dictKey;
        }
    }
}
