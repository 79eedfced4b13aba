/*
 * Gets the device position from the platform LocationManager through one shared instance that
 * callers get from getInstence. Callers set an OnResultListener first and then call startLocation.
 * That call goes through the enabled providers, keeps the newest last-known fix and registers the
 * private mLocationListener for updates on the main looper. Both the first fix and every later
 * update reach the caller through that listener's onLocationChanged. onDestroy unregisters the
 * same listener object and clears the caller's listener, after which no result is delivered.
 */
package com.example.cn.sharing.zzc.util;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.welcome.App;

/**
 * The device position from the platform's LocationManager. One shared instance, one listener:
 * startLocation answers the last known fix at once (or onError when there is none) and then every
 * new fix, until onDestroy.
 */
public class LocationUtils {

    /**
     * Created lazily under the class lock, so every caller shares one instance and one listener
     * field; setting a listener replaces the previous caller's.
     */
    private static LocationUtils instance;
    private OnResultListener mListener;

    public static synchronized LocationUtils getInstence() {
        if (instance == null)
            instance = new LocationUtils();
        return instance;
    }

    /** Replaces the listener. */
    public LocationUtils setOnResultListener(OnResultListener listener) {
        mListener = listener;
        return this;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location best = null;
        try {
            // getProviders(true) lists only enabled providers. If none are enabled, the loop runs
            // zero times and the caller gets the "no position yet" error.
            for (String provider : manager.getProviders(true)) {
                android.location.Location last = manager.getLastKnownLocation(provider);
                // The newest fix wins. For example, a fix from one provider with time 1000 loses
                // to a fix from another with time 5000.
                if (last != null && (best == null || last.getTime() > best.getTime()))
                    best = last;
                // Asks for an update at most every 2000 ms and only after a move of 10 m, from
                // each provider in turn.
                manager.requestLocationUpdates(provider, 2000, 10, mLocationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            if (mListener != null)
                mListener.onError("未开启定位权限");
            return;
        }
        // The stored fix goes through the same listener as live updates, so the caller handles
        // both through one callback.
        if (best != null)
            mLocationListener.onLocationChanged(best);
        else if (mListener != null)
            mListener.onError("暂未获取到位置");
    }

    /** Stops the updates and drops the listener. */
    public void onDestroy() {
        LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(mLocationListener);
        mListener = null;
    }

    /**
     * This is a single final object because removeUpdates in onDestroy must receive the same
     * listener that was registered.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            // Longitude comes before latitude, both as plain arguments and in the Location
            // constructor.
            if (mListener != null)
                mListener.onRefresh(location.getLongitude(), location.getLatitude(),
                        new Location(location.getLongitude(), location.getLatitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public interface OnResultListener {
        void onRefresh(double longitude, double latitude, Location location);

        void onError(String error);
    }
}
