/*
 * String keys shared so that writers and readers use identical names; SPLASH_IMG_URL, for example,
 * is the entry under which the splash image address is found in the shop_preferences file.
 */
package com.lanridor.shop.util;

public class MyConstant {
    public static final String SPLASH_IMG_URL = "splash_img_url";
    public static final String HEADLER_PIC = "shop/header";
    public static final String COVER_IMAGE = "shop/cover";
    public static final String TOKEN = "token";
    public static final String ISLOGIN = "is_login";
    public static final String IS_WX_THIRD_LOGIN = "is_wx_third_login";
    public static final String IS_QQ_THIRD_LOGIN = "is_qq_third_login";
    public static final String WX_OPEN_ID = "wx_open_id";
    public static final String WX_NICK_NAME = "wx_nick_name";
    public static final String WX_HEAD_IMG_URL = "wx_head_img_url";
}
