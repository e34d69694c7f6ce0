/*
 * Read-only profile of the signed-in user. HttpCent sends its id as userId, and MyTools.share()
 * puts its phone in the invite link.
 */
package com.brivono.mylocation.bean;

/**
 * 用户信息
 */
public class UserInfo {
    private String id;
    private String phone;
    private String name;
    private String headImgUrl;
    private int isMember;//1 会员
    /**
     * Kept as unparsed text.
     */
    private String memberEndTime;
    private long terminalId;//猎鹰终端 id
    private long trackId;//猎鹰轨迹 id

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * Primitive int, so it is 0 when the field is missing.
     */
    public int getIsMember() {
        return isMember;
    }

    public String getMemberEndTime() {
        return memberEndTime;
    }

    /**
     * Both ids are primitive longs and read 0 when absent.
     */
    public long getTerminalId() {
        return terminalId;
    }

    public long getTrackId() {
        return trackId;
    }
}
