/*
 * Serves as the process's Application: its constructor names MyApplicationLike as the Tinker
 * delegate, and onCreate stores itself in a static context, initializes Bugly and registers
 * activity lifecycle callbacks. Those callbacks keep a static list of live activities, adding each
 * on creation and removing it on destruction, and removeAllActivity walks that list to finish each
 * one. Starting any activity is reported to NetUtils, and creating a ZzcMainActivity registers it
 * with NetUtils.addInterceptor.
 */
package com.example.cn.sharing.welcome;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.example.cn.sharing.zzc.ZzcMainActivity;
import com.example.cn.sharing.zzc.util.NetUtils;
import com.tencent.bugly.Bugly;
import com.tencent.tinker.loader.app.TinkerApplication;

import java.util.ArrayList;

public class App extends TinkerApplication {
    public static final String TAG = "MyApplication";

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static Context mContext;
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private static Context _context;
    /**
     * Holds each activity created after the callbacks are registered, in creation order, until its
     * destroy callback removes it.
     */
    static ArrayList<Activity> activityList = new ArrayList<>();


    public App() {
        // Gives Tinker the delegate and loader as class-name strings, so the lifecycle is
        // forwarded to MyApplicationLike.
        super(7, "com.example.cn.sharing.welcome.MyApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Bugly.init(this, APP_ID, true);
        initActivityLifecycleCallbacks();
    }

    public static Context getInstance() {
        return mContext;
    }

    public static void removeAllActivity() {
        // finish only schedules destruction, so onActivityDestroyed removes the entries after this
        // loop ends, not during it.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void initActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof ZzcMainActivity) {
                    NetUtils.addInterceptor(activity);
                }
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                NetUtils.resetActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }
}
