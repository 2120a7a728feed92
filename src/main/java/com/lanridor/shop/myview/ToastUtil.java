/*
 * Shared instance that shows short toasts centered on screen instead of at the default position
 * near the bottom.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    /**
     * 屏幕中间显示的提示
     */
    public void toastInCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
