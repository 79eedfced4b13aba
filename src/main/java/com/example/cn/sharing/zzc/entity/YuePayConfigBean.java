package com.example.cn.sharing.zzc.entity;

/**
 * A plan of a car park (Index/getCommunityConfigs data[]); Gson.
 */
public class YuePayConfigBean {
    private String type, months, amount, num;

    public String getType() { return type; }
    public String getMonths() { return months; }
    public String getAmount() { return amount; }
    public String getNum() { return num; }
}
