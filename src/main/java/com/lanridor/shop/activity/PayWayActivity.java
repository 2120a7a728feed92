/*
 * Adds static order fields that every screen can read and write. They last for the process and
 * start out null or false.
 */
package com.lanridor.shop.activity;

public class PayWayActivity extends BaseActivity {
    /**
     * 是否已进入第三方支付
     */
    public static boolean isEnterPay;
    public static String Order_No;
    public static boolean Pay_Is_Zero;
    public static String Order_Amount;
    public static String Shipping_Fee;
}
