package com.example.cn.sharing.zzc.entity;

import java.util.List;

/**
 * A community with the user's monthly orders (Mine/getMyMonthOrder, version 1); Gson.
 */
public class MineYueListBean {
    private String name;
    private List<MineYueListItemBean> orders;

    public String getName() { return name; }
    public List<MineYueListItemBean> getOrders() { return orders; }
}
