/*
 * Binds a list of PersonalBean records to item_info_list rows, reusing each row's InfoHolder
 * through the view tag. getView fills in the name, unit, price, a start-end time, the day text and
 * a star rating that cannot be clicked. It then calls secletBg, which picks the selection icon by
 * comparing the row position with mSelection. setSelection moves that position and redraws the
 * list. A tap on the day text goes to the OnWeekClickListener with the row position and view.
 */
package com.example.cn.sharing.zzc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyGridView;
import com.example.cn.sharing.zzc.entity.PersonalBean;
import com.example.cn.sharing.zzc.util.RatingBar;

import java.util.List;

public class InfoListAdapter extends BaseAdapter {
	List<PersonalBean> list;
	Activity context;
	PersonalBean personalBean;
	List<String> listDay;
	String weekSNew;
	/**
	 * Position whose row shows the selected icon; -1 matches no row, so at first every row shows
	 * the plain icon.
	 */
	private int mSelection = -1;
	/**
	 * Holder of the row most recently bound by getView; secletBg reads it, so it is valid only
	 * right after getView assigns it.
	 */
	InfoHolder holder;

	public InfoListAdapter(List<PersonalBean> list, Activity context) {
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
		return position;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		personalBean = (PersonalBean) getItem(position);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// A new row is inflated once and its holder stored as the view tag; a recycled row takes
		// its holder back from the tag without looking up its children again.
		if (convertView == null && layoutInflater != null) {
			convertView = layoutInflater.inflate(R.layout.item_info_list, null);
			holder = new InfoHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (InfoHolder) convertView.getTag();
		}
		holder.commm_price_txt.setVisibility(View.GONE);
		holder.info_name.setText(personalBean.getInfoName());
		holder.info_unit.setText(personalBean.getInfoUnit());
		holder.item_price.setText(personalBean.getInfoPrice());
		// Keeps the first five characters of each time, e.g. "08:30:00" and "18:00:00" show as
		// "08:30-18:00"; a value shorter than five characters throws
		// StringIndexOutOfBoundsException.
		String startTime = personalBean.getInfoTime().substring(0, 5);
		String endTime = personalBean.getInfoEtime().substring(0, 5);
		holder.info_time.setText(startTime + "-" + endTime);
		holder.info_day.setText(personalBean.getSelectedWords());
		holder.info_star.setClickable(false);
		// The star text is parsed as a float, so a non-numeric value throws NumberFormatException.
		holder.info_star.setStar(Float.parseFloat(personalBean.getInfoStar()));
		holder.info_starNum.setText(personalBean.getInfoStar() + "分");
		// Final copy of the row view so the click handler below can pass it to the listener.
		final View v = convertView;

		// Must run after holder is set above, since secletBg changes the icon through the shared
		// holder field.
		secletBg(position);
		holder.info_day.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mOnWeekClickListener != null) {
					mOnWeekClickListener.onWeekClick(position, v);
				}
			}
		});
		return convertView;
	}

	private void secletBg(int position) {
		if (position == mSelection) {
			holder.info_select.setImageResource(R.mipmap.zzc_info_selected);
		} else {
			holder.info_select.setImageResource(R.mipmap.zzc_info_select);
		}
	}

	/**
	 * Redraws all rows, so the row selected before returns to the plain icon and the row at the
	 * new position gets the selected icon.
	 */
	public void setSelection(int position) {
		this.mSelection = position;
		notifyDataSetChanged();
	}

	/**
	 * Builds a dialog from the pop_day layout with the AlertDialog style and shows it at once;
	 * confirm and cancel both only dismiss it.
	 */
	private void popWin() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		String nowDate = t.year + "-" + (t.month + 1) + "-" + t.monthDay;
		View diaView = LayoutInflater.from(context).inflate(R.layout.pop_day, null);
		TextView btn_confirm = (TextView) diaView.findViewById(R.id.dialog_btn_confirm);
		TextView btn_cancel = (TextView) diaView.findViewById(R.id.dialog_btn_cancel);
		MyGridView listview = (MyGridView) diaView.findViewById(R.id.pop_day_list);
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
		// 获得窗口宽度
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		builder.setView(diaView);
		final AlertDialog dialog = builder.create();
		dialog.show();
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Splits weekSNew on commas and appends each piece to listDay in order, e.g. "1,3,5" adds
	 * three entries.
	 */
	private void getDate() {
		String[] weekNew = weekSNew.split(",");
		for (int i = 0; i < weekNew.length; i++) {
			listDay.add(weekNew[i]);
		}
	}

	/**
	 * Read at click time, so a listener set after the rows are bound still receives taps.
	 */
	OnWeekClickListener mOnWeekClickListener;

	public void setOnWeekClickListener(OnWeekClickListener l) {
		this.mOnWeekClickListener = l;
	}

	public interface OnWeekClickListener {
		void onWeekClick(int position, View view);
	}

	/**
	 * Caches the row's child views, looked up once by id when the row is inflated.
	 */
	public class InfoHolder {
		TextView info_name, info_unit, info_time, info_day, info_starNum, item_price;
		RatingBar info_star;
		ImageView info_select;
		TextView commm_price_txt;

		public InfoHolder(View view) {
			info_name = (TextView) view.findViewById(R.id.item_info_name);
			info_unit = (TextView) view.findViewById(R.id.item_info_unit);
			info_time = (TextView) view.findViewById(R.id.item_info_time);
			info_day = (TextView) view.findViewById(R.id.item_info_day);
			info_star = (RatingBar) view.findViewById(R.id.item_info_star);
			info_starNum = (TextView) view.findViewById(R.id.item_info_starNum);
			info_select = (ImageView) view.findViewById(R.id.item_info_select);
			item_price = (TextView) view.findViewById(R.id.commm_item_price);
			commm_price_txt = (TextView) view.findViewById(R.id.commm_price_txt);
		}
	}

}
