/*
 * ListView adapter that shows the name of each MyCommunityParkBean and colors the row at
 * mSelection differently from the rest. getView reuses row views through a tag-held XiaoqHolder
 * and stores it in the shared holder field, and selectBg then styles that holder. setSelection
 * changes the highlighted index and redraws every visible row.
 */
package com.example.cn.sharing.zzc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.MyCommunityParkBean;

import java.util.List;

public class CommunityParkAdapter extends BaseAdapter {

    Context context;
    List<MyCommunityParkBean> list;
    /**
     * Starts at 0, so the first row is highlighted until setSelection is called.
     */
    private int mSelection = 0;
    /**
     * Shared between getView and selectBg: selectBg styles whichever holder getView assigned last,
     * so it must run right after that assignment.
     */
    XiaoqHolder holder = null;
    private Resources resources;

    public CommunityParkAdapter( List<MyCommunityParkBean> list,Context context) {
        super();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommunityParkBean parkBean = (MyCommunityParkBean) getItem(position);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new XiaoqHolder();
            convertView = layoutInflater.inflate(R.layout.item_xiao_q, null);
            holder.personal_name = (TextView)convertView.findViewById(R.id.item_personal_name);
            convertView.setTag(holder);
        } else {
            holder = (XiaoqHolder) convertView.getTag();
        }
        holder.personal_name.setText(parkBean.getName());
        selectBg(position);
        return convertView;
    }

    /**
     * 选择的item改变colors
     */
    private void selectBg(int position) {
        if (position == mSelection) {
            resources = context.getResources();
            holder.personal_name.setTextColor(Color.parseColor("#37c5f6"));
        } else {
            holder.personal_name.setTextColor(Color.parseColor("#878787"));
        }
    }

    /**
     * 改变被选定项的文字颜色
     */
    public void setSelection(int position) {
        this.mSelection = position;
        // Makes getView run again for the visible rows, so the old highlighted row is repainted in
        // the normal color and the new one gets the highlight color.
        notifyDataSetChanged();

    }

    class XiaoqHolder {
        TextView personal_name;
    }


    @Override
    public long getItemId(int position) {

        // Ids are plain positions, so an id follows the slot and not the bean when the list
        // changes.
        return position;
    }
}
