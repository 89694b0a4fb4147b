/*
 * Wraps a single list of HuXingList records, each a static nested class with seven string fields
 * and no logic.
 */
package com.veldetix.agent.model;

import java.util.List;

public class GetMoreHuXing {
    public List<HuXingList> list;

    public static class HuXingList {
        public String HuXingDetail;
        public String HuXingImageUrl;
        public String IsSell;
        public String Count;
        public String Dong;
        public String Acreage;
        public String HuXingName;
    }
}
