/*
 * A plain record of goods fields in which only GoodsCoins is numeric and all others are strings.
 */
package com.veldetix.agent.model;

public class GetGoodsDetail {
    public String GoodsIdenid;
    public String GoodsName;
    public String GoodsImg;
    public String GoodsSurplus;
    public int GoodsCoins;
    public String GoodsContent;
    public String GoodsExchangeNum;
}
