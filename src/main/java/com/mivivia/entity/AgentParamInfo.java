/*
 * Wraps the option list. Each option pairs an int ParamID with the display name ParamName, and
 * both are read only through getters.
 */
package com.mivivia.entity;

import java.util.List;

/**
 * Response for the preferred-agent filter options, each an id and a name.
 */
public class AgentParamInfo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int ParamID;
        private String ParamName;

        public int getParamID() {
            return ParamID;
        }

        public String getParamName() {
            return ParamName;
        }
    }
}
