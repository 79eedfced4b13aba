package com.example.cn.sharing.zzc.entity;

/**
 * A running car service group order; times is the seconds left. Gson.
 */
public class CarServiceMainBean {
    private String id, title, status;
    private int times;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getStatus() { return status; }

    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
}
