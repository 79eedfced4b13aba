package com.example.cn.sharing.commonModel;

/**
 * A position fix handed on by LocationUtils.
 */
public class Location {

    public double longitude;
    public double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
