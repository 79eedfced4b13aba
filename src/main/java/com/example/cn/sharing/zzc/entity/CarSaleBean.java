package com.example.cn.sharing.zzc.entity;

/**
 * A space for sale; Gson.
 */
public class CarSaleBean {
    private String title, price, park_type, validtime, cover;

    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getPark_type() { return park_type; }
    public String getValidtime() { return validtime; }
    public String getCover() { return cover; }
}
