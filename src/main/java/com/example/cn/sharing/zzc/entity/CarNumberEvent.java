package com.example.cn.sharing.zzc.entity;

/**
 * EventBus event carrying the car number picked in the car list.
 */
public class CarNumberEvent {
    private String carNumber;

    public CarNumberEvent(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarNumber() { return carNumber; }
}
