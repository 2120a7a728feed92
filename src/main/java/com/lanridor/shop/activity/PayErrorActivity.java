/*
 * An activity with no members of its own; it inherits BaseActivity's network callbacks.
 */
package com.lanridor.shop.activity;

public class PayErrorActivity extends BaseActivity {
}
