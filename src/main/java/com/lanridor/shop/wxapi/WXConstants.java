/*
 * Holds the WeChat app id used by the receiver, login and payment activities.
 */
package com.lanridor.shop.wxapi;

public class WXConstants {
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";  //应用ID
}
