/*
 * Latitude/longitude pair with getters only, so values come from deserialization and default to
 * 0.0.
 */
package com.brivono.mylocation.bean;

/**
 * 号码归属地经纬度
 */
public class LngLatInfo {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
