/*
 * Shows one community's details and parking spaces, lets the user pick a space and a weekday, and
 * posts a booking order. commonFunction shows the loading indicator and calls getData, which fills
 * the header views and the space list from the community-detail response; onResume calls getData
 * again. Tapping a row's week area records that park and opens popWin's weekday dialog, and
 * confirming a day lets setSelectDay turn it into selectDay. The order button needs a tapped space
 * (info_day), a day (selectDay) and a plate number (carP, delivered by a CarNumberEvent over
 * EventBus) before subOrder posts and opens CarDetailActivity.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyGridView;
import com.example.cn.sharing.commomWeight.MyListView;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.mineui.activity.MyCarsActivty;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.DayWeekAdapter;
import com.example.cn.sharing.zzc.adapter.InfoListAdapter;
import com.example.cn.sharing.zzc.entity.CarNumberEvent;
import com.example.cn.sharing.zzc.entity.PersonalBean;
import com.example.cn.sharing.zzc.util.ChangeDateForm;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YueListActivity extends CommonBaseActivity {

    /**
     * The "community" extra, posted by getData; parkId is the park of the last week click.
     */
    String communityId, parkId;

    @BindView(R.id.personal_info_back)
    ImageView personalInfoBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.personal_info_img)
    ImageView personalInfoImg;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_number)
    TextView tvGoodNumber;
    @BindView(R.id.commm_price_txt)
    TextView commmPriceTxt;
    @BindView(R.id.commm_item_price)
    TextView commmItemPrice;
    @BindView(R.id.tv_good_address_ll)
    LinearLayout tvGoodAddressLl;
    @BindView(R.id.tv_good_address)
    TextView tvGoodAddress;
    @BindView(R.id.personal_info_list)
    MyListView mInfoList;
    /**
     * Replaced by a new list on each successful getData, so repeated loads never duplicate rows.
     */
    List<PersonalBean> list;

    @BindView(R.id.personal_info_p)
    TextView personalInfoP;
    @BindView(R.id.personal_info_add)
    RelativeLayout personalInfoAdd;
    @BindView(R.id.btn_login)
    Button personalInfoSure;
    @BindView(R.id.tv_dividing)
    TextView tv_dividing;

    JSONArray parks;

    /**
     * The day label inside the most recently week-clicked row; it stays null until a week click,
     * and onClick uses that null as "no space chosen yet".
     */
    TextView info_day;
    InfoListAdapter adapter;

    String carP;
    /**
     * Comma-separated weekday labels of the selected park, split by getDate into the dialog's
     * choices.
     */
    String parkWeek;
    /**
     * selectedWeek is the confirmed label read by setSelectDay; selectedWeekCopy is the pending
     * tap inside an open dialog, copied over only on confirm.
     */
    String selectedWeek,selectedWeekCopy;

    /**
     * Index order gives the weekday offsets used by setSelectDay, where index 0 matches
     * Calendar.MONDAY and index 6 Calendar.SUNDAY.
     */
    String[] weekType = {"周一","周二","周三","周四","周五","周六","周日"};
    ArrayList<String> listDayCopy = new ArrayList<String>();

    /**
     * Receives the plate chosen elsewhere and only while registered (commonInitView to onDestroy);
     * carP being non-null is the last check before subOrder.
     */
    @Subscribe
    public void onEvent(CarNumberEvent event){
        carP = event.getCarNumber();
        personalInfoP.setText(carP);
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_yue_list;
    }

    @Override
    protected void commonInitView(View view) {
        // Must be paired with the unregister in onDestroy; without registration onEvent is never
        // called and carP stays null.
        EventBus.getDefault().register(this);
        personalInfoSure.setText("预约订单");
        tvGoodNumber.setVisibility(View.GONE);
        tv_dividing.setVisibility(View.GONE);
        tvGoodNumber.setVisibility(View.GONE);
        // getData posts this value as "community"; it is null if the extra is absent.
        communityId = getIntent().getStringExtra("community");

    }

    @OnClick({R.id.personal_info_back,R.id.btn_login,R.id.personal_info_add})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.personal_info_back:
               finish();
                break;
            case R.id.personal_info_add:
                Intent intent = new Intent(YueListActivity.this, MyCarsActivty.class);
                intent.putExtra("from","personal");
                startActivity(intent);
                break;
            case R.id.btn_login:
                // Checks run in order: space, then day, then plate, and each failure stops before
                // any request is sent.
                if (info_day == null){
                    ToastUtil.show("请先选择车位");
                    return;
                }
                // selectDay is null until a day is confirmed, and a week click on a different park
                // resets it, so the dialog reopens for the park now held in parkId.
                if (selectDay == null){
                    popWin();
                    return;
                }
                if (carP == null){
                    ToastUtil.show("请先添加车位信息");
                    return;
                }
                subOrder();
                break;
        }
    }

    /**
     * Sends user id and token, the park, the plate and selectDay as "weeks". A code of "1" opens
     * CarDetailActivity with the returned data id and fixed orderType "2" and order_status "1";
     * any other code shows the server's msg. JSON errors are only logged.
     */
    private void subOrder() {
        CommonLoadingUtils.getInstance().showLoading(null);
        Map<String, String> param = new HashMap<String, String>();
        param.put("id",CommonUserHelper.getUserModel().id);
        param.put("token",CommonUserHelper.getUserModel().token);
        param.put("park",parkId);
        param.put("car_number",carP);
        param.put("weeks",selectDay);
        OkHttpUtils.post(CommonUrl.addCommunityOrder)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Closed before parsing so a malformed response cannot leave the indicator
                        // showing.
                        CommonLoadingUtils.getInstance().closeFunction();
                        if (s != null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.getString("msg");
                                String status = jsonObject.getString("code");
                                if (status.equals("1")){
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    String orderId = object.getString("id");
                                    Intent intent = new Intent(YueListActivity.this, CarDetailActivity.class);
                                    intent.putExtra("orderId",orderId);
                                    intent.putExtra("orderType","2");
                                    intent.putExtra("order_status","1");
                                    startActivity(intent);
                                }else {
                                    ToastUtil.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        CommonLoadingUtils.getInstance().closeFunction();
                    }
                });
    }

    /**
     * Shows no loading itself; the caller shows it, and closeFunction runs here on success or
     * error.
     */
    private void getData() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("id",CommonUserHelper.getUserModel().id);
        param.put("community",communityId);
        OkHttpUtils.post(CommonUrl.getCommunityDetail)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Closed first so a parse exception below still clears the indicator
                        // opened by commonFunction.
                        CommonLoadingUtils.getInstance().closeFunction();
                        if (s != null){
                            try {
                                list = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.getString("msg");
                                JSONObject  object = jsonObject.getJSONObject("data");
                                String name = object.getString("name");
                                String address = object.getString("address");
                                String picture = object.getString("picture");
                                String minPrice = object.getString("minprice");


                                CommonGlideUtils.showImageView(YueListActivity.this, R.mipmap.normal_headpic,picture,personalInfoImg);
                                tvGoodName.setText(name);
                                // org.json's getString yields the text "null" for a JSON null
                                // value, so that text is treated as missing.
                                if (address.equals("null")){
                                    tvGoodAddress.setText("暂无地址信息");
                                }else {
                                    tvGoodAddress.setText(address);
                                }
                                if (minPrice.equals("null")){
                                    commmItemPrice.setText("无信息");
                                }else {
                                    commmItemPrice.setText(minPrice);
                                }

                                // Each park becomes one PersonalBean; weeks is copied into both
                                // infoWeeks and selectedWords, so a row's selected label starts as
                                // the full weeks string until a day is confirmed for it.
                                parks = object.getJSONArray("parks");
                                for (int i = 0; i < parks.length(); i++) {
                                    JSONObject park = (JSONObject) parks.get(i);
                                    PersonalBean bean = new PersonalBean();
                                    bean.setInfoId(park.getString("id"));
                                    bean.setInfoName(park.getString("park"));
                                    bean.setInfoPrice(park.getString("price"));
                                    bean.setInfoTime(park.getString("stime"));
                                    bean.setInfoEtime(park.getString("etime"));
                                    bean.setInfoStar(park.getString("score"));
                                    bean.setInfoWeeks(park.getString("weeks"));
                                    bean.setSelectedWords(park.getString("weeks"));
                                    list.add(bean);
                                }

                                // A fresh adapter is built on every load, so setClickListener must
                                // run again to attach the week listener to it.
                                adapter = new InfoListAdapter(list, YueListActivity.this);
                                mInfoList.setAdapter(adapter);
                                setClickListener();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show("数据解析失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        CommonLoadingUtils.getInstance().closeFunction();
                    }

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        CommonLoadingUtils.getInstance().closeFunction();
                    }
                });
    }

    /**
     * Wires week clicks on the current adapter: each click sets the row's selection, the park
     * fields and info_day, then opens popWin.
     */
    private void setClickListener() {
        adapter.setOnWeekClickListener(new InfoListAdapter.OnWeekClickListener() {
            @Override
            public void onWeekClick(int position, View v) {
                adapter.setSelection(position);
                selectedPersonalBean = (PersonalBean) mInfoList.getAdapter().getItem(position);
                // A date computed for another park is not this park's; booking asks for a day again.
                if (!selectedPersonalBean.getInfoId().equals(parkId)) selectDay = null;
                // Assigned only after the comparison above, which needs the previous park id.
                parkId = selectedPersonalBean.getInfoId();
                parkWeek = selectedPersonalBean.getInfoWeeks();
                // Either the full weeks string, if no day was confirmed for this park, or the last
                // day confirmed there, which popWin restores.
                selectedWeek = selectedPersonalBean.getSelectedWords();
                // Looked up in the clicked view v, so the dialog's confirm writes into that row.
                info_day = v.findViewById(R.id.item_info_day);
                popWin();
            }
        });
    }

    @Override
    protected void commonFunction() {
        // getData closes this indicator in every callback.
        CommonLoadingUtils.getInstance().showLoading(null);
        getData();
        mInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain row tap only highlights; it sets neither parkId nor info_day, so booking
                // still needs a week click.
                adapter.setSelection(position);
            }
        });
        mInfoList.setFocusable(false);
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    List<String> listDay;
    private PersonalBean selectedPersonalBean;
    /**
     * Builds the weekday dialog for the park chosen last. Choices come from parkWeek, a tap is
     * held in selectedWeekCopy, and only confirm commits it to selectedWeek, the park's bean and
     * info_day before computing selectDay.
     */
    private void popWin(){
        Time t=new Time();
        t.setToNow();

        String s = t.year + "-" + (t.month + 1)  + "-" + t.monthDay;

        View  view = LayoutInflater.from(this).inflate(R.layout.pop_day,null);

        TextView sure = view.findViewById(R.id.dialog_btn_confirm);
        TextView cancle = view.findViewById(R.id.dialog_btn_cancel);
        MyGridView gridView = view.findViewById(R.id.pop_day_list);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialog);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels;
        builder.setView(view);
        final AlertDialog show = builder.create();
        show.show();
        // Applied after show(), setting the window to 90% of screen width; e.g. 1080 px gives 972
        // px.
        show.getWindow().setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);


        // Rebuilt on each opening so choices from a previous park do not carry over.
        listDay = new ArrayList<String>();
        getDate();
        // Starts at this park's confirmed day (shown selected), so a day tapped in another park's
        // dialog is never reused.
        selectedWeekCopy = listDay.contains(selectedWeek) ? selectedWeek : null;
        final DayWeekAdapter adapter = new DayWeekAdapter(listDay,YueListActivity.this,"");
        adapter.setSelectionText(selectedWeek);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the pending choice changes here; cancel discards it because selectedWeek is
                // untouched until confirm.
                selectedWeekCopy = listDay.get(position);
                adapter.setSelection(position);
                adapter.setSelectionText(selectedWeekCopy);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty when nothing was tapped and the park's stored label is not one of the
                // listed days.
                if (TextUtils.isEmpty(selectedWeekCopy)){
                    ToastUtil.show("请选择时间");
                }else{
                    // selectedWeek must be set before setSelectDay, which reads it; storing it in
                    // the bean lets the row restore it on the next opening.
                    selectedWeek = selectedWeekCopy;
                    info_day.setText(selectedWeek);
                    selectedPersonalBean.setSelectedWords(selectedWeek);
                    setSelectDay(0,0);
                    show.dismiss();
                }

            }
        });

    }

    String selectDay;
    /**
     * Computes the days from today to the next selectedWeek day: m is its weekTypeindex, i is
     * today's, and m - i is wrapped into 0..6. Example: selected weekType[4] while today's
     * DAY_OF_WEEK is 7 (i = 5) gives 4 - 5 = -1, plus 7 = 6. The same day as today gives 0. Both
     * parameters are overwritten; a label matching nothing keeps the passed 0.
     */
    private void setSelectDay(int i,int m) {
        // Calendar numbers days 1 to 7 starting from Sunday; the chain below maps them onto
        // weekType labels so both sides use the same index order.
        String a = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        if (selectedWeek.equals(weekType[0])){
            m = 0;
        }
        if (selectedWeek.equals(weekType[1])){
            m = 1;
        }
        if (selectedWeek.equals(weekType[2])){
            m = 2;
        }
        if (selectedWeek.equals(weekType[3])){
            m = 3;
        }
        if (selectedWeek.equals(weekType[4])){
            m = 4;
        }
        if (selectedWeek.equals(weekType[5])){
            m = 5;
        }
        if (selectedWeek.equals(weekType[6])){
            m = 6;
        }

        String b = "";
        if ("1".equals(a)) {
            a = "日";
        } else if ("2".equals(a)) {
            a = "一";
        } else if ("3".equals(a)) {
            a = "二";
        } else if ("4".equals(a)) {
            a = "三";
        } else if ("5".equals(a)) {
            a = "四";
        } else if ("6".equals(a)) {
            a = "五";
        } else if ("7".equals(a)) {
            a = "六";
        }
        b = "周" + a;
        if (b.equals(weekType[0])){
            i = 0;
        }
        if (b.equals(weekType[1])){
            i = 1;
        }
        if (b.equals(weekType[2])){
            i = 2;
        }
        if (b.equals(weekType[3])){
            i = 3;
        }
        if (b.equals(weekType[4])){
            i = 4;
        }
        if (b.equals(weekType[5])){
            i = 5;
        }
        if (b.equals(weekType[6])){
            i = 6;
        }

        int s = m - i;
        if (s < 0){
            s +=7;
        }
        //加减时间
        selectDay = ChangeDateForm.addNetDay(s,System.currentTimeMillis());

    }

    private void getDate() {
        // Splits on commas, so a weeks value with two labels gives two grid choices in server
        // order.
        String[] selectedDay = parkWeek.split(",");
        for (int i = 0;i < selectedDay.length;i++){
            listDay.add(selectedDay[i]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the community after returning from another screen, so spaces and prices reflect
        // any change; each reload replaces the list and its adapter.
        getData();
    }
}
