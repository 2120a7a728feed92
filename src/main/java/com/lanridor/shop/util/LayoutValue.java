/*
 * Global holder for the screen width in pixels; it reads 0 until something assigns it.
 */
package com.lanridor.shop.util;

public class LayoutValue {
    /**
     * 屏幕宽度(px)，MainActivity启动时设置
     */
    public static int SCREEN_WIDTH;
}
