/*
 * Writes error-level log lines only while SystemConfig.LOGFLAG is true; String.valueOf turns a
 * null msg into "null".
 */
package com.lanridor.shop.log;

import android.util.Log;

import com.lanridor.shop.http.SystemConfig;

/**
 * 日志，受SystemConfig.LOGFLAG控制
 */
public class LogGloble {

    public static void e(String tag, String msg) {
        if (SystemConfig.LOGFLAG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
