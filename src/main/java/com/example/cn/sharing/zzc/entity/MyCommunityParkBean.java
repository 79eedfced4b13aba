package com.example.cn.sharing.zzc.entity;

/**
 * A space of the user in a community (Mine/getMyCommunityParkSpace data[]); Gson.
 */
public class MyCommunityParkBean {
    private String id, park_space, park_date, name;

    public String getId() { return id; }
    public String getPark_space() { return park_space; }
    public String getPark_date() { return park_date; }
    public String getName() { return name; }
}
