package com.example.cn.sharing.zzc.entity;

/**
 * A label chip of a car park card.
 */
public class MainCarParkLabelBean {
    private String label;

    public MainCarParkLabelBean(String label) {
        this.label = label;
    }

    public String getLabel() { return label; }
}
