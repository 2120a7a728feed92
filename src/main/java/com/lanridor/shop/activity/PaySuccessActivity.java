/*
 * Adds nothing to BaseActivity; all network callback handling is inherited unchanged.
 */
package com.lanridor.shop.activity;

public class PaySuccessActivity extends BaseActivity {
}
