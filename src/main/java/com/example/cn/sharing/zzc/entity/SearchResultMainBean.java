/*
 * Holds one car park from the keyword search result as Gson reads it: text details plus one price
 * object per kind, each a CarParkInfoPerBean. The home page's nearby list is filled with this bean
 * from the same keyword call.
 */
package com.example.cn.sharing.zzc.entity;

/**
 * A car park in the search result (Index/getCommunityByKeywords data[]); each price kind is one
 * object here. Gson.
 */
public class SearchResultMainBean {
    private String id, name, note, distance, address, gate_picture, yzc_stime, yzc_etime, rzc_stime, rzc_etime;
    /**
     * A price kind missing from a car park's response leaves its field null, so a reader must
     * check it before calling that object's getters. Here each kind is one object, while
     * CarParkInfoBean keeps the same kinds as lists.
     */
    private CarParkInfoPerBean monthCar, monthCarT, nightCar, nightCarT, dayCar, dayCarT, privateCarL, privateCarR;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getNote() { return note; }
    public String getDistance() { return distance; }
    public String getAddress() { return address; }
    public String getGate_picture() { return gate_picture; }
    public String getYzc_stime() { return yzc_stime; }
    public String getYzc_etime() { return yzc_etime; }
    public String getRzc_stime() { return rzc_stime; }
    public String getRzc_etime() { return rzc_etime; }
    public CarParkInfoPerBean getMonthCar() { return monthCar; }
    public CarParkInfoPerBean getMonthCarT() { return monthCarT; }
    public CarParkInfoPerBean getNightCar() { return nightCar; }
    public CarParkInfoPerBean getNightCarT() { return nightCarT; }
    public CarParkInfoPerBean getDayCar() { return dayCar; }
    public CarParkInfoPerBean getDayCarT() { return dayCarT; }
    public CarParkInfoPerBean getPrivateCarL() { return privateCarL; }
    public CarParkInfoPerBean getPrivateCarR() { return privateCarR; }
}
