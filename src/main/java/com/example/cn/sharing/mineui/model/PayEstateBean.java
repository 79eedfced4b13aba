/*
 * Gson fills these private fields by matching JSON keys to field names, so renaming a field drops
 * its value; apart from the two item setters the class is read-only.
 */
package com.example.cn.sharing.mineui.model;

import java.util.List;

/**
 * A property bill of the user's home with its items (Mine/getMyCommunityPayment*); Gson.
 */
public class PayEstateBean {
    private String community_name, building, unit, doorplate, realname, amount, pay_time, area, door_id, community;
    /**
     * Two lists of the same item type; either stays null when its key is absent from the JSON.
     */
    private List<OrdersBean> space, detail;

    public String getCommunity_name() { return community_name; }
    public String getBuilding() { return building; }
    public String getUnit() { return unit; }
    public String getDoorplate() { return doorplate; }
    public String getRealname() { return realname; }
    public String getAmount() { return amount; }
    public String getPay_time() { return pay_time; }
    public String getArea() { return area; }
    public String getDoor_id() { return door_id; }
    public String getCommunity() { return community; }
    public List<OrdersBean> getSpace() { return space; }
    public List<OrdersBean> getDetail() { return detail; }

    /**
     * One bill item; checked is the user's tick, space_id is set from id before paying.
     */
    public static class OrdersBean {
        private String id, name, amount, space_id;
        /**
         * Stays false when the JSON has no "checked" key; the pay adapter flips it on each tap.
         */
        private boolean checked;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getAmount() { return amount; }
        public void setSpace_id(String space_id) { this.space_id = space_id; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}
