/*
 * Holds the logged-in member's data in one process-wide instance reached through getInstence.
 * Callers store the token, member details and region ids and names through setters and read most
 * of them back through getters. Every field is a string and starts null, so any read before the
 * data is stored returns null.
 */
package com.lanridor.shop.model;

/**
 * 当前登录的用户
 */
public class User {
    private String token;
    private String memberId;
    /**
     * memberParentId, memberBalance, memberLevel, memberSn, memberSource and memberType have
     * setters only; nothing in this class reads them back.
     */
    private String memberParentId;
    private String memberName;
    private String memberMobile;
    private String memberAvatar;
    /**
     * A string here, unlike the int sex of WeiXinInfo, so a value taken from there must be
     * converted first.
     */
    private String sex;
    private String memberBirthday;
    private String memberBalance;
    private String memberLevel;
    private String memberSn;
    private String memberSource;
    private String memberType;
    /**
     * The province, city and area ids pair with provinceText, cityText and areaText below; each
     * setter updates one field alone, so callers must set an id and its text together to keep them
     * matching.
     */
    private String memberProvinceid;
    private String memberCityid;
    private String memberAreaid;
    private String provinceText;
    private String cityText;
    private String areaText;
    /**
     * Stored separately and not built from the province, city and area fields above.
     */
    private String memberAreainfo;

    /**
     * Created when the class loads and never reassigned here, so every getInstence call returns
     * the same object; all callers share its fields with no synchronization.
     */
    private static User instence = new User();

    public static User getInstence() {
        return instence;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberParentId(String memberParentId) {
        this.memberParentId = memberParentId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public void setMemberBalance(String memberBalance) {
        this.memberBalance = memberBalance;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberSn(String memberSn) {
        this.memberSn = memberSn;
    }

    public void setMemberSource(String memberSource) {
        this.memberSource = memberSource;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberProvinceid() {
        return memberProvinceid;
    }

    public void setMemberProvinceid(String memberProvinceid) {
        this.memberProvinceid = memberProvinceid;
    }

    public String getMemberCityid() {
        return memberCityid;
    }

    public void setMemberCityid(String memberCityid) {
        this.memberCityid = memberCityid;
    }

    public String getMemberAreaid() {
        return memberAreaid;
    }

    public void setMemberAreaid(String memberAreaid) {
        this.memberAreaid = memberAreaid;
    }

    public String getProvinceText() {
        return provinceText;
    }

    public void setProvinceText(String provinceText) {
        this.provinceText = provinceText;
    }

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public String getAreaText() {
        return areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
    }

    public String getMemberAreainfo() {
        return memberAreainfo;
    }

    public void setMemberAreainfo(String memberAreainfo) {
        this.memberAreainfo = memberAreainfo;
    }
}
