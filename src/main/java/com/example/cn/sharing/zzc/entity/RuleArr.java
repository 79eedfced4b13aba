package com.example.cn.sharing.zzc.entity;

/**
 * A group-buy rule: how many people give which discount.
 */
public class RuleArr {
    private String peoples, discount;

    public String getPeoples() { return peoples; }
    public String getDiscount() { return discount; }
}
