/*
 * Holds a status envelope for a timed refresh plan. The Data block carries refresh and order
 * counters, a list of allowed keep-day values, an entrust window with begin and end dates kept as
 * strings, an hour-by-minute grid of slots, and a list of saved templates, each with its own
 * smaller hour-by-minute grid. The whole tree implements Serializable, so it can be passed as one
 * object, but every class is still only fields with getters and setters, and nothing derives or
 * checks a value. A slot is reached through nested lists: Data, then Hour, then Minute.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any class here, so Java computes one from each class's shape.
 * Adding or removing a field changes that id, and a copy serialized before the change then fails
 * to read back with InvalidClassException.
 */
public class OrderRefresh implements Serializable {

    private int Code;
    private DataBean Data;
    private int Msg;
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
     * EntrustBean, the outer HourBean and OrderTemplateBean all implement Serializable, so a
     * DataBean serializes with any of them non-null.
     */
    public static class DataBean implements Serializable {

        /**
         * Null on a new instance, so callers reading the begin or end date must check Entrust
         * first.
         */
        private EntrustBean Entrust;
        /**
         * The counters below are separate ints with no derived relation in this class, and each
         * starts at 0 on a new instance.
         */
        private int EntrustRefreshNum;
        private int MaxChoose;
        private int MaxSetNum;
        private int OrderRefreshNum;
        private int OrderResidueNum;
        private int OrderYetNum;
        private int SaveDay;
        /**
         * Keep-day options are strings, so a caller doing arithmetic must parse them and handle
         * text that is not a number.
         */
        private List<String> CanKeepDays;
        /**
         * Elements are DataBean.HourBean, whose minutes carry state and order fields; they are a
         * different type from the template's nested HourBean further down.
         */
        private List<HourBean> Hour;
        /**
         * Null until set. getOrderTemplate returns the stored list itself, so edits made through
         * it change this DataBean.
         */
        private List<OrderTemplateBean> OrderTemplate;

        public EntrustBean getEntrust() {
            return Entrust;
        }

        public void setEntrust(EntrustBean Entrust) {
            this.Entrust = Entrust;
        }

        public int getEntrustRefreshNum() {
            return EntrustRefreshNum;
        }

        public void setEntrustRefreshNum(int EntrustRefreshNum) {
            this.EntrustRefreshNum = EntrustRefreshNum;
        }

        public int getMaxChoose() {
            return MaxChoose;
        }

        public void setMaxChoose(int MaxChoose) {
            this.MaxChoose = MaxChoose;
        }

        public int getMaxSetNum() {
            return MaxSetNum;
        }

        public void setMaxSetNum(int MaxSetNum) {
            this.MaxSetNum = MaxSetNum;
        }

        public int getOrderRefreshNum() {
            return OrderRefreshNum;
        }

        public void setOrderRefreshNum(int OrderRefreshNum) {
            this.OrderRefreshNum = OrderRefreshNum;
        }

        public int getOrderResidueNum() {
            return OrderResidueNum;
        }

        public void setOrderResidueNum(int OrderResidueNum) {
            this.OrderResidueNum = OrderResidueNum;
        }

        public int getOrderYetNum() {
            return OrderYetNum;
        }

        public void setOrderYetNum(int OrderYetNum) {
            this.OrderYetNum = OrderYetNum;
        }

        public int getSaveDay() {
            return SaveDay;
        }

        public void setSaveDay(int SaveDay) {
            this.SaveDay = SaveDay;
        }

        public List<String> getCanKeepDays() {
            return CanKeepDays;
        }

        public void setCanKeepDays(List<String> CanKeepDays) {
            this.CanKeepDays = CanKeepDays;
        }

        public List<HourBean> getHour() {
            return Hour;
        }

        public void setHour(List<HourBean> Hour) {
            this.Hour = Hour;
        }

        public List<OrderTemplateBean> getOrderTemplate() {
            return OrderTemplate;
        }

        public void setOrderTemplate(List<OrderTemplateBean> OrderTemplate) {
            this.OrderTemplate = OrderTemplate;
        }

        public static class EntrustBean implements Serializable {

