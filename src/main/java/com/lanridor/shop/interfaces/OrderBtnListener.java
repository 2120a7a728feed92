/*
 * Lets an order list report a button click, passing the row position and that row's goods entry.
 */
package com.lanridor.shop.interfaces;

import com.lanridor.shop.model.MyOrderModel;

/**
 * 接口处理订单的点击事件
 */
public interface OrderBtnListener {

    public void onClickListener(int position, MyOrderModel.MyOrderGoods orderGoods);
}
