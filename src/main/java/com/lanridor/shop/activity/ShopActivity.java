/*
 * Declares no members; network results pass through BaseActivity's default callbacks.
 */
package com.lanridor.shop.activity;

public class ShopActivity extends BaseActivity {
}
