/*
 * Reads and writes string values in the private preferences file common_data.
 */
package com.example.cn.sharing.commonUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string settings of the app.
 */
public class SharedPreferencesUtil {

    private SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences( "common_data", Context.MODE_PRIVATE );
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // Each call builds a new wrapper, and all of them read the same preferences file.
        return new SharedPreferencesUtil( context );
    }

    /** The stored value, "" when there is none. */
    public String getData(String key) {
        return mPreferences.getString( key, "" );
    }

    public void saveData(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        mPreferences.edit().putString( key, value ).apply();
    }
}
