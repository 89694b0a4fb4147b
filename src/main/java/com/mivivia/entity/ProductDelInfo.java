/*
 * Wraps one list of ProductInfo.ProductInfoBean entries; the getter returns the same list the
 * setter stored, and it is null until set.
 */
package com.mivivia.entity;

import java.util.List;

public class ProductDelInfo {

    private List<ProductInfo.ProductInfoBean> ProductInfo;

    public List<ProductInfo.ProductInfoBean> getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(List<ProductInfo.ProductInfoBean> ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

}
