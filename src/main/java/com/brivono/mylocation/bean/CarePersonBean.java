/*
 * Serializable holder for one person in a care list. The fields that have no setter (id, phone,
 * remark, coordinates, terminal id, status) can only be filled by reflection-based
 * deserialization. The setters cover display details: name, avatar URL, place name, type and icon.
 */
package com.brivono.mylocation.bean;

import java.io.Serializable;

/**
 * 关心的人
 */
public class CarePersonBean implements Serializable {
    private String id;
    private String friendName;
    private String friendRemark;
    private String friendPhone;
    private String headImgUrl;
    private String locationName;
    /**
     * Primitive coordinates default to 0.0 when absent, so a real 0,0 position cannot be told
     * apart from a missing one.
     */
    private double latitude;
    private double longitude;
    private long friendTerminalId;
    private int status;//0 好友，1 未注册，2 不是好友
    private int type;//0 自己，1 好友，2 添加
    private int icon;//默认头像资源

    /**
     * Leaves every reference field null and every number 0.
     */
    public CarePersonBean() {
    }

    /**
     * Sets only the name; type stays 0 and every other field keeps its default.
     */
    public CarePersonBean(String friendName) {
        this.friendName = friendName;
    }

    public String getId() {
        return id;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getFriendPhone() {
        return friendPhone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getFriendTerminalId() {
        return friendTerminalId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * The value is not checked against the codes listed on the field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Stores an int that is not validated.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
