/*
 * Serializable holder for twenty string fields of a list item, each reached through its own getter
 * and setter that only read and assign. It has only the default constructor, so every field is
 * null until set. Numbers, times and statuses are all strings, so callers parse or compare them
 * themselves.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

public class MineYueListItemBean implements Serializable {
    /**
     * Kept as text; months, price and amount must be parsed before any arithmetic, and a null or
     * non-numeric value fails there rather than here.
     */
    private String months;
    private String price;
    private String park_id;
    private String park;
    private String id;
    private String name;
    /**
     * Start and end values are stored separately, with no check that both are set or that start
     * comes before end.
     */
    private String yzc_stime;
    private String yzc_etime;
    private String rzc_stime;
    private String rzc_etime;
    private String etime;
    /**
     * Type and status values are plain strings, so compare them with equals rather than ==.
     */
    private String order_type;
    private String transfer_id;
    private String car_number;
    private String transfer_status;
    private String order_status;
    private String community;
    private String refund_status;
    private String amount;
    private String park_space;

    /**
     * Returns the stored reference as is, or null if never set; every getter below behaves the
     * same way.
     */
    public String getMonths() {
        return months;
    }

    /**
     * Setters accept any value, including null and empty strings, and replace the old one.
     */
    public void setMonths(String months) {
        this.months = months;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getPark() {
        return park;
    }

    public void setPark(String park) {
        this.park = park;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYzc_stime() {
        return yzc_stime;
    }

    public void setYzc_stime(String yzc_stime) {
        this.yzc_stime = yzc_stime;
    }

    public String getYzc_etime() {
        return yzc_etime;
    }

    public void setYzc_etime(String yzc_etime) {
        this.yzc_etime = yzc_etime;
    }

    public String getRzc_stime() {
        return rzc_stime;
    }

    public void setRzc_stime(String rzc_stime) {
        this.rzc_stime = rzc_stime;
    }

    public String getRzc_etime() {
        return rzc_etime;
    }

    public void setRzc_etime(String rzc_etime) {
        this.rzc_etime = rzc_etime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(String transfer_id) {
        this.transfer_id = transfer_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getTransfer_status() {
        return transfer_status;
    }

    public void setTransfer_status(String transfer_status) {
        this.transfer_status = transfer_status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * Like the other status fields it has no default, so a missing value reads as null rather than
     * an empty string.
     */
    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPark_space() {
        return park_space;
    }

    public void setPark_space(String park_space) {
        this.park_space = park_space;
    }
}
