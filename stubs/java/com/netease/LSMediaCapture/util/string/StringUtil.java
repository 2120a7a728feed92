// Stand-in for the netease live-streaming SDK's string helper: only the member the app calls.
package com.netease.LSMediaCapture.util.string;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
