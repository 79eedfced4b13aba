/*
 * Callbacks fired when a car is added or taken away by id.
 */
package com.example.cn.sharing.zzc.listener;

public interface OnCarAddListener {
    void onCarAddClick(String carId);

    void onCarSubClick(String currentCarId, int id);
}
