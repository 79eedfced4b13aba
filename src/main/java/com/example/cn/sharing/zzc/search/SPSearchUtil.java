package com.example.cn.sharing.zzc.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in SharedPreferences under a save key, newest first, each entry once.
 */
public class SPSearchUtil {

    private static SPSearchUtil sInstance;
    private SharedPreferences mPrefs;
    private String mSaveKey;

    SPSearchUtil(Context context, String saveKey) {
        mPrefs = context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        mSaveKey = saveKey;
    }

    /** One shared instance, so the save key set once holds for later calls. */
    public static synchronized SPSearchUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPSearchUtil(context, "search");
        } else {
            sInstance.mPrefs = context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        }
        return sInstance;
    }

    public void setSaveKey(String saveKey) {
        mSaveKey = saveKey;
    }

    /** Puts the entry first (an entry already kept moves up); empty text is not kept. */
    public void setHistory(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> list = getAllHistory();
        list.remove(text);
        list.add(0, text);
        save(list);
    }

    public void deleteHistory(String text) {
        List<String> list = getAllHistory();
        list.remove(text);
        save(list);
    }

    public void clearAllHistory() {
        mPrefs.edit().remove(mSaveKey).apply();
    }

    public List<String> getAllHistory() {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(mPrefs.getString(mSaveKey, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void save(List<String> list) {
        mPrefs.edit().putString(mSaveKey, new JSONArray(list).toString()).apply();
    }
}
