/*
 * Models the response that supplies search-filter options: a code, an int Msg, an int PM, a
 * success flag and one DataBean. DataBean groups four sections, each with a Name and a list of
 * options. The house-state, HuXing and sort options are ParamID/ParamName pairs, while the price
 * options add minimum and maximum bounds with their own ID and label. Each section and option type
 * is its own nested class, so the three ParamID/ParamName classes are not interchangeable in Java
 * even though they hold the same two fields.
 */
package com.mivivia.entity;

import java.util.List;

// 二手房 查询条件
public class ReSoldSearchInfo {
    /**
     * Code : 200
     * Data : {"HouseStateSearch":{...},"HuXingSearch":{...},"PriceSearch":{"Price":[{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":1,"PriceRangeName":"500-1000元/㎡"},{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":2,"PriceRangeName":"500-1000元/㎡"},{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":3,"PriceRangeName":"500-1000元/㎡"}],"Name":"全部"},"SortSearch":{"Name":"默认排序","Sort":[{"ParamID":0,"ParamName":"默认排序"},{"ParamID":1,"ParamName":"离我最近"},{"ParamID":2,"ParamName":"楼下均价"},{"ParamID":3,"ParamName":"面积"},{"ParamID":4,"ParamName":"楼层"}]}}
     * Msg: 1,
     * PM : 1
     * Success : true
     */

    private int Code;
    /**
     * Null until set; every section inside it can likewise be null, so readers should check each
     * level before iterating options.
     */
    private DataBean Data;
    /**
     * An int here, matching the sample's numeric Msg, whereas other responses in this package hold
     * Msg as a String.
     */
    private int Msg;
    /**
     * A plain int, not a paging object.
     */
    private int PM;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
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

    /**
     * The sample gives all four keys; any key absent from a response leaves its section null.
     */
    public static class DataBean {
        /**
         * PriceSearch : {"Price":[{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":1,"PriceRangeName":"500-1000元/㎡"},{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":2,"PriceRangeName":"500-1000元/㎡"},{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":3,"PriceRangeName":"500-1000元/㎡"}],"Name":"全部"}
         * SortSearch : {"Name":"默认排序","Sort":[{"ParamID":0,"ParamName":"默认排序"},{"ParamID":1,"ParamName":"离我最近"},{"ParamID":2,"ParamName":"楼下均价"},{"ParamID":3,"ParamName":"面积"},{"ParamID":4,"ParamName":"楼层"}]}
         */

        private HouseStateSearchBean HouseStateSearch;
        /**
         * Its options use the same ParamID/ParamName layout as the house-state options.
         */
        private HuXingSearchBean HuXingSearch;
        private PriceSearchBean PriceSearch;
        private SortSearchBean SortSearch;

        public HouseStateSearchBean getHouseStateSearch() {
            return HouseStateSearch;
        }

        public void setHouseStateSearch(HouseStateSearchBean HouseStateSearch) {
            this.HouseStateSearch = HouseStateSearch;
        }

        public HuXingSearchBean getHuXingSearch() {
            return HuXingSearch;
        }

        public void setHuXingSearch(HuXingSearchBean HuXingSearch) {
            this.HuXingSearch = HuXingSearch;
        }

        public PriceSearchBean getPriceSearch() {
            return PriceSearch;
        }

        public void setPriceSearch(PriceSearchBean PriceSearch) {
            this.PriceSearch = PriceSearch;
        }

        public SortSearchBean getSortSearch() {
            return SortSearch;
        }

        public void setSortSearch(SortSearchBean SortSearch) {
            this.SortSearch = SortSearch;
        }

        /**
         * In the sample, the Name of this section, the HuXing section and the price section is the
         * same text, meaning all.
         */
        public static class HouseStateSearchBean {
            /**
             * HouseState : [{"ParamID":0,"ParamName":"不限"},{"ParamID":1,"ParamName":"fixture"}]
             * Name : 全部
             */

            private String Name;
            /**
             * In the sample, ParamID 0 is the first option and labels the unrestricted choice, so
             * 0 is a real selectable value here.
             */
            private List<HouseStateBean> HouseState;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<HouseStateBean> getHouseState() {
                return HouseState;
            }

            public void setHouseState(List<HouseStateBean> HouseState) {
                this.HouseState = HouseState;
            }

            public static class HouseStateBean {
                /**
                 * ParamID : 0
                 * ParamName : 不限
                 */

                private int ParamID;
                private String ParamName;

                /**
                 * Defaults to 0 when unset, which collides with the sample's ID 0 option; a
                 * freshly built bean therefore looks like that option.
                 */
                public int getParamID() {
                    return ParamID;
                }

                public void setParamID(int ParamID) {
                    this.ParamID = ParamID;
                }

