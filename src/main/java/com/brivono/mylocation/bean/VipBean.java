/*
 * Read-only membership plan entry filled by deserialization.
 */
package com.brivono.mylocation.bean;

/**
 * 会员套餐
 */
public class VipBean {
    private String id;
    private String name;
    private String des;
    /**
     * Every price and the month count are strings, so callers must parse them and handle null or
     * non-numeric text.
     */
    private String price;
    private String disPrices;
    private String memberMonth;
    private String datePrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
    }

    public String getDisPrices() {
        return disPrices;
    }

    public String getMemberMonth() {
        return memberMonth;
    }

    public String getDatePrice() {
        return datePrice;
    }
}
