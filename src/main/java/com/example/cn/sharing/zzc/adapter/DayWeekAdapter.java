/*
 * ListView adapter for a list of strings, each shown in a tag-held DayHolder row, where the
 * highlight follows the text rather than the position. getView sets the shared holder field, and
 * secletBg then styles it by comparing the row text with mSelectedWeekDay. setSelectionText
 * changes that text and redraws the list.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cn.sharing.R;

import java.util.List;

public class DayWeekAdapter extends BaseAdapter {

    Context context;
    List<String> list;
    /**
     * This stays null until setSelectionText is called, and while it is null no row matches, so
     * every row uses the unselected style.
     */
    private String mSelectedWeekDay;
    /**
     * Shared with secletBg, which styles whichever holder getView assigned most recently.
     */
    DayHolder holder = null;
    private int mSelection = -1;
    String status;

    public DayWeekAdapter( List<String> jsonArrayList,Context context,String status) {
        super();
        this.list = jsonArrayList;
        this.context = context;
        this.status = status;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        list.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new DayHolder();
            convertView = layoutInflater.inflate(R.layout.item_day_list, null);
            holder.item_day = (TextView)convertView.findViewById(R.id.item_day);
            convertView.setTag(holder);
        } else {
            holder = (DayHolder) convertView.getTag();
        }
        holder.item_day.setText(list.get(position));
        secletBg(list.get(position));
        return convertView;
    }

    /**
     * 选择的item改变colors
     *
     * @param str 当前项的文字
     */
    private void secletBg(String str) {
        // Equal strings all match, so if the list holds the same text twice, both rows are
        // highlighted.
        if (str.equals(mSelectedWeekDay)) {
            holder.item_day.setBackgroundResource(R.drawable.shape_zzc_cinfoed);
            holder.item_day.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.item_day.setBackgroundResource(R.drawable.shape_zzc_cinfo2);
            holder.item_day.setTextColor(Color.parseColor("#2e2e2e"));
        }
    }

    /**
     * 记录被选定项的位置并刷新
     */
    public void setSelection(int position) {
        this.mSelection = position;
        notifyDataSetChanged();

    }

    public void setSelectionText(String weekDay) {
        // For example, passing the text of row 2 repaints row 2 with the selected drawable and
        // white text, and every other row with the plain drawable.
        this.mSelectedWeekDay = weekDay;
        notifyDataSetChanged();
    }

    class DayHolder {
        TextView item_day;
    }


    @Override
    public long getItemId(int position) {

        return position;
    }
}
