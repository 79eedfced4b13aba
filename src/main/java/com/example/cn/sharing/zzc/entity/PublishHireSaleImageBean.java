package com.example.cn.sharing.zzc.entity;

/**
 * One contract photo of a space put up for hire or sale.
 */
public class PublishHireSaleImageBean {
    private String imgPath;

    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
}
