/*
 * A search screen that keeps its history in SPSearchUtil under the key searchHome and offers AMap
 * input suggestions as the user types. Each text change sends a suggestion request, and the reply
 * fills a panel list. Tapping a suggestion that has coordinates saves the typed text to history
 * and calls searchEnd. When the from extra is publish, searchEnd returns a HireSaleParamsBean to
 * the caller with result code 1001; otherwise it opens SearchResultMainActivity with the
 * coordinates. Every history edit ends in getHistoryList, which reloads histotyList, redraws and
 * updates visibility.
 */
package com.example.cn.sharing.zzc.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.zzc.activity.SearchResultMainActivity;
import com.example.cn.sharing.zzc.adapter.PopWindowListAdapter;
import com.example.cn.sharing.zzc.entity.HireSaleParamsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeActivity extends CommonBaseActivity {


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
    ImageView historyEmptyTv;
    @BindView(R.id.history_search_layout)
    LinearLayout histotySearchLayout;

    @BindView(R.id.tv_dividing)
    TextView tvDividing;
    @BindView(R.id.rl_search_contain)
    RelativeLayout rlSearchContain;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;

    private HistorySearchAdapter adapter;
    /**
     * Copied from the from extra. searchEnd uses it to decide whether a pick is returned or a
     * results screen opens, and passes it on to that screen.
     */
    private String mFrom;

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mFrom = intent.getStringExtra("from");

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_search_home;
    }

    @OnClick({R.id.left_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_image:
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the suggestion panel is open, back only hides it; a second back leaves the screen.
        if (rlSearchContain.getVisibility() == View.VISIBLE) {
            rlSearchContain.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void commonInitView(View view) {
        // Set before the first history read in getHistoryList, so every read and write here uses
        // this key.
        SPSearchUtil.getInstance(this).setSaveKey("searchHome");
        // initHistoryRecycler must precede getHistoryList, which calls notifyDataSetChanged on an
        // adapter that exists only after setup.
        initHistoryRecycler();
        getHistoryList();

        setSearchTvListener();
        setHistoryEmptyTvListener();
    }

    private void setHistoryEmptyTvListener() {
        historyEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every stored entry; the reload below empties the list and hides the
                // history block.
                SPSearchUtil.getInstance(SearchHomeActivity.this).clearAllHistory();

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
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String s = searchEdit.getText().toString().trim();
                    // The search key only saves the trimmed text and reloads history. It starts no
                    // lookup and no navigation.
                    addHistory(s);
                    return true;
                }
                return false;
            }
        });
        //添加监听，输入改变时改变搜索结果列表
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // 第二个参数代表提示信息的城市， 第一个参数表示查询的关键字。
                InputtipsQuery inputquery = new InputtipsQuery(s.toString(), "");
                // A new request is built and sent on every text change, deletions included.
                Inputtips inputTips = new Inputtips(SearchHomeActivity.this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        if (list != null && !list.isEmpty()) {
                            Log.e("llll城市", new Gson().toJson(list.get(0)));
                        }
                        // The panel is shown on each reply, even when list is null or empty. The
                        // layout manager and adapter are rebuilt every time.
                        rlSearchContain.setVisibility(View.VISIBLE);
                        rvSearchList.setLayoutManager(new LinearLayoutManager(SearchHomeActivity.this));
                        PopWindowListAdapter mPopAdapter = new PopWindowListAdapter();
                        mPopAdapter.setNewData(list);
                        rvSearchList.setAdapter(mPopAdapter);
                        mPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                // s is the text as it was when this request was sent, so history
                                // gets the typed query rather than the tip's name. It is saved
                                // even for a tip without a point.
                                addHistory(s);
                                Tip tip = (Tip) baseQuickAdapter.getData().get(i);
                                // A keyword or category tip has no point: no place to go to.
                                if (tip.getPoint() == null) {
                                    return;
                                }
                                // The address is district plus address joined with no separator; a
                                // null part becomes the text null.
                                searchEnd(tip.getName(), tip.getPoint().getLongitude(), tip.getPoint().getLatitude(), tip.getDistrict() + tip.getAddress());
                            }

                        });
                    }
                });
                inputTips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void addHistory(CharSequence s) {
        // Saves the string, then reloads the history list through searchEdit.
        String string = s.toString();
        SPSearchUtil.getInstance(this).setHistory(string);
        searchEdit(string);
    }

    /**
     * Refreshes the history list and its visibility.
     */
    public void searchEdit(String searchWord) {
        getHistoryList();
    }

    public void searchEnd(String currentSearchWord, double longitude, double latitude, String address) {
        // A null or empty from, or any value other than publish, goes to the results screen.
        if (!TextUtils.isEmpty(mFrom) && mFrom.equals("publish")) {
            // Reuses the launching intent, so its extras, from included, go back with the result.
            Intent intent = getIntent();
            // Coordinates become strings by concatenation; for example, a longitude of 114.3
            // becomes the text 114.3.
            intent.putExtra("communityInfo", new HireSaleParamsBean(currentSearchWord, longitude + "", latitude + "", address));
            setResult(1001, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SearchResultMainActivity.class);
            intent.putExtra("lon", longitude);
            intent.putExtra("lat", latitude);
            intent.putExtra("from", mFrom);
            // This screen is not finished here, so leaving the results screen lands back on the
            // search.
            startActivity(intent);
        }

    }

    private void showViews() {
        // The history block is visible only while at least one entry exists.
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
                // A tapped entry fills the box and is saved again. setText also fires the text
                // watcher, which sends a suggestion request for the entry.
                searchEdit.setText(str);
                     /*保存到sp里面的部分*/
                SPSearchUtil.getInstance(SearchHomeActivity.this).setHistory(str);
                searchEdit(str);
            }

            @Override
            public void onItemDeleteImgClick(View view, String str) {
                // Removes only this entry; getHistoryList below already redraws the adapter.
                SPSearchUtil.getInstance(SearchHomeActivity.this).deleteHistory(str);
                getHistoryList();
                showViews();

            }
        });

    }

    private void getHistoryList() {
        // Refilled in place, so the list object handed to the adapter in initHistoryRecycler stays
        // current.
        histotyList.clear();
        histotyList.addAll(SPSearchUtil.getInstance(this).getAllHistory());

        adapter.notifyDataSetChanged();
        showViews();
    }


    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

}
