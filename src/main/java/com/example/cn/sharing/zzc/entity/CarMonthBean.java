/*
 * Holds one parking-space plan read from server data. There is no constructor and no setters, so
 * the fields are filled from outside and only read through the getters.
 */
package com.example.cn.sharing.zzc.entity;

import java.util.List;

/**
 * A monthly, day or night plan on a space (type "3"/"14"/"10"); Gson, keys as the server's.
 */
public class CarMonthBean {
    /**
     * Every value, prices and amounts included, is a String, so it must be parsed before any
     * arithmetic. A key missing from the data leaves its field null.
     */
    private String id, park, type, months, price, amount, valid_date, yzc_stime, yzc_etime, rzc_stime, rzc_etime;
    /**
     * The tags are null when the data carries none, so callers should check before iterating.
     */
    private List<String> tag;

    public String getId() { return id; }
    public String getPark() { return park; }
    public String getType() { return type; }
    public String getMonths() { return months; }
    public String getPrice() { return price; }
    public String getAmount() { return amount; }
    public String getValid_date() { return valid_date; }
    public String getYzc_stime() { return yzc_stime; }
    public String getYzc_etime() { return yzc_etime; }
    public String getRzc_stime() { return rzc_stime; }
    public String getRzc_etime() { return rzc_etime; }
    public List<String> getTag() { return tag; }
}
