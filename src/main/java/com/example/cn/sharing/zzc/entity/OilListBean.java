/*
 * Holds one car service shop as Gson reads it. lat and lon stay strings, so any map or distance
 * use must parse them first.
 */
package com.example.cn.sharing.zzc.entity;

/**
 * A car service shop (Service/getAllCarServiceShops data[]); Gson.
 */
public class OilListBean {
    private String id, name, distance, lat, lon, address;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDistance() { return distance; }
    public String getLat() { return lat; }
    public String getLon() { return lon; }
    public String getAddress() { return address; }
}
