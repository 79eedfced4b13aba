package com.example.cn.sharing.zzc.entity;

/**
 * A hire/sale choice; its label is what the picker shows.
 */
public class HireSaleTypeBean {
    private String label, id;

    public HireSaleTypeBean(String label, String id) {
        this.label = label;
        this.id = id;
    }

    public String getLabel() { return label; }
    public String getId() { return id; }

    @Override
    public String toString() {
        return label;
    }
}
