/*
 * An activity that declares nothing beyond what BaseActivity provides.
 */
package com.lanridor.shop.live.activity;

import com.lanridor.shop.activity.BaseActivity;

public class MediaPreviewNewActivity extends BaseActivity {
}
