package com.example.cn.sharing.zzc.entity;

/**
 * One price kind of a car park (tag, amount, old amount, price); Gson.
 */
public class CarParkInfoPerBean {
    private String tag, amount, old_amount, price;

    public String getTag() { return tag; }
    public String getAmount() { return amount; }
    public String getOld_amount() { return old_amount; }
    public String getPrice() { return price; }
}
