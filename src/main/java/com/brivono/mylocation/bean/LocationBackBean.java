/*
 * Serializable record of one past location: id, account, date text, address and coordinates. It
 * has getters only, so deserialization must supply the values.
 */
package com.brivono.mylocation.bean;

import java.io.Serializable;

/**
 * 定位记录
 */
public class LocationBackBean implements Serializable {
    private String id;
    private String account;
    private String date;
    private String locationAddress;
    /**
     * Missing coordinates arrive as 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getDate() {
        return date;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
