package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * The user's community and its state (Mine/getUserCommunity data); Gson.
 */
public class CommunityBean implements Serializable {
    private String is_app_open, status;

    public String getIs_app_open() { return is_app_open; }
    public String getStatus() { return status; }
}
