/*
 * Paging numbers of the latest NewHouseList, held in static fields shared program-wide.
 */
package com.mivivia.entity;

/**
 * 保存最近一次新房列表的分页信息
 */
public class NewHousePM {
    private static int PageCount;
    private static int PageIndex;
    private static int PageSize;
    private static int TotalCount;

    /**
     * Copies all four from info.getPM(). A null info or PM throws before any field changes.
     */
    public static void setInfo(NewHouseList info){
        PageCount = info.getPM().getPageCount();
        PageIndex= info.getPM().getPageIndex();
        PageSize= info.getPM().getPageSize();
        TotalCount= info.getPM().getTotalCount();
    }
}
