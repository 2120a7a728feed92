/*
 * Exposes server addresses and app-wide flags as static fields, taken once from the product
 * address instance when the class initialises. Each field copies a String at that moment, so a
 * later getter call on ServiceAddressConfig does not change these values.
 */
package com.lanridor.shop.http;

/**
 * 文件名：SystemConfig 功能：服务器链接及配置信息
 */
public class SystemConfig {
    /**
     * Must stay above the fields that read it, since static initialisers run in textual order and
     * moving it lower would make them read null.
     */
    private static ServiceAddressConfig addressConfig = ServiceAddressConfig.getProductAddressInstance();

    public static String behind_url = addressConfig.behind_url;

    public static String message_url = addressConfig.message_url;

    public static String alipay_notify_url = addressConfig.alipay_notify_url;

    public static String weixin_pay_url = addressConfig.weixin_pay_url;

    public static String HTML_URL = addressConfig.html_url;

    public static String PIC_DETAIL_URL = addressConfig.pic_detail_url;

    public static String ORDER_DETAIL_URL = addressConfig.order_detail_url;

    public static String EM_USER_PRE = addressConfig.em_user_pre;

    public static String LIVE_URL = addressConfig.live_url;

    public static String UPDATE_URL = addressConfig.update_url;

    public static String FIND_URL = addressConfig.find_url;

    public static String SHARE_LIVE_URL = addressConfig.live_share_url;

    public static String SHARE_WX_URL = addressConfig.share_wx_url;

    public static String SHARE_WAP_URL = addressConfig.share_wap_url;

    public static String HELP_CENTER = addressConfig.help_center_url;

    public static final String APP_OS = "ANDROID";

    /**
     * Has no initialiser and nothing in this class assigns it, so it reads null until set from
     * outside.
     */
    public static String APP_VERSION;

    /**
     * Copied from behind_url at initialisation, so a later assignment to behind_url does not
     * update this field.
     */
    public static String BASE_SERVICE_URL = behind_url;


    /**
     * log debug switch
     */
    public static boolean LOGFLAG = true;

    /**
     * if you want read log from the sdcard ,please set the READ_SDCARD true
     */
    public static boolean READ_SDCARD = false;


    /**
     * if you want write log to the sdcard ,please set the LOGSAVE_SDCARD true
     */
    public static boolean LOGSAVE_SDCARD = false;


}
