/*
 * Lets a shopping cart report checkbox toggles and add-or-subtract changes, the latter keyed by
 * SKU id with the new value as a string.
 */
package com.lanridor.shop.listener;

public interface OnShoppingCartChangeListener {

    /**
     * 点击选项框
     */
    public void onSelectItem(boolean isChecked);

    /**
     * 增加或者减少按钮
     */
    public void onDataChange(String mSkuId, String val);

}
