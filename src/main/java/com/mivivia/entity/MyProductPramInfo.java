/*
 * Carries a purchase's parameters as plain fields and can hand its gift list out as a JSON string
 * through Gson. Setters and getters only store and return values. getGifListStr is the one method
 * that computes anything, and it reads GiftList at call time, so it reflects whatever list was
 * last set.
 */
package com.mivivia.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/*详情中购买传递的参数实体类*/
public class MyProductPramInfo implements Serializable {
    private int Num;
    private int Price;
    private int ProductID;
    private String ProductText;
    private int RefreshNum;
    private int ReleaseNum;
    private int StoreNum;
    private String Type;
    private int BindNum;
    private String BuildingCode;

    /**
     * BuyType and Type are separate strings; nothing here relates one to the other.
     */
    private String BuyType;
    private int CanUseDay;
    /**
     * The element type is the gift entry class nested in PortProductDetailInfo.DataBean, so this
     * entity depends on that class's shape.
     */
    private List<PortProductDetailInfo.DataBean.GiftListBean> GiftList;

    public String getBuyType() {
        return BuyType;
    }

    public void setBuyType(String buyType) {
        BuyType = buyType;
    }

    public int getCanUseDay() {
        return CanUseDay;
    }

    public void setCanUseDay(int canUseDay) {
        CanUseDay = canUseDay;
    }

    public List<PortProductDetailInfo.DataBean.GiftListBean> getGiftList() {
        return GiftList;
    }

    public void setGiftList(List<PortProductDetailInfo.DataBean.GiftListBean> giftList) {
        GiftList = giftList;
    }

    /**
     * Builds a new Gson per call and serializes the current list. An empty list gives [], a null
     * list gives the text null, and each element's keys come from the fields of its gift entry
     * class. Nothing is cached, so later changes to the list show in the next call.
     */
    public String getGifListStr() {
        Gson gson = new Gson();
        String json = gson.toJson(GiftList);
        return json;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public String getProductText() {
        return ProductText;
    }

    public void setProductText(String productText) {
        ProductText = productText;
    }

    public int getRefreshNum() {
        return RefreshNum;
    }

    public void setRefreshNum(int refreshNum) {
        RefreshNum = refreshNum;
    }

    public int getReleaseNum() {
        return ReleaseNum;
    }

    public void setReleaseNum(int releaseNum) {
        ReleaseNum = releaseNum;
    }

    public int getStoreNum() {
        return StoreNum;
    }

    public void setStoreNum(int storeNum) {
        StoreNum = storeNum;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getBindNum() {
        return BindNum;
    }

    public void setBindNum(int bindNum) {
        BindNum = bindNum;
    }

    public String getBuildingCode() {
        return BuildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        BuildingCode = buildingCode;
    }
}
