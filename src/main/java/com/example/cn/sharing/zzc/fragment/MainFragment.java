/*
 * Builds the home page: banners in a pager, eight entry views that open other screens, and a list
 * of nearby car parks. commonFunction drives the flow. It requests banners at once and starts a
 * location fix, and either the fix or its failure triggers the park request using the stored
 * coordinates. mLon and mLat are shared by the park request and by every click that passes a
 * position on, so they hold 0.0 until a fix arrives. Both requests parse their response by hand
 * and stop quietly on a JSON error.
 */
package com.example.cn.sharing.zzc.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseFragment;
import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.adapter.ViewPagerAdapter;
import com.example.cn.sharing.welcome.model.SwiperBean;
import com.example.cn.sharing.zzc.activity.CarParkActivity;
import com.example.cn.sharing.zzc.activity.CarServiceActivity;
import com.example.cn.sharing.zzc.activity.CarYueZuListActivity;
import com.example.cn.sharing.zzc.activity.OilListActivity;
import com.example.cn.sharing.zzc.activity.PublishCarHireSaleActivity;
import com.example.cn.sharing.zzc.activity.SearchResultMainActivity;
import com.example.cn.sharing.zzc.adapter.HomeCarPartAdapter;
import com.example.cn.sharing.zzc.entity.SearchResultMainBean;
import com.example.cn.sharing.zzc.search.SearchHomeActivity;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.LocationUtils;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: banners, entries to the screens that read the CommonConst.INTENT_HOME_* values and to
 * the car services, and the car parks near the user.
 */
public class MainFragment extends CommonBaseFragment {

