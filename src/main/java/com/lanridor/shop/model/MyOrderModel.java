package com.lanridor.shop.model;

/**
 * 我的订单
 */
public class MyOrderModel {

    /**
     * 订单中的商品
     */
    public static class MyOrderGoods {
    }
}
