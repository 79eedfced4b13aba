/*
 * Fills an AdapterView with POI search results: each row inflates item_popwindow_search and shows
 * the POI's title above its snippet text. The list is kept by reference, so the caller changes it
 * and then calls notifyDataSetChanged to refresh the rows.
 */
package com.example.cn.sharing.amap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.example.cn.sharing.R;

import java.util.List;

/**
 * Place rows: the POI's title and its address.
 */
public class LocationAdapter extends BaseAdapter {

    private final List<PoiItem> list;
    private final Context context;

    public LocationAdapter(List<PoiItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row takes the parent's layout params but is not attached, because the
            // AdapterView adds it itself; a recycled row is reused and only its two texts are
            // reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popwindow_search, parent, false);
        }
        PoiItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(item.getSnippet());
        return convertView;
    }
}
