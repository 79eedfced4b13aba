/*
 * Serves as a shared row model that screens fill with setters from whatever response they parse.
 * Which fields are set depends on the screen: a community row may hold only id, name and address,
 * while a monthly order row adds car number, times and order state. Nothing is parsed or checked
 * here. Every value is text, and a field that was never set reads as null.
 */
package com.example.cn.sharing.zzc.entity;

/**
 * A general row record that screens fill by hand (communities, spaces, plans, monthly orders).
 */
public class PersonalBean {
    /**
     * The fields are strings so they can be copied straight from JSON text. Any numeric use, such
     * as a price or a star count, needs the reader to parse the value first.
     */
    private String infoId, infoName, infoAddress, infoTime, infoTimeStr, infoPrice, infoEtime, infoStar,
            infoWeeks, infoUnit, selectedWords, type, car_number, yzc_stime, yzc_etime, rzc_stime, rzc_etime,
            order_status, order_type, transfer_id, transfer_status, community;

    /**
     * Each getter returns exactly what its setter last stored, with no trimming or copying, so
     * callers get the same String reference back.
     */
    public String getInfoId() { return infoId; }
    public void setInfoId(String infoId) { this.infoId = infoId; }
    public String getInfoName() { return infoName; }
    public void setInfoName(String infoName) { this.infoName = infoName; }
    public String getInfoAddress() { return infoAddress; }
    public void setInfoAddress(String infoAddress) { this.infoAddress = infoAddress; }
    public String getInfoTime() { return infoTime; }
    public void setInfoTime(String infoTime) { this.infoTime = infoTime; }
    public String getInfoTimeStr() { return infoTimeStr; }
    public void setInfoTimeStr(String infoTimeStr) { this.infoTimeStr = infoTimeStr; }
    public String getInfoPrice() { return infoPrice; }
    public void setInfoPrice(String infoPrice) { this.infoPrice = infoPrice; }
    public String getInfoEtime() { return infoEtime; }
    public void setInfoEtime(String infoEtime) { this.infoEtime = infoEtime; }
    public String getInfoStar() { return infoStar; }
    public void setInfoStar(String infoStar) { this.infoStar = infoStar; }
    public String getInfoWeeks() { return infoWeeks; }
    public void setInfoWeeks(String infoWeeks) { this.infoWeeks = infoWeeks; }
    public String getInfoUnit() { return infoUnit; }
    public String getSelectedWords() { return selectedWords; }
    public void setSelectedWords(String selectedWords) { this.selectedWords = selectedWords; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCar_number() { return car_number; }
    public void setCar_number(String car_number) { this.car_number = car_number; }
    /**
     * The two yzc and two rzc pairs hold start and end time strings under the same names
     * CarParkInfoBean uses, so a screen can copy them across field by field.
     */
    public String getYzc_stime() { return yzc_stime; }
    public void setYzc_stime(String yzc_stime) { this.yzc_stime = yzc_stime; }
    public String getYzc_etime() { return yzc_etime; }
    public void setYzc_etime(String yzc_etime) { this.yzc_etime = yzc_etime; }
    public String getRzc_stime() { return rzc_stime; }
    public void setRzc_stime(String rzc_stime) { this.rzc_stime = rzc_stime; }
    public String getRzc_etime() { return rzc_etime; }
    public void setRzc_etime(String rzc_etime) { this.rzc_etime = rzc_etime; }
    public String getOrder_status() { return order_status; }
    public void setOrder_status(String order_status) { this.order_status = order_status; }
    public String getOrder_type() { return order_type; }
    public void setOrder_type(String order_type) { this.order_type = order_type; }
    /**
     * transfer_id and transfer_status hold a transfer's id and status as text on rows that show
     * one. On other rows they stay null.
     */
    public String getTransfer_id() { return transfer_id; }
    public void setTransfer_id(String transfer_id) { this.transfer_id = transfer_id; }
    public String getTransfer_status() { return transfer_status; }
    public void setTransfer_status(String transfer_status) { this.transfer_status = transfer_status; }
    public String getCommunity() { return community; }
    public void setCommunity(String community) { this.community = community; }
}
