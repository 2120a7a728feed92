/*
 * Plain bean for one store in search results: id, name, logo and scName, all strings, each read
 * and written through its own getter and setter.
 */
package com.lanridor.shop.model;

/**
 * 搜索结果中的店铺
 */
public class ShopListModel {
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String scName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }
}
