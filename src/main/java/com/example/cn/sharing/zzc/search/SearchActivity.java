/*
 * Shows the stored search history, records searches typed into the search box, and turns a tapped
 * history entry into coordinates through the AMap geocoder. History reads and writes go through
 * HistorySearchUtil. After each change the list is reloaded into histotyList, the adapter redraws,
 * and the history block is shown or hidden. Tapping an entry starts an async geocode. Its callback
 * hands a SearchBean back to the caller with result code 1000 and closes this screen.
 */
package com.example.cn.sharing.zzc.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.cn.sharing.R;
import com.example.cn.sharing.amap.model.SearchBean;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.zzc.util.ToastUtil;

import java.util.ArrayList;

public class SearchActivity extends CommonBaseActivity {


    /**
     * Shared with the adapter: getHistoryList refills this same list in place, so the reference
     * handed over in initHistoryRecycler stays the one holding the current entries.
     */
    private ArrayList<String> histotyList=new ArrayList<>();

    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.history_search_recycler)
    RecyclerView histotyRecycler;
    @BindView(R.id.history_empty_tv)
    TextView historyEmptyTv;
    @BindView(R.id.history_search_layout)
    LinearLayout histotySearchLayout;

    private HistorySearchAdapter adapter;
    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void commonInitView(View view) {

        // initHistoryRecycler must come first, because getHistoryList calls
        // adapter.notifyDataSetChanged and adapter stays null until the recycler is set up.
        initHistoryRecycler();
        getHistoryList();
        setSearchTvListener();
        setHistoryEmptyTvListener();
    }

    private void setHistoryEmptyTvListener() {
        historyEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every stored entry, then reloads, which empties the list and hides the
                // history block.
                HistorySearchUtil.getInstance(SearchActivity.this).deleteAllHistorySearch();
                getHistoryList();
                adapter.notifyDataSetChanged();
                showViews();
            }
        });
    }

    private void setSearchTvListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled here. Returning true consumes it,
                // while other actions return false and keep their default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Stores the trimmed box text as a new entry and refreshes. No geocode runs on
                    // this path; only a tapped history entry triggers one.
                    HistorySearchUtil
                            .getInstance(SearchActivity.this)
                            .putNewSearch(searchEdit.getText().toString().trim());
                    getHistoryList();
                    adapter.notifyDataSetChanged();
                    showViews();

                    return true;
                }
                return false;
            }
        });
    }

    private void showViews() {
        // The whole history block is visible only while at least one entry exists.
        if (histotyList.size() > 0) {
            histotySearchLayout.setVisibility(View.VISIBLE);

        } else {
            histotySearchLayout.setVisibility(View.GONE);
        }
    }

    private void initHistoryRecycler() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        histotyRecycler.setLayoutManager(manager);
        histotyRecycler.setNestedScrollingEnabled(false);
        adapter=new HistorySearchAdapter(this,histotyList);
        histotyRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new HistorySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemNameTvClick(View view, String str) {
                // Puts the tapped entry into the box and geocodes it. The entry is not added to
                // history again.
                searchEdit.setText(str);
                //根据地名搜搜经纬度
                getLatlon(str);


            }

            @Override
            public void onItemDeleteImgClick(View view, String str) {
                // Removes just this entry from storage, then reloads the list and its visibility.
                HistorySearchUtil.getInstance(SearchActivity.this).deleteHistorySearch(str);

                getHistoryList();
                adapter.notifyDataSetChanged();
                showViews();

            }
        });

    }

    private void getHistoryList() {
        // Ends by redrawing and updating visibility, so the screen matches storage after a single
        // call.
        histotyList.clear();
        histotyList.addAll(HistorySearchUtil
                .getInstance(this)
                .queryHistorySearchList());

        adapter.notifyDataSetChanged();
        showViews();
    }


    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }


    @OnClick({R.id.left_image})
    public void onClick(View view) {
        // The back arrow closes the screen without calling setResult, so the caller receives no
        // SearchBean.
        switch (view.getId()) {
            case R.id.left_image:
                this.finish();
                break;
        }
    }



    private void getLatlon(final String name) {
        // A new GeocodeSearch is made per call. Its listener captures name, so the returned bean
        // keeps the text the user picked rather than the geocoder's own name for the place.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A non-success rCode falls through with no toast and no result, and the screen
                // stays open.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {

                        // Only the first match is used, even when the geocoder returns several.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);

                        double latitude = address.getLatLonPoint().getLatitude();
                        double lontitude = address.getLatLonPoint().getLongitude();
                        address.getAdcode();
                        String formatAddress = address.getFormatAddress();
                        // city holds the district, not the city, and is only logged.
                        String city = address.getDistrict();

                        Log.e("lgq城市",address.getCity()+city);
                        Log.e("lgq", "经度====" + lontitude + "纬度==" + latitude);

                        // The bean carries the picked name, the formatted address and the
                        // coordinates back under the extra key SearchBean with result code 1000.
                        SearchBean bean = new SearchBean();
                        bean.address = formatAddress;
                        bean.name = name;
                        bean.lat = latitude;
                        bean.lon = lontitude;
                        Intent intent = new Intent();
                        intent.putExtra("SearchBean", bean);
                        setResult(1000, intent);
                        finish();


                    } else {
                        // A successful call with no match keeps the screen open, so another entry
                        // can be tried.
                        ToastUtil.show("地址名出错");
                    }
                }
            }
        });
        // The name is trimmed again here. The second argument is passed as the query's city scope.
        GeocodeQuery query = new GeocodeQuery(name.trim(), "29");
        geocoderSearch.getFromLocationNameAsyn(query);

    }

}
