package com.example.cn.sharing.mineui.model;

/**
 * A car of the user (Mine/cardList data[]); id "0" is the add-car entry. Gson.
 */
public class CarBean {
    private String id, number;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
