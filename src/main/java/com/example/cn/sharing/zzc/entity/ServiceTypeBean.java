/*
 * Holds a car service kind read by Gson. Only activity_id has a setter, so a screen can attach an
 * activity after parsing.
 */
package com.example.cn.sharing.zzc.entity;

/**
 * A car service kind (Service/getAllCarServices data[]); Gson.
 */
public class ServiceTypeBean {
    private String id, name, activity_id;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getActivity_id() { return activity_id; }
    public void setActivity_id(String activity_id) { this.activity_id = activity_id; }
}
