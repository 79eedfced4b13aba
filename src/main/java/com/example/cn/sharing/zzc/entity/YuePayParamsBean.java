/*
 * Collects through setters what a plan purchase passes to the pay screen, and travels there whole
 * as a Serializable Intent extra. Every value is text, and a field the sender did not set arrives
 * as null.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * What a plan purchase sends to the pay screen (extra "item").
 */
public class YuePayParamsBean implements Serializable {
    /**
     * amount and amountCopy are independent fields: setting one leaves the other as it was. months
     * and times are strings, so the pay screen must parse them before counting with them.
     */
    private String community, amount, amountCopy, order_type, park_id, months, times, order_id, car_number;

    public String getCommunity() { return community; }
    public void setCommunity(String community) { this.community = community; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getAmountCopy() { return amountCopy; }
    public void setAmountCopy(String amountCopy) { this.amountCopy = amountCopy; }
    public String getOrder_type() { return order_type; }
    public void setOrder_type(String order_type) { this.order_type = order_type; }
    public String getPark_id() { return park_id; }
    public void setPark_id(String park_id) { this.park_id = park_id; }
    public String getMonths() { return months; }
    public void setMonths(String months) { this.months = months; }
    public String getTimes() { return times; }
    public void setTimes(String times) { this.times = times; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getCar_number() { return car_number; }
    public void setCar_number(String car_number) { this.car_number = car_number; }
}
