/*
 * Holds fifteen string fields of an order, declared public and also wrapped in getters and
 * setters, so code may use either with the same effect. It has only the default constructor, so
 * all fields start null. It does not implement Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.example.cn.sharing.zzc.entity;

public class PaidOrdersBean {
    public String id;
    public String car_number;
    public String order_type;
    public String reserve;
    /**
     * free_hours, old_price, capping_price, price, times and amount are all text; parse them
     * before comparing, since string order puts "10" before "9".
     */
    public String free_hours;
    public String old_price;
    public String capping_price;
    public String price;
    public String times;
    public String amount;
    public String yzc_stime;
    public String yzc_etime;
    public String rzc_stime;
    public String rzc_etime;
    public String park_id;

    /**
     * Each getter and setter pair only reads and assigns, so a null stays null and writing the
     * public field directly has the same result.
     */
    public String getPark_id() {
        return park_id;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getFree_hours() {
        return free_hours;
    }

    public void setFree_hours(String free_hours) {
        this.free_hours = free_hours;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getCapping_price() {
        return capping_price;
    }

    public void setCapping_price(String capping_price) {
        this.capping_price = capping_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    /**
     * Prints ten fields, with reserve before order_type, and leaves out park_id and the four time
     * fields; a null shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "PaidOrdersBean{" +
                "id='" + id + '\'' +
                ", card_number='" + car_number + '\'' +
                ", reserve='" + reserve + '\'' +
                ", order_type='" + order_type + '\'' +
                ", free_hours='" + free_hours + '\'' +
                ", old_price='" + old_price + '\'' +
                ", capping_price='" + capping_price + '\'' +
                ", price='" + price + '\'' +
                ", times='" + times + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
