/*
 * Holds a pay way row built in code: the label shown, a drawable resource id for its icon, and the
 * type string a caller branches on.
 */
package com.example.cn.sharing.zzc.entity;

/**
 * A pay way: its label, icon and type ("alipay"/"wxpay").
 */
public class PayCarWayBean {
    private String typeText, type;
    private int resId;

    public PayCarWayBean(String typeText, int resId, String type) {
        this.typeText = typeText;
        this.resId = resId;
        this.type = type;
    }

    public String getTypeText() { return typeText; }
    public int getResId() { return resId; }
    public String getType() { return type; }
}
