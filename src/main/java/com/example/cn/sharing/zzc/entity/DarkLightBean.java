package com.example.cn.sharing.zzc.entity;

import java.util.List;

/**
 * One block of the car park page: title, time and its price tags.
 */
public class DarkLightBean {
    private String title, time;
    private List<CarParkInfoPerBean> darkLightRuleBeans;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public List<CarParkInfoPerBean> getDarkLightRuleBeans() { return darkLightRuleBeans; }
    public void setDarkLightRuleBeans(List<CarParkInfoPerBean> darkLightRuleBeans) { this.darkLightRuleBeans = darkLightRuleBeans; }
}