            /**
             * Dates stay as raw strings; no format is enforced and nothing is parsed here.
             */
            private String BeginDate;
            private String EndDate;
            private int ExecNum;

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public int getExecNum() {
                return ExecNum;
            }

            public void setExecNum(int ExecNum) {
                this.ExecNum = ExecNum;
            }
        }

        public static class HourBean implements Serializable {

            /**
             * Hour is a string label, not a number, and each hour owns its own list of minute
             * slots.
             */
            private String Hour;
            private List<MinuteBean> Minute;

            public String getHour() {
                return Hour;
            }

            public void setHour(String Hour) {
                this.Hour = Hour;
            }

            public List<MinuteBean> getMinute() {
                return Minute;
            }

            public void setMinute(List<MinuteBean> Minute) {
                this.Minute = Minute;
            }

            public static class MinuteBean implements Serializable {

                /**
                 * Bean introspection turns isIsOrder and setIsOrder into a property named isOrder,
                 * while the field is named IsOrder.
                 */
                private boolean IsOrder;
                private String Minute;
                private int State;
                private String StateName;
                /**
                 * CurrentOrderNum, State and StateName are stored independently, and nothing keeps
                 * StateName in step with State.
                 */
                private int CurrentOrderNum;

                public boolean isIsOrder() {
                    return IsOrder;
                }

                public void setIsOrder(boolean IsOrder) {
                    this.IsOrder = IsOrder;
                }

                public int getState() {
                    return State;
                }

                public void setState(int State) {
                    this.State = State;
                }

                public String getStateName() {
                    return StateName;
                }

                public void setStateName(String StateName) {
                    this.StateName = StateName;
                }

                public int getCurrentOrderNum() {
                    return CurrentOrderNum;
                }

                public void setCurrentOrderNum(int CurrentOrderNum) {
                    this.CurrentOrderNum = CurrentOrderNum;
                }

                public String getMinute() {
                    return Minute;
                }

                public void setMinute(String Minute) {
                    this.Minute = Minute;
                }
            }
        }

        public static class OrderTemplateBean implements Serializable {

            private String CreatDate;
            private String PlanName;
            private int TemplateID;
            /**
             * This is the only lowercase field in the class. Its accessors isCheck and setCheck
             * make introspection name the property check, while a field-name mapper sees isCheck.
             * It is false on a new instance.
             */
            private boolean isCheck;
            /**
             * Inside this class the simple name HourBean resolves to the member
             * OrderTemplateBean.HourBean declared below, which shadows DataBean.HourBean. The Hour
             * lists in DataBean and here therefore hold different types.
             */
            private List<HourBean> Hour;
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }
            public String getCreatDate() {
                return CreatDate;
            }

            public void setCreatDate(String CreatDate) {
                this.CreatDate = CreatDate;
            }

            public String getPlanName() {
                return PlanName;
            }

            public void setPlanName(String PlanName) {
                this.PlanName = PlanName;
            }

            public int getTemplateID() {
                return TemplateID;
            }

            public void setTemplateID(int TemplateID) {
                this.TemplateID = TemplateID;
            }

            public List<HourBean> getHour() {
                return Hour;
            }

            public void setHour(List<HourBean> Hour) {
                this.Hour = Hour;
            }

            /**
             * Same shape as DataBean.HourBean, but its MinuteBean keeps only the Minute string,
             * with no state, order flag or count. The two minute classes are unrelated, so code
             * that moves minutes between the grids must copy the Minute string into a new object
             * of the other type.
             */
            public static class HourBean implements Serializable {

                private String Hour;
                private List<MinuteBean> Minute;

                public String getHour() {
                    return Hour;
                }

                public void setHour(String Hour) {
                    this.Hour = Hour;
                }

                public List<MinuteBean> getMinute() {
                    return Minute;
                }

                public void setMinute(List<MinuteBean> Minute) {
                    this.Minute = Minute;
                }

                public static class MinuteBean implements Serializable {

                    private String Minute;

                    public String getMinute() {
                        return Minute;
                    }

                    public void setMinute(String Minute) {
                        this.Minute = Minute;
                    }
                }
            }
        }
    }
}
