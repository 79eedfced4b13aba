/*
 * Holds one car park's full detail as Gson fills it from the server's JSON. Every value is kept as
 * text, and every price group is a list. Screens read it only through the getters. Nothing here
 * converts, checks or defaults a value, so a key missing from the response leaves its field null.
 */
package com.example.cn.sharing.zzc.entity;

import java.util.List;

/**
 * The whole detail of a car park (Index/getCommunityAllDetail data); Gson.
 */
public class CarParkInfoBean {
    /**
     * Gson maps keys to fields by name, so these names must match the response keys exactly.
     * Renaming a field without a serialized-name annotation would leave it null after parsing.
     */
    private String name, gate_picture, note, distance, old_price, address, service_phone,
            yzc_stime, yzc_etime, rzc_stime, rzc_etime;
    /**
     * Each group can hold several price kinds. SearchResultMainBean instead keeps each kind as a
     * single object, so the two beans need different reading code.
     */
    private List<CarParkInfoPerBean> monthCar, nightCar, dayCar;
    private List<TransferBean> privateCarR, privateCarL;
    private List<CarMonthBean> monthCarT, dayCarT, nightCarT;

    public String getName() { return name; }
    public String getGate_picture() { return gate_picture; }
    public String getNote() { return note; }
    public String getDistance() { return distance; }
    public String getOld_price() { return old_price; }
    public String getAddress() { return address; }
    public String getService_phone() { return service_phone; }
    public String getYzc_stime() { return yzc_stime; }
    public String getYzc_etime() { return yzc_etime; }
    public String getRzc_stime() { return rzc_stime; }
    public String getRzc_etime() { return rzc_etime; }
    public List<CarParkInfoPerBean> getMonthCar() { return monthCar; }
    public List<CarParkInfoPerBean> getNightCar() { return nightCar; }
    public List<CarParkInfoPerBean> getDayCar() { return dayCar; }
    public List<TransferBean> getPrivateCarR() { return privateCarR; }
    public List<TransferBean> getPrivateCarL() { return privateCarL; }
    public List<CarMonthBean> getMonthCarT() { return monthCarT; }
    public List<CarMonthBean> getDayCarT() { return dayCarT; }
    public List<CarMonthBean> getNightCarT() { return nightCarT; }
}
