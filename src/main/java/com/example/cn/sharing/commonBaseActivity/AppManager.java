package com.example.cn.sharing.commonBaseActivity;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈: the open CommonBaseActivity screens, the newest on top.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add( activity );
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove( activity );
    }

    /** The newest open screen, or null. */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
