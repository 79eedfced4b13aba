/*
 * Holds one parking order as fastjson fills it from the order list reply. The field names are the
 * reply's keys, so renaming a field stops it being filled, and every value arrives as text,
 * numbers included.
 */
package com.example.cn.sharing.amap.model;

/**
 * A parking order of the user (Mine/getMyCommunityOrderList data[]).
 */
public class StopOrderBean {
    public String id, type, order_status, amount, score, time, community, park, car_number;
    /**
     * Declared as Object, so they hold whatever JSON value the reply has there, whether an object,
     * an array or text.
     */
    public Object commentY, commentC;
    public String goods_name, price, times, order_type, yzc_stime, yzc_etime, rzc_stime, rzc_etime;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getOrder_status() { return order_status; }
    public String getTime() { return time; }
    public String getCar_number() { return car_number; }
    public String getGoods_name() { return goods_name; }
    public String getPrice() { return price; }
    public String getTimes() { return times; }
    public String getOrder_type() { return order_type; }
    public String getYzc_stime() { return yzc_stime; }
    public String getYzc_etime() { return yzc_etime; }
    public String getRzc_stime() { return rzc_stime; }
    public String getRzc_etime() { return rzc_etime; }
}
