/*
 * Carries one space for sale as text fields that Gson fills from matching keys. It is
 * Serializable, so it can be passed whole in an Intent extra.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * A space for sale; Gson.
 */
public class CarSaleBean implements Serializable {
    private String id, title, price, park_type, validtime, cover;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getPark_type() { return park_type; }
    public String getValidtime() { return validtime; }
    public String getCover() { return cover; }
}
