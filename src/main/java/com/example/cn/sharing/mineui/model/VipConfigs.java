package com.example.cn.sharing.mineui.model;

/**
 * The VIP settings (Mine/getConfigs data); name is the discount multiplier, e.g. "0.8".
 */
public class VipConfigs {
    public String name;
}
