/*
 * Feeds a ListView with order rows built from a list of StopOrderBean, inflating adapter_order
 * once per row and reusing it through a cached ViewHolder. setData and refresh both swap in the
 * caller's list and notify the view, and clearData empties that same list object in place. getView
 * styles each row by the bean's type: "1" and "2" give owner or driver rows with a rating, while
 * "3" and any other value give parking-lot rows without one. A final pass maps type and
 * order_status to the status label.
 */
package com.example.cn.sharing.mineui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.amap.model.StopOrderBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.RatingBar;

import java.util.List;

public class OrderOldAdapter extends BaseAdapter {

	// 存储数据
	private List<StopOrderBean> list = null;
	/**
	 * Used only to turn the row paddings into pixel values through GlobalUtil.dip2px.
	 */
	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * The inflater is created once from the context and reused for every new row.
	 */
	public OrderOldAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置数据并刷新
	 */
	public void setData(List<StopOrderBean> list) {
		// Keeps the caller's reference rather than a copy, so later changes to that list show up
		// on the next notify; refresh below does exactly the same.
		this.list = list;
		this.notifyDataSetChanged();
	}

	/**
	 * 清空适配器内容
	 */
	public void clearData() {
		// Does nothing while no list is set; otherwise it empties the caller's list object itself,
		// not just what the view shows.
		if (list != null) {
			list.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 替换数据并刷新
	 */
	public void refresh(List<StopOrderBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view draws nothing before setData is called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids follow row order and shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// New rows are inflated and their child views looked up once; recycled rows get the holder
		// back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_order, null);
			holder.item_order_ll = (LinearLayout) convertView
					.findViewById(R.id.item_order_ll);
			holder.tv_car_number = (TextView) convertView
					.findViewById(R.id.tv_car_number);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_amout = (TextView) convertView.findViewById(R.id.tv_amout);
			holder.item_status = (TextView) convertView
					.findViewById(R.id.item_status);
			holder.item_icon = (ImageView) convertView
					.findViewById(R.id.item_icon);
			holder.starll = (LinearLayout) convertView
					.findViewById(R.id.item_order_starll);
			holder.order_star = (RatingBar) convertView
					.findViewById(R.id.item_order_star);
			holder.order_starNum = (TextView) convertView
					.findViewById(R.id.item_order_starNum);
			holder.order_txt = (TextView) convertView
					.findViewById(R.id.item_order_txt);
			holder.ll_background = (LinearLayout) convertView
					.findViewById(R.id.ll_background);
			holder.rl_left_background = (RelativeLayout) convertView
					.findViewById(R.id.rl_left_background);
			holder.iv_right = (ImageView) convertView
					.findViewById(R.id.iv_right);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StopOrderBean stopOrderBean = list.get(position);

		holder.tv_amout.setText("￥" + stopOrderBean.amount);

		holder.order_star.setClickable(false);
		// The score string is parsed for the stars and also shown as text; for "4.5" the bar gets
		// 4.5 and the label reads 4.5分.
		holder.order_star.setStar(Float.parseFloat(stopOrderBean.score));
		holder.order_starNum.setText(stopOrderBean.score + "分");

		// Reset before the branches, because the lot branches hide this arrow and the rating, and
		// the car-owner branch the address; a recycled row would otherwise keep them hidden.
		holder.iv_right.setVisibility(View.VISIBLE);
		holder.starll.setVisibility(View.VISIBLE);
		holder.order_txt.setVisibility(View.VISIBLE);
		holder.tv_address.setVisibility(View.VISIBLE);
		// Owner rows put the community name, followed by the park inside a colored font tag, into
		// tv_address, and the car number into tv_car_number.
		if (stopOrderBean.type.equals("1")) {// 业主
			holder.item_status.setText("业主");
			holder.item_status.setTextColor(Color.parseColor("#fd8d1f"));
			holder.item_icon.setImageResource(R.mipmap.my_order);
			holder.ll_background.setBackgroundResource(R.mipmap.item_order_bg1);
			holder.tv_address.setVisibility(View.VISIBLE);
			holder.tv_time.setText(stopOrderBean.time);
			String result = stopOrderBean.community
					+ "<font color='#37c5f6' style='padding-left:10px'>"
					+ stopOrderBean.park + "</font>";
			holder.tv_address.setTextSize(14);
			holder.tv_address.setText(Html.fromHtml(result));
			holder.tv_car_number.setText(stopOrderBean.car_number);

			// Every branch sets this left block's visibility and the background padding, so
			// neither needs a reset before the branches.
			holder.rl_left_background.setVisibility(View.GONE);
			int padding = GlobalUtil.dip2px(context, 30);
			holder.ll_background.setPadding(padding, padding, padding, padding);
		} else if (stopOrderBean.type.equals("2")) {// 车主
			holder.item_status.setText("车主");
			holder.item_status.setTextColor(Color.parseColor("#37c5f6"));
			holder.item_icon.setImageResource(R.mipmap.zzc_order_icon);
			holder.ll_background.setBackgroundResource(R.mipmap.item_order_bg2);
			holder.tv_address.setVisibility(View.GONE);
			holder.tv_time.setText(stopOrderBean.time);
			String result = stopOrderBean.community
					+ "<font color='#37c5f6' style='margin-left:50px'>"
					+ stopOrderBean.park + "</font>";
			holder.tv_car_number.setTextSize(14);
			holder.tv_car_number.setText(Html.fromHtml(result));

			holder.rl_left_background.setVisibility(View.GONE);
			int padding = GlobalUtil.dip2px(context, 30);
			holder.ll_background.setPadding(padding, padding, padding, padding);
		} else if (stopOrderBean.type.equals("3")) {
			holder.starll.setVisibility(View.GONE);
			holder.order_txt.setVisibility(View.GONE);

			holder.item_status.setText("停车场/临停");
			holder.item_status.setTextColor(Color.parseColor("#37c5f6"));
			holder.item_icon.setImageResource(R.mipmap.zzc_order_icon);
			holder.tv_time.setText(stopOrderBean.time);
			holder.tv_address.setText(stopOrderBean.car_number);
			holder.tv_car_number.setText(stopOrderBean.community);

			int padding = GlobalUtil.dip2px(context, 30);
			int paddingLeft = GlobalUtil.dip2px(context, 13);
			holder.ll_background
					.setBackgroundResource(R.drawable.drawable_juxing_yinying3);

			holder.ll_background.setPadding(paddingLeft, padding, padding,
					padding);
			holder.rl_left_background.setVisibility(View.VISIBLE);
			holder.rl_left_background
					.setBackgroundResource(R.drawable.drawable_juxing_yinying2);

			// The arrow is hidden for order_status "1" or "3"; an empty or other status leaves it
			// visible from the reset above.
			String order_status = stopOrderBean.getOrder_status();
			if (!TextUtils.isEmpty(order_status)) {
				if (order_status.equals("1") || order_status.equals("3")) {
					holder.iv_right.setVisibility(View.GONE);
				}
			}

		} else {

			// Any type other than "1", "2" or "3" lands here, including "4"; the arrow is always
			// hidden and the time shows as a start-end range.
			holder.starll.setVisibility(View.GONE);
			holder.order_txt.setVisibility(View.GONE);

			holder.item_status.setText("停车场/日租/夜租");
			holder.item_status.setTextColor(Color.parseColor("#37c5f6"));
			holder.item_icon.setImageResource(R.mipmap.zzc_order_icon);

			holder.tv_car_number.setText(stopOrderBean.community);
			holder.tv_address.setText(stopOrderBean.car_number);
			String order_type = stopOrderBean.getOrder_type();
			if (!TextUtils.isEmpty(order_type)) {
				// order_type "10" takes the yzc start and end times, and any other non-empty value
				// the rzc ones; e.g. "10" with 08:00 and 20:00 shows "08:00 - 20:00".
				if (order_type.equals("10")) {
					holder.tv_time.setText(stopOrderBean.getYzc_stime() + " - "
							+ stopOrderBean.getYzc_etime());
				} else {
					holder.tv_time.setText(stopOrderBean.getRzc_stime() + " - "
							+ stopOrderBean.getRzc_etime());
				}
			} else {
				holder.tv_time.setText("");
			}

			int padding = GlobalUtil.dip2px(context, 30);
			int paddingLeft = GlobalUtil.dip2px(context, 13);
			holder.ll_background
					.setBackgroundResource(R.drawable.drawable_juxing_yinying3);

			holder.ll_background.setPadding(paddingLeft, padding, padding,
					padding);
			holder.rl_left_background.setVisibility(View.VISIBLE);
			holder.rl_left_background
					.setBackgroundResource(R.drawable.drawable_juxing_yinying4);
			holder.iv_right.setVisibility(View.GONE);
		}

		// Type "4" has its own labels: order_status "0" is in progress and anything else is done.
		// Other types map "1" to reserved, "2" to parking and the rest to done; e.g. type "3" with
		// status "1" reads 已预约 and, from above, has no arrow.
		if (!TextUtils.isEmpty(stopOrderBean.getType())
				&& stopOrderBean.getType().equals("4")) {
			if (stopOrderBean.order_status.equals("0")) {
				holder.tv_type.setText("停车中");
			} else {
				holder.tv_type.setText("已完成");
			}
		} else if (stopOrderBean.order_status.equals("1")) {
			holder.tv_type.setText("已预约");
		} else if (stopOrderBean.order_status.equals("2")) {
			holder.tv_type.setText("停车中");
		} else {
			holder.tv_type.setText("已完成");
		}

		return convertView;
	}

	/**
	 * Holds the child views found at inflation and is stored as the row's tag, so getView can
	 * rebind a recycled row without searching its tree again.
	 */
	class ViewHolder {

		LinearLayout item_order_ll;
		TextView tv_car_number;
		TextView tv_address;
		TextView tv_time;
		TextView tv_type;
		TextView tv_amout;
		TextView item_status;
		LinearLayout starll;
		RatingBar order_star;
		ImageView item_icon;
		TextView order_starNum;
		TextView order_txt;
		LinearLayout ll_background;
		RelativeLayout rl_left_background;
		ImageView iv_right;
	}
}
