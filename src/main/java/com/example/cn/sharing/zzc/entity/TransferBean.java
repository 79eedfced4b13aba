/*
 * Holds a space offered for sharing or sublet as Gson reads it. Being Serializable, it can pass
 * whole in an Intent extra.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * A parking space offered for sharing (type "1") or sublet (type "2"); Gson, keys as the server's.
 */
public class TransferBean implements Serializable {
    /**
     * is_open, is_cycle and is_delay stay strings, so readers compare them as text rather than as
     * booleans. weeks, stime and etime likewise need parsing before any time arithmetic.
     */
    private String id, name, address, park_space, type, weeks, stime, etime, price, valid_date,
            is_open, is_cycle, is_delay;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getPark_space() { return park_space; }
    public String getType() { return type; }
    public String getWeeks() { return weeks; }
    public String getStime() { return stime; }
    public String getEtime() { return etime; }
    public String getPrice() { return price; }
    public String getValid_date() { return valid_date; }
    public String getIs_open() { return is_open; }
    public String getIs_cycle() { return is_cycle; }
    public String getIs_delay() { return is_delay; }
}
