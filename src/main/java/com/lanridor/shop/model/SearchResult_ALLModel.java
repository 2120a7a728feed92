/*
 * Plain bean for one goods entry in search results; id, name, image, price, market price, store id
 * and spec value are strings set and read through accessors.
 */
package com.lanridor.shop.model;

/**
 * 搜索结果中的商品
 */
public class SearchResult_ALLModel {
    private String id;
    private String goodsName;
    private String goodsImage;
    /**
     * Prices are held as strings, so any arithmetic on them needs parsing first.
     */
    private String goodsPrice;
    private String goodsMarketprice;
    /**
     * storeId has a setter but no getter, so it can be written yet not read back through this
     * class.
     */
    private String storeId;
    private String specValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsMarketprice() {
        return goodsMarketprice;
    }

    public void setGoodsMarketprice(String goodsMarketprice) {
        this.goodsMarketprice = goodsMarketprice;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }
}
