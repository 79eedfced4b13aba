package com.example.cn.sharing.welcome;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.cn.sharing.commonModel.RegisterBean;
import com.google.gson.Gson;

/**
 * The logged-in user, kept in preferences across launches. Logged in = a stored user with a non-empty id.
 */
public class CommonUserHelper {

    private static final String PREFS_NAME = "common_user";
    private static final String KEY_USER = "user";

    /** A fresh copy of the stored user, or null when none was saved. */
    public static RegisterBean getUserModel() {
        String json = prefs().getString( KEY_USER, null );
        return json == null ? null : new Gson().fromJson( json, RegisterBean.class );
    }

    public static void saveUserData(RegisterBean user) {
        prefs().edit().putString( KEY_USER, new Gson().toJson( user ) ).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE );
    }
}
