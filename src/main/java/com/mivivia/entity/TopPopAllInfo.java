/*
 * Wraps a single list of TopInfoBean entries, each a ParamID, ParamName and selection flag, with
 * no envelope fields.
 */
package com.mivivia.entity;

import java.util.List;

public class TopPopAllInfo {

    private List<TopInfoBean> list;

    public List<TopInfoBean> getList() {
        return list;
    }

    public void setList(List<TopInfoBean> list) {
        this.list = list;
    }

    /**
     * Has the same three fields as TopPopInfo.DataBean.FilterBean but is a separate type, so
     * moving entries between the two means copying each field.
     */
    public static class TopInfoBean{

        private int ParamID;
        private String ParamName;
        private boolean isSelecte;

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

        public boolean isSelecte() {
            return isSelecte;
        }

        public void setSelecte(boolean selecte) {
            isSelecte = selecte;
        }
    }
}
