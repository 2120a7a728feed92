/*
 * Builds one shared set of service base URLs and related strings. Five static getters each create
 * the single instance on first use and then overwrite its public fields with one environment's
 * values. Every getter returns the same object, so calling a second getter changes the fields seen
 * by anyone holding the first result. The test and product getters set all fifteen fields. The
 * other three set only eleven, so live_share_url, share_wx_url, share_wap_url and help_center_url
 * keep whatever an earlier call stored, or stay null if none did.
 */
package com.lanridor.shop.http;

public class ServiceAddressConfig {
    /**
     * Stays null until the first getter call; after that every getter reuses and returns this one
     * object instead of making a new one.
     */
    private static ServiceAddressConfig instance = null;

    public String behind_url;

    public String message_url;

    public String alipay_notify_url;

    public String weixin_pay_url;

    public String html_url;

    public String pic_detail_url;

    public String order_detail_url;

    /**
     * Prefix string rather than a URL; the test getter sets a different prefix from the other
     * four, so it is the one field here that is not an address.
     */
    public String em_user_pre;

    public String live_url;

    public String update_url;

    public String find_url;

    public String live_share_url;

    public String share_wx_url;

    public String share_wap_url;

    public String help_center_url;


    /**
     * Private so instances come only through the static getters, which keeps the single shared
     * instance the only one.
     */
    private ServiceAddressConfig() {

    }

    /**
     * Fills all fifteen fields with the test values, overwriting whatever a previous getter stored
     * in the shared instance.
     */
    public static ServiceAddressConfig getTestAddressInstance() {
        if (instance == null) {
            instance = new ServiceAddressConfig();
        }
        instance.behind_url = "https://stgucenter.storefront.example/";
        instance.message_url = "https://stgpublic.storefront.example/";
        instance.alipay_notify_url = "http://stgpay.storefront.example/alipay/notify";
        instance.weixin_pay_url = "http://stgpay.storefront.example/";
        instance.html_url = "https://tactivity.storefront.example/";
        instance.pic_detail_url = "http://mobile.brandhome.example/config_ios/intro.html";
        instance.order_detail_url = "https://tmobile.storefront.example/";
        instance.em_user_pre = "IMUser_test_";
        instance.live_url = "https://stglive.storefront.example/svc-live/";
        instance.update_url = "https://tucenter.storefront.example/";
        instance.find_url = "http://mobile.brandhome.example/findDetail/index.html";
        instance.live_share_url = "https://tliveh5.storefront.example/";
        instance.share_wx_url = "https://wxtestwap.storefront.example";
        instance.share_wap_url = "https://twap.storefront.example";
        instance.help_center_url = "http://mobile.brandhome.example/config_ios/common_problems.html";
        return instance;
    }

    /**
     * Fills all fifteen fields with the product values; SystemConfig calls this getter during its
     * static initialisation.
     */
    public static ServiceAddressConfig getProductAddressInstance() {
        if (instance == null) {
            instance = new ServiceAddressConfig();
        }
        instance.behind_url = "https://ucenter.brandhome.example/";
        instance.message_url = "https://public.brandhome.example/";
        instance.alipay_notify_url = "https://pay.brandhome.example/alipay/notify";
        instance.weixin_pay_url = "https://pay.brandhome.example/";
        instance.html_url = "https://activity.storefront.example/";
        instance.pic_detail_url = "http://mobile.brandhome.example/config_ios/intro.html";
        instance.order_detail_url = "https://mobile.storefront.example/";
        instance.em_user_pre = "IMUser_online_";
        instance.live_url = "https://live.brandhome.example/";
        instance.update_url = "https://ucenter.brandhome.example/";
        instance.find_url = "http://mobile.brandhome.example/findDetail/index.html";
        instance.live_share_url = "https://liveshowh5.storefront.example/";
        instance.share_wx_url = "https://wx.storefront.example";
        instance.share_wap_url = "https://wap.storefront.example";
        instance.help_center_url = "http://mobile.brandhome.example/config_ios/common_problems.html";
        return instance;
    }

    /**
     * Sets only eleven fields. live_share_url, share_wx_url, share_wap_url and help_center_url are
     * left untouched. For example, calling the product getter first and then this one leaves the
     * product share URLs in place beside this getter's behind_url.
     */
    public static ServiceAddressConfig getWenLouAddressInstance() {
        if (instance == null) {
            instance = new ServiceAddressConfig();
        }
        instance.behind_url = "http://192.168.3.133:8080/svc-ucenter/";
        instance.message_url = "http://public.storefront.example/";
        instance.alipay_notify_url = "http://pay.storefront.example/alipay/notify";
        instance.weixin_pay_url = "http://pay.storefront.example/";
        instance.html_url = "http://activity.storefront.example/";
        instance.pic_detail_url = "http://mobile.storefront.example/";
        instance.order_detail_url = "http://mobile.storefront.example/";
        instance.em_user_pre = "IMUser_online_";
        instance.live_url = "http://192.168.3.133:8080/svc-live/";
        instance.update_url = "http://tucenter.storefront.example/";
        instance.find_url = "http://twap.storefront.example/";
        return instance;
    }

    /**
     * Same eleven fields as getWenLouAddressInstance, and its live_url is the same string; only
     * behind_url differs.
     */
    public static ServiceAddressConfig getShanAddressInstance() {
        if (instance == null) {
            instance = new ServiceAddressConfig();
        }
        instance.behind_url = "http://192.168.3.64:8080/";
        instance.message_url = "http://public.storefront.example/";
        instance.alipay_notify_url = "http://pay.storefront.example/alipay/notify";
        instance.weixin_pay_url = "http://pay.storefront.example/";
        instance.html_url = "http://activity.storefront.example/";
        instance.pic_detail_url = "http://mobile.storefront.example/";
        instance.order_detail_url = "http://mobile.storefront.example/";
        instance.em_user_pre = "IMUser_online_";
        instance.live_url = "http://192.168.3.133:8080/svc-live/";
        instance.update_url = "http://tucenter.storefront.example/";
        instance.find_url = "http://twap.storefront.example/";
        return instance;
    }

    /**
     * Also sets only eleven fields, so the four share and help-center fields depend on any earlier
     * getter call.
     */
    public static ServiceAddressConfig getPanAddressInstance() {
        if (instance == null) {
            instance = new ServiceAddressConfig();
        }
        instance.behind_url = "http://192.168.1.128:8082/svc-ucenter/";
        instance.message_url = "http://public.storefront.example/";
        instance.alipay_notify_url = "http://pay.storefront.example/alipay/notify";
        instance.weixin_pay_url = "http://pay.storefront.example/";
        instance.html_url = "http://activity.storefront.example/";
        instance.pic_detail_url = "http://mobile.storefront.example/";
        instance.order_detail_url = "http://mobile.storefront.example/";
        instance.em_user_pre = "IMUser_online_";
        instance.live_url = "http://192.168.3.133:8080/svc-live/";
        instance.update_url = "http://tucenter.storefront.example/";
        instance.find_url = "http://twap.storefront.example/";
        return instance;
    }
}
