package com.example.cn.sharing.welcome.model;

/**
 * A banner: flag 0 is not clickable; resource_type tells what a click opens.
 */
public class SwiperBean {
    private int flag;
    private String id, resource_type, banners_url;

    public int getFlag() { return flag; }
    public String getId() { return id; }
    public String getResource_type() { return resource_type; }
    public String getBanners_url() { return banners_url; }
}
