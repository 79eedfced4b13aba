package com.example.cn.sharing.zzc.entity;

/**
 * An id and a name shown in a picker dialog.
 */
public class ChooseDialogBean {
    private String id, name;

    public ChooseDialogBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
