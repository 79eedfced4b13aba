/*
 * Holds one private space listed for hire or sale, or an order placed on one, with every value
 * kept as the server's text. Gson fills only the keys a response carries, so one instance may hold
 * the listing fields and another the order fields, with the rest left null. Being Serializable
 * lets a screen pass it whole in an Intent extra.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * A private space put up for hire or sale, or an order on one (Mine/getMyPrivateSpace*); Gson.
 */
public class OrderBean implements Serializable {
    /**
     * park_type and parktype are separate fields, each mapped to its own key. Reading the one the
     * response did not send yields null.
     */
    private String id, order_id, title, park_space, park_type, parktype, price, order_sn, validtime, status,
            statusName, cover, let_type, order_status, pay_type, pay_time, lon, lat, address, brief, picture,
            agreement;

    public String getId() { return id; }
    public String getOrder_id() { return order_id; }
    public String getTitle() { return title; }
    public String getPark_space() { return park_space; }
    public String getPark_type() { return park_type; }
    public String getParktype() { return parktype; }
    public String getPrice() { return price; }
    public String getOrder_sn() { return order_sn; }
    public String getValidtime() { return validtime; }
    public String getStatus() { return status; }
    public String getStatusName() { return statusName; }
    public String getCover() { return cover; }
    public String getLet_type() { return let_type; }
    public String getOrder_status() { return order_status; }
    public String getPay_type() { return pay_type; }
    public String getPay_time() { return pay_time; }
    public String getLon() { return lon; }
    public String getLat() { return lat; }
    public String getAddress() { return address; }
    public String getBrief() { return brief; }
    public String getPicture() { return picture; }
    public String getAgreement() { return agreement; }
}
