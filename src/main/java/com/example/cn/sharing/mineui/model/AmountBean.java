package com.example.cn.sharing.mineui.model;

/**
 * A recharge choice (Mine/getRecharge data[]).
 */
public class AmountBean {
    public String id;
    public String ying_amount;
    public String name;
}