    /**
     * Filled once the banner response arrives; until then the pager has no adapter.
     */
    private ViewPager vpBanner;
    private HomeCarPartAdapter mHomeCarPartAdapter;
    /**
     * The last longitude and latitude from the location callback, both 0.0 until a fix arrives.
     * They are sent as text to the car park page and as doubles to the park search entry.
     */
    private double mLon;
    private double mLat;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void commonInitView(View view) {
        vpBanner = view.findViewById(R.id.vp_banner);
        // Turning nested scrolling off keeps the list out of a parent's nested scroll, so a
        // scrolling parent moves it as a whole.
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setNestedScrollingEnabled(false);
        mHomeCarPartAdapter = new HomeCarPartAdapter();
        rvList.setAdapter(mHomeCarPartAdapter);
        // a card opens its car park page, as a search result row does
        mHomeCarPartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In this fragment the adapter gets data only from getParks, as
                // SearchResultMainBean items, and this cast relies on that.
                SearchResultMainBean bean = (SearchResultMainBean) adapter.getData().get(position);
                // Coordinates go as strings here, so 120.15 becomes "120.15", while the park entry
                // passes doubles. Each receiving screen must read the matching extra type.
                startActivity(new Intent(getActivity(), CarParkActivity.class).putExtra("community", bean.getId())
                        .putExtra("lon", mLon + "").putExtra("lat", mLat + ""));
            }
        });
        // One listener serves every entry and forwards the clicked view's id. A new entry
        // therefore needs both an id in the array below and a case in onEntryClick.
        View.OnClickListener entryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEntryClick(v.getId());
            }
        };
        int[] entries = {R.id.tv_search, R.id.tv_park, R.id.tv_hire, R.id.tv_sale, R.id.tv_my_month,
                R.id.tv_car_service, R.id.tv_oil, R.id.tv_wash};
        for (int id : entries) {
            // findViewById returns null for an id missing from the inflated layout, and this call
            // would then throw. Every id in the array must exist in fragment_main.
            view.findViewById(id).setOnClickListener(entryListener);
        }
    }

    /**
     * Maps an entry view id to the screen it opens; an id with no matching case does nothing.
     */
    private void onEntryClick(int id) {
        switch (id) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchHomeActivity.class).putExtra("from", CommonConst.INTENT_HOME_SEARCH));
                break;
            case R.id.tv_park:
                // Passes the current coordinates as doubles; before a location fix both are 0.0.
                startActivity(new Intent(getActivity(), SearchResultMainActivity.class).putExtra("from", CommonConst.INTENT_HOME_PARK)
                        .putExtra("lon", mLon).putExtra("lat", mLat));
                break;
            case R.id.tv_hire:
                startActivity(new Intent(getActivity(), PublishCarHireSaleActivity.class).putExtra("from", CommonConst.INTENT_HOME_HIRE));
                break;
            case R.id.tv_sale:
                startActivity(new Intent(getActivity(), PublishCarHireSaleActivity.class).putExtra("from", CommonConst.INTENT_HOME_SALE));
                break;
            case R.id.tv_my_month:
                startActivity(new Intent(getActivity(), CarYueZuListActivity.class));
                break;
            case R.id.tv_car_service:
                startActivity(new Intent(getActivity(), CarServiceActivity.class));
                break;
            case R.id.tv_oil:
                // The oil and wash entries open the same shop list and differ only by the type_id
                // extra: "1" for oil, "2" for wash.
                startActivity(new Intent(getActivity(), OilListActivity.class).putExtra("type_id", "1"));
                break;
            case R.id.tv_wash:
                startActivity(new Intent(getActivity(), OilListActivity.class).putExtra("type_id", "2"));
                break;
        }
    }

    @Override
    protected void commonFunction() {
        // Banners load at once and do not depend on location; the park list waits for the location
        // callback.
        getBanners();
        // Both callbacks end in getParks, so the park list is requested on each location result,
        // whether or not a fix was obtained.
        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double longitude, double latitude, Location address) {
                // The fix is stored before getParks runs, because getParks reads these fields to
                // build its request.
                mLon = longitude;
                mLat = latitude;
                getParks();
            }

            // Reached when location fails; mLon and mLat keep their earlier values.
            @Override
            public void onError(String error) {
                // without a fix the parks are listed from 0,0, as CarServiceActivity does
                getParks();
            }
        }).startLocation();
    }

    private void getBanners() {
        // Banners are requested with an empty parameter map, so the call carries no user id or
        // token.
        OkHttpUtils.post(CommonUrl.URL_BANNERS).params(new HashMap<String, String>()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A failed code, or a fragment no longer attached to an activity, ends the
                    // handler silently. The activity check guards the ImageView and Glide calls
                    // below, which both need a context.
                    if (!jsonObject.getString("code").equals("1") || getActivity() == null) {
                        return;
                    }
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<View> views = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // Each element is read twice: Gson builds the SwiperBean that the click
                        // handler uses, and the picture URL is read straight from the JSON object.
                        final SwiperBean bean = new Gson().fromJson(data.getString(i), SwiperBean.class);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Alternates two placeholder colours shown behind each image until Glide
                        // loads it: index 0 gets the first colour, index 1 the second, index 2 the
                        // first again.
                        imageView.setBackgroundColor(i % 2 == 0 ? 0xFF64B5F6 : 0xFFBA68C8);
                        // optString avoids a JSONException when an element has no picture key, so
                        // one bad banner does not abort the loop.
                        Glide.with(getActivity()).load(data.getJSONObject(i).optString("picture")).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // bean is final and declared inside the loop, so each click
                                // handler captures its own banner, not the last one parsed.
                                GlobalUtil.clickUrl(getActivity(), bean);
                            }
                        });
                        views.add(imageView);
                    }
                    // A fresh adapter replaces all pages on each successful response.
                    vpBanner.setAdapter(new ViewPagerAdapter(views));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The first page of the car parks near the user, the same call as the search results.
     */
    private void getParks() {
        Map<String, String> map = new HashMap<>();
        // Sends the user's id and token with the stored coordinates, and asks only for page 1, so
        // the home list shows just that first page.
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("lon", mLon + "");
        map.put("lat", mLat + "");
        map.put("page", "1");
        OkHttpUtils.post(CommonUrl.URL_GETCOMMUNITYBYKEYWORDS).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On a failed code the server's msg is shown as a toast and the current list
                    // is left unchanged.
                    if (!jsonObject.getString("code").equals("1")) {
                        ToastUtil.show(jsonObject.getString("msg"));
                        return;
                    }
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<SearchResultMainBean> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // getString re-serializes each array element so Gson can parse it into a
                        // SearchResultMainBean.
                        list.add(new Gson().fromJson(data.getString(i), SearchResultMainBean.class));
                    }
                    // setNewData replaces the whole list, so each location result refreshes the
                    // cards rather than adding to them.
                    mHomeCarPartAdapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Nothing is done in the delayed hook.
     */
    @Override
    protected void commonDelayFunction() {
    }
}
