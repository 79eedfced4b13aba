/*
 * Gathers through setters the community, amount, space and valid date that a sublet purchase
 * needs. It then travels whole to the pay screen as a Serializable Intent extra. All values are
 * text, and any field left unset arrives there as null.
 */
package com.example.cn.sharing.zzc.entity;

import java.io.Serializable;

/**
 * What a sublet purchase sends to the pay screen (extra "item").
 */
public class TransferParamsBean implements Serializable {
    private String community, amount, park, valid_date;

    public String getCommunity() { return community; }
    public void setCommunity(String community) { this.community = community; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getPark() { return park; }
    public void setPark(String park) { this.park = park; }
    public String getValid_date() { return valid_date; }
    public void setValid_date(String valid_date) { this.valid_date = valid_date; }
}
