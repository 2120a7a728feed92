/*
 * Holds the action string used to identify live-stream like events.
 */
package com.lanridor.shop.live;

public class IMMConstant {
    /**
     * 直播点赞action
     */
    public static final String CLICK_ZAN_ACTION = "click_zan_action";
}
