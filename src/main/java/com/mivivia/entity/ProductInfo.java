/*
 * Holds a purchase request as plain mutable state: a password string, an int flag and a list of
 * product entries, each entry carrying a product type, an operation type and a product ID. Nothing
 * is validated or derived. Setters store the references they are given and getters return those
 * same references, so the list passed to setProductInfo is the very list later read back.
 */
package com.mivivia.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {
/**
 *      {
         "Pwd": "【该用户的支付密码】",
         "IsUseSilver": 【是否使用房币】,
         "ProductInfo": [
         {
         "ProductType": "【发布业务的类型（参考“2.6    业务类型”）】",
         "OperationType": "【操作类型（参考“2.7    业务操作类型”）】",
         * “ProductID"：订单号编号
         }
         ]
         }*/


    /**
     * Pwd : 【该用户的支付密码】
     * IsUseSilver : 【是否使用房币】
     * ProductInfo : [{"ProductType":"【发布业务的类型（参考“2.6    业务类型”）】","OperationType":"【操作类型（参考“2.7    业务操作类型”）】","ProductID":"订单号编号"}]
     */

    private String Pwd;
    /**
     * Kept as an int rather than a boolean, so a request whose flag was never set carries 0.
     */
    private int IsUseSilver;
    /**
     * Starts null, and nothing here creates an empty list, so readers must handle a list that was
     * never set.
     */
    private List<ProductInfoBean> ProductInfo;

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public int getIsUseSilver() {
        return IsUseSilver;
    }

    public void setIsUseSilver(int IsUseSilver) {
        this.IsUseSilver = IsUseSilver;
    }

    public List<ProductInfoBean> getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(List<ProductInfoBean> ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

    /**
     * Also implements Serializable; without it, Java serialization of a ProductInfo whose list
     * holds entries would throw NotSerializableException.
     */
    public static class ProductInfoBean implements Serializable {
        /**
         * ProductType : 【发布业务的类型（参考“2.6    业务类型”）】
         * OperationType : 【操作类型（参考“2.7    业务操作类型”）】
         * ProductID : 订单号编号
         */


        private String ProductType;

        // "Pay" 下单
        private String OperationType = "Pay";
        private String ProductID;

        public String getProductType() {
            return ProductType;
        }

        public void setProductType(String ProductType) {
            this.ProductType = ProductType;
        }

        public String getOperationType() {
            return OperationType;
        }

        public void setOperationType(String OperationType) {
            this.OperationType = OperationType;
        }

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String ProductID) {
            this.ProductID = ProductID;
        }
    }
}
