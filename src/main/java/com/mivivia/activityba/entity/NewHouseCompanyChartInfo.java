package com.mivivia.activityba.entity;

/**
 * Item of the new-house company chart list; the chart draws fixed figures, so it holds nothing.
 */
public class NewHouseCompanyChartInfo {
}
