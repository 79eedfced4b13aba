/*
 * Carries four strings, a title, lon, lat and address, set through the single constructor or the
 * setters and printed by toString. Because it is Serializable it can be passed as a Serializable
 * extra.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

public class HireSaleParamsBean implements Serializable {
    String communityTitle;
    /**
     * Lon and lat are stored as text with no parsing or range check; callers convert them.
     */
    String communityLon;
    String communityLat;
    String communityAddress;

    public String getCommunityTitle() {
        return communityTitle;
    }

    public void setCommunityTitle(String communityTitle) {
        this.communityTitle = communityTitle;
    }

    public String getCommunityLon() {
        return communityLon;
    }

    public void setCommunityLon(String communityLon) {
        this.communityLon = communityLon;
    }

    public String getCommunityLat() {
        return communityLat;
    }

    public void setCommunityLat(String communityLat) {
        this.communityLat = communityLat;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    /**
     * The only constructor takes all four values and checks none for null, so there is no
     * no-argument way to create one.
     */
    public HireSaleParamsBean(String communityTitle, String communityLon, String communityLat, String communityAddress) {
        this.communityTitle = communityTitle;
        this.communityLon = communityLon;
        this.communityLat = communityLat;
        this.communityAddress = communityAddress;
    }

    /**
     * Each value goes inside single quotes, so a null field and the text null print alike, as
     * communityTitle='null'.
     */
    @Override
    public String toString() {
        return "HireSaleParamsBean{" +
                "communityTitle='" + communityTitle + '\'' +
                ", communityLon='" + communityLon + '\'' +
                ", communityLat='" + communityLat + '\'' +
                ", communityAddress='" + communityAddress + '\'' +
                '}';
    }
}
