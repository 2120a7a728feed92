/*
 * Returns the process-wide LocalBroadcastManager, whose broadcasts stay inside the app; repeated
 * calls give the same instance.
 */
package com.lanridor.shop.util;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

public class SystemUtils {

    public static LocalBroadcastManager getLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
