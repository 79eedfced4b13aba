/*
 * Shows the parking details of one community and lets the user open list, lease, booking and
 * payment screens from them. The community id and coordinates come from the launching intent. Each
 * onResume posts them to the detail endpoint, Gson turns the data object into CarParkInfoBean, and
 * resetView fills the header, the rule list and five listing sections. Each section's footer opens
 * a full list screen with a type code, and item clicks pack the row into a params bean for the
 * next screen. The adapters built in commonInitView must exist before a response reaches
 * resetView. The request is tagged with this activity so onDestroy can cancel it.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.mineui.dialog.CustomServiceDialog;
import com.example.cn.sharing.zzc.adapter.CarMonthAdapter;
import com.example.cn.sharing.zzc.adapter.CarShareAdapter;
import com.example.cn.sharing.zzc.adapter.DarkLightAdapter;
import com.example.cn.sharing.zzc.entity.CarMonthBean;
import com.example.cn.sharing.zzc.entity.CarParkInfoBean;
import com.example.cn.sharing.zzc.entity.CarParkInfoPerBean;
import com.example.cn.sharing.zzc.entity.DarkLightBean;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.entity.TransferParamsBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CarParkActivity extends CommonBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_park_price)
    TextView tvParkPrice;
    @BindView(R.id.add_info_back)
    ImageView addInfoBack;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.rv_dark_light)
    RecyclerView rvDarkLight;
    @BindView(R.id.rv_month)
    RecyclerView rvMonth;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.rv_night)
    RecyclerView rvNight;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.rv_transfer)
    RecyclerView rvTransfer;
    @BindView(R.id.ll_trans_park)
    LinearLayout llTransPark;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.ll_share_park)
    LinearLayout llSharePark;
    @BindView(R.id.ll_month_day)
    LinearLayout llMonthDay;
    @BindView(R.id.ll_day_day)
    LinearLayout llDayDay;
    @BindView(R.id.ll_night_day)
    LinearLayout llNightDay;
    @BindView(R.id.tv_helper)
    TextView tv_helper;
    @BindView(R.id.ll_helper)
    LinearLayout ll_helper;

    private String mCommunity;//小区唯一标识id
    /**
     * Longitude and latitude stay as strings; they are only sent back to the server as request
     * params.
     */
    private String mLon;
    private String mLat;
    /**
     * Null until the first successful response, then replaced on every refresh; resetView and the
     * rule-list pay click read from it.
     */
    private CarParkInfoBean mSearchResultMainBean;

    /**
     * Shows the rule groups built by resetView; its pay click opens LongLeaseActivity.
     */
    private DarkLightAdapter mDarkLightAdapter;
    /**
     * The month, day and night sections share the CarMonthAdapter class and differ only by the
     * type codes "3", "4" and "5".
     */
    private CarMonthAdapter mCarMonthAdapter;
    private CarMonthAdapter mCarDayAdapter;
    private CarMonthAdapter mCarNightAdapter;
    /**
     * The share and transfer sections share CarShareAdapter with the type codes "1" and "2".
     */
    private CarShareAdapter mCarShareAdapter;
    private CarShareAdapter mTransferAdapter;

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mCommunity = intent.getStringExtra("community");
        mLon = intent.getStringExtra("lon");
        mLat = intent.getStringExtra("lat");
    }

    @Override
    protected void commonInitView(View view) {
        // Nested scrolling is off so this list does not scroll on its own inside the page, and
        // non-focusable so it does not take focus when its rows change.
        rvDarkLight.setLayoutManager(new LinearLayoutManager(this));
        rvDarkLight.setNestedScrollingEnabled(false);
        rvDarkLight.setHasFixedSize(true);
        rvDarkLight.setFocusable(false);
        mDarkLightAdapter = new DarkLightAdapter();
        rvDarkLight.setAdapter(mDarkLightAdapter);
        // The clicked bean is unused; every rule row opens the same lease screen. The four time
        // strings come from the loaded detail bean, which is set because rows only exist after
        // resetView has filled this adapter.
        mDarkLightAdapter.setOnPayClickListener(new DarkLightAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(DarkLightBean bean) {
                Intent intent = new Intent(CarParkActivity.this, LongLeaseActivity.class);
                intent.putExtra("community", mCommunity);
                intent.putExtra("yzc_stime", mSearchResultMainBean.getYzc_stime());
                intent.putExtra("yzc_etime", mSearchResultMainBean.getYzc_etime());
                intent.putExtra("rzc_stime", mSearchResultMainBean.getRzc_stime());
                intent.putExtra("rzc_etime", mSearchResultMainBean.getRzc_etime());
                startActivity(intent);
            }
        });

        // Each init call creates and binds one section's adapter; all of them must run before
        // getParkDetails can deliver data to resetView.
        initTransferList();
        initShareList();
        initMonthList();
        initDayList();
        initNightList();
        GlobalUtil.setBarStatusTranslate(this);
    }

    /**
     * The same "3" goes to the adapter and to CarMonthActivity, so the list screen opens on the
     * kind shown here; keep the two codes in step.
     */
    private void initMonthList() {
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
        mCarMonthAdapter = new CarMonthAdapter();
        rvMonth.setNestedScrollingEnabled(false);
        rvMonth.setHasFixedSize(true);
        rvMonth.setFocusable(false);
        rvMonth.setAdapter(mCarMonthAdapter);
        mCarMonthAdapter.setAdapterType("3");
        // Inflated with a null parent, so layout params from the item's root tag are not applied;
        // the adapter then holds it as a footer under the rows.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_bottom, null);
        TextView tv_text_type = inflate.findViewById(R.id.tv_text_type);
        tv_text_type.setText("月租车位");
        mCarMonthAdapter.setFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarParkActivity.this, CarMonthActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("community", mCommunity);
                startActivity(intent);
            }
        });
        // A pay tap on a month row goes through payClick, like the day and night rows.
        mCarMonthAdapter.setOnPayClickListener(new CarMonthAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(CarMonthBean bean) {
                payClick(bean);
            }
        });
    }

    /**
     * Same setup as initMonthList, with type code "4" for the adapter and CarMonthActivity.
     */
    private void initDayList() {
        rvDay.setLayoutManager(new LinearLayoutManager(this));
        mCarDayAdapter = new CarMonthAdapter();
        rvDay.setNestedScrollingEnabled(false);
        rvDay.setHasFixedSize(true);
        rvDay.setFocusable(false);
        rvDay.setAdapter(mCarDayAdapter);
        mCarDayAdapter.setAdapterType("4");
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_bottom, null);
        TextView tv_text_type = inflate.findViewById(R.id.tv_text_type);
        tv_text_type.setText("日租车位");
        mCarDayAdapter.setFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarParkActivity.this, CarMonthActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("community", mCommunity);
                startActivity(intent);
            }
        });
        mCarDayAdapter.setOnPayClickListener(new CarMonthAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(CarMonthBean bean) {
                payClick(bean);
            }
        });
    }

    /**
     * Same setup as initMonthList, with type code "5".
     */
    private void initNightList() {
        rvNight.setLayoutManager(new LinearLayoutManager(this));
        mCarNightAdapter = new CarMonthAdapter();
        rvNight.setNestedScrollingEnabled(false);
        rvNight.setHasFixedSize(true);
        rvNight.setFocusable(false);
        rvNight.setAdapter(mCarNightAdapter);
        mCarNightAdapter.setAdapterType("5");
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_bottom, null);
        TextView tv_text_type = inflate.findViewById(R.id.tv_text_type);
        tv_text_type.setText("夜租车位");
        mCarNightAdapter.setFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarParkActivity.this, CarMonthActivity.class);
                intent.putExtra("type", "5");
                intent.putExtra("community", mCommunity);
                startActivity(intent);
            }
        });
        mCarNightAdapter.setOnPayClickListener(new CarMonthAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(CarMonthBean bean) {
                payClick(bean);
            }
        });
    }

    /**
     * Copies the row's price, type, id and months into a YuePayParamsBean, with times fixed at
     * "1". The pay screen's "type" extra comes from the row's own type through
     * GlobalUtil.getPayType, not from the adapter code "3", "4" or "5".
     */
    private void payClick(CarMonthBean bean) {
        Intent intent = new Intent(this, EmptyPayActivity.class);
        YuePayParamsBean paramsBean = new YuePayParamsBean();
        paramsBean.setCommunity(mCommunity);
        paramsBean.setAmount(bean.getPrice());
        paramsBean.setOrder_type(bean.getType());
        paramsBean.setPark_id(bean.getId());
        paramsBean.setMonths(bean.getMonths());
        paramsBean.setTimes("1");
        intent.putExtra("item", paramsBean);
        intent.putExtra("type", GlobalUtil.getPayType(bean.getType()));
        startActivity(intent);
    }

    /**
     * Type code "1". Its footer opens CarShareActivity, and a row tap ignores the row and opens
     * YueListActivity with only the community id.
     */
    private void initShareList() {
        rvShare.setLayoutManager(new LinearLayoutManager(this));
        mCarShareAdapter = new CarShareAdapter();
        rvShare.setNestedScrollingEnabled(false);
        rvShare.setHasFixedSize(true);
        rvShare.setFocusable(false);
        rvShare.setAdapter(mCarShareAdapter);
        mCarShareAdapter.setAdapterType("1");
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_bottom, null);
        TextView tv_text_type = inflate.findViewById(R.id.tv_text_type);
        tv_text_type.setText("共享车位");
        mCarShareAdapter.setFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarParkActivity.this, CarShareActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("community", mCommunity);
                startActivity(intent);
            }
        });
        mCarShareAdapter.setOnPayClickListener(new CarShareAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(TransferBean bean) {
                Intent intent = new Intent(CarParkActivity.this, YueListActivity.class);
                intent.putExtra("community", mCommunity);
                startActivity(intent);
            }
        });
    }

    /**
     * Type code "2". A row tap builds a TransferParamsBean from the row's price, id and valid date
     * and opens the pay screen with the fixed type "zhuanzu".
     */
    private void initTransferList() {
        rvTransfer.setLayoutManager(new LinearLayoutManager(this));
        mTransferAdapter = new CarShareAdapter();
        rvTransfer.setNestedScrollingEnabled(false);
        rvTransfer.setHasFixedSize(true);
        rvTransfer.setFocusable(false);
        rvTransfer.setAdapter(mTransferAdapter);
        mTransferAdapter.setAdapterType("2");
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_bottom, null);
        TextView tv_text_type = inflate.findViewById(R.id.tv_text_type);
        tv_text_type.setText("转租车位");
        mTransferAdapter.setFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarParkActivity.this, CarShareActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("community", mCommunity);
                startActivity(intent);
            }
        });
        mTransferAdapter.setOnPayClickListener(new CarShareAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(TransferBean bean) {
                Intent intent = new Intent(CarParkActivity.this, EmptyPayActivity.class);
                TransferParamsBean paramsBean = new TransferParamsBean();
                paramsBean.setCommunity(mCommunity);
                paramsBean.setAmount(bean.getPrice());
                paramsBean.setPark(bean.getId());
                paramsBean.setValid_date(bean.getValid_date());
                intent.putExtra("item", paramsBean);
                intent.putExtra("type", "zhuanzu");
                startActivity(intent);
            }
        });

    }

    /**
     * Wraps one rule group (title, time range text and rows) into the bean that DarkLightAdapter
     * shows; resetView builds one per non-empty group.
     */
    public DarkLightBean setDarkLightData(String type, String time, List<CarParkInfoPerBean> carParkInfoPerBeen) {
        DarkLightBean darkLightBean = new DarkLightBean();
        darkLightBean.setTitle(type);
        darkLightBean.setTime(time);
        darkLightBean.setDarkLightRuleBeans(carParkInfoPerBeen);
        return darkLightBean;
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_park;
    }

    /**
     * Both base-class hooks are left empty; loading is started from onResume instead.
     */
    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void commonFunction() {

    }

    /**
     * Reloads on every resume, including the first, so coming back from a payment or list screen
     * shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getParkDetails();
    }

    @OnClick({R.id.add_info_back, R.id.iv_good, R.id.iv_share, R.id.ll_address, R.id.ll_helper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_info_back:
                finish();
                break;
            case R.id.ll_helper:
                // The number is taken from the text resetView set, and the row is only visible
                // when that number was non-empty.
                String phone = tv_helper.getText().toString();
                final CustomServiceDialog dialog = new CustomServiceDialog(this, phone);
                dialog.setOnCustomServiceListener(new CustomServiceDialog.OnCustomServiceListener() {
                    @Override
                    public void onCustomServiceCall() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                    @Override
                    public void onCustomServiceCancel() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Sends the community id and coordinates as form params. A null mLon becomes the text "null"
     * through string concatenation, while a null community is put in as null.
     */
    private void getParkDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("community", mCommunity);
        map.put("lon", "" + mLon);
        map.put("lat", "" + mLat);
        PostRequest request = OkHttpUtils.post(CommonUrl.URL_GETCOMMUNITYALLDETAIL);
        request.params(map);
        // The tag lets onDestroy cancel this request.
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e("停车场详情", body);
                if (body != null) {
                    try {
                        // msg and code are read with getString, so a body without either key
                        // throws and is only logged, with no toast.
                        JSONObject jsonObject = new JSONObject(body);
                        String msg = jsonObject.getString("msg");
                        String code = jsonObject.getString("code");
                        // Only code "1" counts as success. For example, {"code":"0","msg":"x"}
                        // shows the toast x.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            // getString throws when data is absent, which is caught below. When
                            // data is present but not an object, such as an array or JSON null,
                            // optJSONObject returns null and the no-data toast shows.
                            String data = jsonObject.getString("data");
                            if (jsonObject.optJSONObject("data") != null) {
                                mSearchResultMainBean = gson.fromJson(data, CarParkInfoBean.class);
                                resetView();
                            } else {
                                ToastUtil.show("暂无数据");
                            }
                        } else {
                            ToastUtil.show(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the library default runs, so a failed request leaves whatever the screen
                // showed before.
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Rebuilds every section from mSearchResultMainBean and must only run after it was set.
     */
    private void resetView() {
        Glide.with(this)
                .load(mSearchResultMainBean.getGate_picture())
                .into(ivImage);
        tvTitle.setText(mSearchResultMainBean.getName());
        // Joins note and distance with four spaces and a km suffix, e.g. note "A" and distance
        // "1.2" give "A    1.2km".
        tvAddress.setText(String.format("%s    %skm", mSearchResultMainBean.getNote(), mSearchResultMainBean.getDistance()));
        tvParkPrice.setText(mSearchResultMainBean.getOld_price());
        tvLocation.setText(mSearchResultMainBean.getAddress());
        List<CarParkInfoPerBean> nightCar = mSearchResultMainBean.getNightCar();
        List<CarParkInfoPerBean> dayCar = mSearchResultMainBean.getDayCar();
        List<CarParkInfoPerBean> monthCar = mSearchResultMainBean.getMonthCar();
        // Groups are added in the order month, night, day, and an empty group adds no entry. Month
        // uses the fixed label "全天"; night joins the yzc times and day the rzc times with "--",
        // e.g. "22:00--08:00".
        List<DarkLightBean> list = new ArrayList<>();
        if (monthCar != null && monthCar.size() > 0) {
            list.add(setDarkLightData("月租车信息", "全天", monthCar));
        }
        if (nightCar != null && nightCar.size() > 0) {
            list.add(setDarkLightData("夜停车信息", mSearchResultMainBean.getYzc_stime() + "--" + mSearchResultMainBean.getYzc_etime(), nightCar));
        }
        if (dayCar != null && dayCar.size() > 0) {
            list.add(setDarkLightData("日停车信息", mSearchResultMainBean.getRzc_stime() + "--" + mSearchResultMainBean.getRzc_etime(), dayCar));
        }
        // Replaces the rule list wholesale; if all three groups are empty the list ends up empty.
        mDarkLightAdapter.setNewData(list);
        List<TransferBean> privateCarR = mSearchResultMainBean.getPrivateCarR();
        // A section is hidden when its list is null or empty. Otherwise it is shown again and its
        // adapter gets the new list.
        if (privateCarR == null || privateCarR.size() == 0) {
            llTransPark.setVisibility(View.GONE);
        } else {
            llTransPark.setVisibility(View.VISIBLE);
            mTransferAdapter.setNewData(privateCarR);
        }

        // The share section follows the same hide-or-fill rule as the transfer section above.
        List<TransferBean> privateCarL = mSearchResultMainBean.getPrivateCarL();
        if (privateCarL == null || privateCarL.size() == 0) {
            llSharePark.setVisibility(View.GONE);
        } else {
            llSharePark.setVisibility(View.VISIBLE);
            mCarShareAdapter.setNewData(privateCarL);
        }

        // The month, day and night listing sections each apply the same rule to their own list and
        // adapter.
        List<CarMonthBean> monthCarT = mSearchResultMainBean.getMonthCarT();
        if (monthCarT == null || monthCarT.size() == 0) {
            llMonthDay.setVisibility(View.GONE);
        } else {
            llMonthDay.setVisibility(View.VISIBLE);
            mCarMonthAdapter.setNewData(monthCarT);
        }


        List<CarMonthBean> dayCarT = mSearchResultMainBean.getDayCarT();
        if (dayCarT == null || dayCarT.size() == 0) {
            llDayDay.setVisibility(View.GONE);
        } else {
            llDayDay.setVisibility(View.VISIBLE);
            mCarDayAdapter.setNewData(dayCarT);
        }

        List<CarMonthBean> nightCarT = mSearchResultMainBean.getNightCarT();
        if (nightCarT == null || nightCarT.size() == 0) {
            llNightDay.setVisibility(View.GONE);
        } else {
            llNightDay.setVisibility(View.VISIBLE);
            mCarNightAdapter.setNewData(nightCarT);
        }

        // A null or empty service phone hides the helper row, so the dial dialog cannot open
        // without a number.
        String service_phone = mSearchResultMainBean.getService_phone();
        if (!TextUtils.isEmpty(service_phone)) {
            ll_helper.setVisibility(View.VISIBLE);
            tv_helper.setText(service_phone);
        } else {
            ll_helper.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any detail request still pending under this activity's tag, so its callback is
        // not left to update views after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
