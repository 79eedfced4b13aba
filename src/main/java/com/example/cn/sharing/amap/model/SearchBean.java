package com.example.cn.sharing.amap.model;

import java.io.Serializable;

/**
 * A picked place, handed back as extra "SearchBean".
 */
public class SearchBean implements Serializable {
    public String name;
    public String address;
    public double lat;
    public double lon;
}
