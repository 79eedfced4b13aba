package com.example.cn.sharing.zzc.entity;

/**
 * EventBus event carrying the car number picked in the car list.
 */
public class EventsWIFI {
    private String wifiStatus;

    public EventsWIFI(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public String getWifiStatus() { return wifiStatus; }
}
