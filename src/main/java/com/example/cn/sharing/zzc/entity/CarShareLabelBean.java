package com.example.cn.sharing.zzc.entity;

/**
 * A label of a shared space.
 */
public class CarShareLabelBean {
    private String title;

    public String getTitle() { return title; }
}
