/*
 * A mutable pay way row whose title and drawable resource id are set by hand before a list shows
 * them.
 */
package com.example.cn.sharing.zzc.entity;

/**
 * A pay way row: title and icon.
 */
public class PayWay {
    private String payWayTitle;
    private int payWayImg;

    public String getPayWayTitle() { return payWayTitle; }
    public void setPayWayTitle(String payWayTitle) { this.payWayTitle = payWayTitle; }
    public int getPayWayImg() { return payWayImg; }
    public void setPayWayImg(int payWayImg) { this.payWayImg = payWayImg; }
}