                public String getParamName() {
                    return ParamName;
                }

                public void setParamName(String ParamName) {
                    this.ParamName = ParamName;
                }
            }
        }

        public static class HuXingSearchBean {
            /**
             * HuXing : [{"ParamID":0,"ParamName":"不限"},{"ParamID":1,"ParamName":"fixture"}]
             * Name : 全部
             */

            private String Name;
            /**
             * Null until set, like every option list here.
             */
            private List<HuXingBean> HuXing;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<HuXingBean> getHuXing() {
                return HuXing;
            }

            public void setHuXing(List<HuXingBean> HuXing) {
                this.HuXing = HuXing;
            }

            public static class HuXingBean {
                /**
                 * ParamID : 0
                 * ParamName : 不限
                 */

                private int ParamID;
                private String ParamName;

                public int getParamID() {
                    return ParamID;
                }

                public void setParamID(int ParamID) {
                    this.ParamID = ParamID;
                }

                public String getParamName() {
                    return ParamName;
                }

                public void setParamName(String ParamName) {
                    this.ParamName = ParamName;
                }
            }
        }

        public static class PriceSearchBean {
            /**
             * Price : [{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":1,"PriceRangeName":"500-1000元/㎡"},{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":2,"PriceRangeName":"500-1000元/㎡"},{"MaxPrice":1000,"MinPrice":500,"PriceRangeID":3,"PriceRangeName":"500-1000元/㎡"}]
             * Name : 全部
             */

            private String Name;
            /**
             * In the sample, all three ranges carry the same bounds of 500 and 1000 and the same
             * label, differing only in PriceRangeID. Options must therefore be told apart by ID
             * rather than by bounds or text.
             */
            private List<PriceBean> Price;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<PriceBean> getPrice() {
                return Price;
            }

            public void setPrice(List<PriceBean> Price) {
                this.Price = Price;
            }

            public static class PriceBean {
                /**
                 * MaxPrice : 1000
                 * MinPrice : 500
                 * PriceRangeID : 1
                 * PriceRangeName : 500-1000元/㎡
                 */

                private int MaxPrice;
                /**
                 * The bounds are ints, while the listing prices in ReSoldHouseInfo are doubles;
                 * nothing here checks that MinPrice <= MaxPrice.
                 */
                private int MinPrice;
                /**
                 * The identifier that distinguishes ranges in the sample, which numbers them 1, 2
                 * and 3 rather than starting from 0 like the ParamID options.
                 */
                private int PriceRangeID;
                /**
                 * Display text that repeats the bounds, for example 500-1000 per square metre in
                 * the sample. It is not derived from MinPrice and MaxPrice, so changing one leaves
                 * the other as it was.
                 */
                private String PriceRangeName;

                public int getMaxPrice() {
                    return MaxPrice;
                }

                public void setMaxPrice(int MaxPrice) {
                    this.MaxPrice = MaxPrice;
                }

                public int getMinPrice() {
                    return MinPrice;
                }

                public void setMinPrice(int MinPrice) {
                    this.MinPrice = MinPrice;
                }

                public int getPriceRangeID() {
                    return PriceRangeID;
                }

                public void setPriceRangeID(int PriceRangeID) {
                    this.PriceRangeID = PriceRangeID;
                }

                public String getPriceRangeName() {
                    return PriceRangeName;
                }

                public void setPriceRangeName(String PriceRangeName) {
                    this.PriceRangeName = PriceRangeName;
                }
            }
        }

        public static class SortSearchBean {
            /**
             * Name : 默认排序
             * Sort : [{"ParamID":0,"ParamName":"默认排序"},{"ParamID":1,"ParamName":"离我最近"},{"ParamID":2,"ParamName":"楼下均价"},{"ParamID":3,"ParamName":"面积"},{"ParamID":4,"ParamName":"楼层"}]
             */

            private String Name;
            /**
             * The sample lists five options with ParamID 0 to 4 in order, and the section Name
             * equals the label of ParamID 0.
             */
            private List<SortBean> Sort;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<SortBean> getSort() {
                return Sort;
            }

            public void setSort(List<SortBean> Sort) {
                this.Sort = Sort;
            }

            public static class SortBean {
                /**
                 * ParamID : 0
                 * ParamName : 默认排序
                 */

                private int ParamID;
                /**
                 * Paired with ParamID; the sample gives each sort option a distinct label as well
                 * as a distinct ID.
                 */
                private String ParamName;

                public int getParamID() {
                    return ParamID;
                }

                public void setParamID(int ParamID) {
                    this.ParamID = ParamID;
                }

                public String getParamName() {
                    return ParamName;
                }

                public void setParamName(String ParamName) {
                    this.ParamName = ParamName;
                }
            }
        }
    }
}
