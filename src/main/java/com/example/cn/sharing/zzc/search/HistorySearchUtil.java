/*
 * Wraps an SPSearchUtil fixed on the "history" key, keeping these entries apart from what
 * SPSearchUtil.getInstance stores under its "search" key. Each getInstance call builds a new
 * wrapper, but all of them read and write the same stored list.
 */
package com.example.cn.sharing.zzc.search;

import android.content.Context;

import java.util.List;

/**
 * Search history of the place picker, kept by SPSearchUtil under its own key.
 */
public class HistorySearchUtil {

    private final SPSearchUtil mStore;

    private HistorySearchUtil(Context context) {
        mStore = new SPSearchUtil(context, "history");
    }

    public static HistorySearchUtil getInstance(Context context) {
        return new HistorySearchUtil(context);
    }

    public void putNewSearch(String text) {
        mStore.setHistory(text);
    }

    public void deleteHistorySearch(String text) {
        mStore.deleteHistory(text);
    }

    public void deleteAllHistorySearch() {
        mStore.clearAllHistory();
    }

    public List<String> queryHistorySearchList() {
        return mStore.getAllHistory();
    }
}
