/*
 * Bean for the WeChat sns/userinfo reply: openid, nickname, sex and headimgurl, each with getter
 * and setter.
 */
package com.lanridor.shop.model;

/**
 * 微信 sns/userinfo 的返回，sex：1男 2女
 */
public class WeiXinInfo {
    private String openid;
    private String nickname;
    /**
     * An int, so a reply without sex leaves it at 0, which is neither of the 1 and 2 codes.
     */
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
