/*
 * Holds one entry's fields as strings plus an org.json JSONArray, all package-private and reached
 * through getters and setters that only read and assign. It has only the default constructor, so
 * everything is null until set, and it is not Serializable. toString gives a one-line text
 * summary.
 */
package com.example.cn.sharing.zzc.entity;

import org.json.JSONArray;

public class PersonLat {
    /**
     * 停车场id
     */
    String PId;
    /**
     * Plat and Plon stay as strings; no parsing or range check happens here.
     */
    String Plat;
    String Plon;
    /**
     * 名字
     */
    String Pname;
    /**
     * 地址
     */
    String Paddress;
    /**
     * 数量
     */
    String Pnumbers;
    /**
     * 最低价格
     */
    String Pminprice;
    /**
     * 是否关注
     */
    String Pis_guanzhu;
    /**
     * 距离
     */
    String Pdistance;
    String old_price;
    String yzc_stime;
    /**
     * Kept by reference, so changes made to the array after setJsonArray are seen through
     * getJsonArray.
     */
    JSONArray jsonArray;
    String rzc_stime;
    String rzc_etime;
    String yzc_etime;
    /**
     * 是否营业
     */
    String is_open;

    /**
     * is_open is a string, so callers compare its text; null means it was never set.
     */
    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public String getPId() {
        return PId;
    }

    public void setPId(String PId) {
        this.PId = PId;
    }

    public String getPlat() {
        return Plat;
    }

    public void setPlat(String Plat) {
        this.Plat = Plat;
    }

    public String getPlon() {
        return Plon;
    }

    public void setPlon(String Plon) {
        this.Plon = Plon;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String Pname) {
        this.Pname = Pname;
    }

    public String getPaddress() {
        return Paddress;
    }

    public void setPaddress(String Paddress) {
        this.Paddress = Paddress;
    }

    public String getPnumbers() {
        return Pnumbers;
    }

    public void setPnumbers(String Pnumbers) {
        this.Pnumbers = Pnumbers;
    }

    public String getPminprice() {
        return Pminprice;
    }

    public void setPminprice(String Pminprice) {
        this.Pminprice = Pminprice;
    }

    public String getPis_guanzhu() {
        return Pis_guanzhu;
    }

    /**
     * The parameter differs from the field only by letter case, so the assignment needs no this
     * prefix.
     */
    public void setPis_guanzhu(String pis_guanzhu) {
        Pis_guanzhu = pis_guanzhu;
    }

    public String getPdistance() {
        return Pdistance;
    }

    public void setPdistance(String pdistance) {
        Pdistance = pdistance;
    }

    public String getYzc_stime() {
        return yzc_stime;
    }

    public void setYzc_stime(String yzc_stime) {
        this.yzc_stime = yzc_stime;
    }

    public String getRzc_stime() {
        return rzc_stime;
    }

    public void setRzc_stime(String rzc_stime) {
        this.rzc_stime = rzc_stime;
    }

    public String getRzc_etime() {
        return rzc_etime;
    }

    public void setRzc_etime(String rzc_etime) {
        this.rzc_etime = rzc_etime;
    }

    public String getYzc_etime() {
        return yzc_etime;
    }

    public void setYzc_etime(String yzc_etime) {
        this.yzc_etime = yzc_etime;
    }

    /**
     * Prints eleven fields and leaves out the four time fields and is_open; the array prints as
     * its JSON text through JSONArray.toString, or as null without quotes.
     */
    @Override
    public String toString() {
        return "PersonLat{" +
                "PId='" + PId + '\'' +
                ", Plat='" + Plat + '\'' +
                ", Plon='" + Plon + '\'' +
                ", Pname='" + Pname + '\'' +
                ", Paddress='" + Paddress + '\'' +
                ", Pnumbers='" + Pnumbers + '\'' +
                ", Pminprice='" + Pminprice + '\'' +
                ", Pis_guanzhu='" + Pis_guanzhu + '\'' +
                ", Pdistance='" + Pdistance + '\'' +
                ", old_price='" + old_price + '\'' +
                ", jsonArray=" + jsonArray +
                '}';
    }
}
