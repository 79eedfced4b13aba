/*
 * Lets the user pick a place by typing a keyword or tapping an earlier pick, then returns that
 * place to the caller. Each text change starts an asynchronous AMap POI search, and onPoiSearched
 * fills the results list from its response. A tap on either list first appends the item to a JSON
 * history in SharedPreferences through saveSearch, then packs its title, snippet and coordinates
 * into a SearchBean and finishes with result code 1000. getSearch and saveSearch share the
 * "SP_PEOPLE_LIST" file and the "KEY_PEOPLE_LIST_DATA" key, and commonInitView reads the history
 * list once at start-up.
 */
package com.example.cn.sharing.amap.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.cn.sharing.R;
import com.example.cn.sharing.amap.adapter.LocationAdapter;
import com.example.cn.sharing.amap.model.SearchBean;
import com.example.cn.sharing.commomWeight.MyListView;
import com.example.cn.sharing.commonUtils.StatusBarUtil;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {

    private EditText        et_search;
    private ListView        lv_search;
    private LinearLayout    ll_base_back;
    private TextView        tv_clear;
    private LinearLayout    ll_history;
    private MyListView      lv_history;
    private LocationAdapter adapter;

    /**
     * Items of the latest accepted search response; lv_search click positions index straight into
     * this list, so it is replaced together with the adapter.
     */
    ArrayList<PoiItem> poiItems;
    private PoiResult   poiResults;
    private PoiSearch   poiSearch;
    /**
     * The most recent query sent; onPoiSearched compares each response against it to drop stale
     * ones.
     */
    private PoiSearch.Query query;

    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode( this, true, R.color.white );
        setContentView( R.layout.activity_search );

        commonInitView();
    }

    protected void commonInitView() {
        et_search = findViewById( R.id.et_search );
        lv_search = findViewById( R.id.lv_search );

        ll_history = findViewById( R.id.ll_history );
        tv_clear = findViewById( R.id.tv_clear );
        lv_history = findViewById( R.id.lv_history );

        // Read once here, so picks saved later in this session are not added to this list until
        // the activity is created again.
        final List<PoiItem> pList = getSearch();
        // getSearch gives null when nothing has been stored, so the history panel is not made
        // visible and only the hint text is set.
        if (pList == null) {
            tv_clear.setText( "暂无历史搜索记录" );
        } else {
            ll_history.setVisibility( View.VISIBLE );
            lv_search.setVisibility( View.GONE );
            adapter = new LocationAdapter( pList, this );
            lv_history.setAdapter( adapter );
        }

        lv_history.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item is appended to the history again even if it is already stored,
                // so repeated picks produce duplicate entries.
                saveSearch( pList.get( i ) );

                SearchBean searchBean = new SearchBean();
                searchBean.address = pList.get( i ).getSnippet();
                searchBean.name = pList.get( i ).getTitle();
                searchBean.lat = pList.get( i ).getLatLonPoint().getLatitude();
                searchBean.lon = pList.get( i ).getLatLonPoint().getLongitude();
                Intent intent = new Intent();
                intent.putExtra( "SearchBean", searchBean );
                // The caller reads the place from the "SearchBean" extra under result code 1000,
                // and both lists use the same code.
                setResult( 1000, intent );
                finish();
            }
        } );

        tv_clear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sp = getSharedPreferences( "SP_PEOPLE_LIST", MODE_PRIVATE );
                SharedPreferences.Editor editor = sp.edit();
                // clear() empties every key in the "SP_PEOPLE_LIST" file, so getSearch returns
                // null afterwards and the next save starts a fresh list.
                editor.clear();
                editor.commit();
                lv_history.setVisibility( View.GONE );
            }
        } );

        ll_base_back = findViewById( R.id.ll_base_back );
        ll_base_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );

        et_search.addTextChangedListener( new TextWatcher() {
            public void onTextChanged(CharSequence c, int start, int before, int count) {

            }

            public void afterTextChanged(Editable c) {
                // Clearing the text starts no search and leaves the previous results on screen.
                if (c.length() == 0) {
                } else {
                    // Runs on every edit, so typing "abc" sends three queries, one per character,
                    // and onPoiSearched keeps only the last.
                    doSearchQuery( c.toString() );
                }
            }

            public void beforeTextChanged(CharSequence c, int start, int count,
                                          int after) {
            }
        } );

        lv_search.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //保存lv_search中点击的地址数据
                saveSearch( poiItems.get( i ) );

                //保存bean并作为结果返回
                SearchBean searchBean = new SearchBean();
                searchBean.address = poiItems.get( i ).getSnippet();
                searchBean.name = poiItems.get( i ).getTitle();
                searchBean.lat = poiItems.get( i ).getLatLonPoint().getLatitude();
                searchBean.lon = poiItems.get( i ).getLatLonPoint().getLongitude();
                Intent intent = new Intent();
                intent.putExtra( "SearchBean", searchBean );
                setResult( 1000, intent );
                finish();
            }
        } );
    }

    protected void doSearchQuery(String keyWord) {
        // Empty category and city arguments, so the keyword alone drives the search.
        query = new PoiSearch.Query( keyWord, "", "" );
        query.setPageSize( 50 );//设置每页返回的最大条数
        // A new PoiSearch is built for each keystroke with this activity as listener, and its
        // response arrives later in onPoiSearched.
        poiSearch = new PoiSearch( this, query );
        poiSearch.setOnPoiSearchListener( this );
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResults, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code that carries no result or no query falls back to showing the history
            // panel with a toast.
            if (poiResults == null || poiResults.getQuery() == null) {
                lv_search.setVisibility( View.GONE );
                ll_history.setVisibility( View.VISIBLE );
                ToastUtils.show( "没有搜索出", this );
            } else {
                ll_history.setVisibility( View.GONE );
                lv_search.setVisibility( View.VISIBLE );
                // Responses can arrive out of order. If the "a" response comes back after the "ab"
                // query was sent, query already points at "ab", so the "a" items are ignored and
                // the list keeps what it showed.
                if (poiResults.getQuery().equals( query )) {
                    this.poiResults = poiResults;
                    poiItems = this.poiResults.getPois();
                    adapter = new LocationAdapter( poiItems, this );
                    lv_search.setAdapter( adapter );
                }
            }
        } else {
            // Any other code is shown to the user as the raw number.
            ToastUtils.show( "" + rCode, this );
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * 保存地址数据
     */
    public void saveSearch(PoiItem poiItem) {

        // Reads the whole stored list, appends poiItem at the end and writes the full list back as
        // JSON; commit() writes synchronously before returning.
        SharedPreferences sp = getSharedPreferences( "SP_PEOPLE_LIST", MODE_PRIVATE );
        List<PoiItem> poiList = new ArrayList<>();

        if (getSearch() != null) {
            poiList = getSearch();  //获取之前数据
        }
        poiList.add( poiItem );  //添加新的数据
        Gson gson = new Gson();
        String json = gson.toJson( poiList );
        SharedPreferences.Editor editor = sp.edit();
        editor.putString( "KEY_PEOPLE_LIST_DATA", json );
        editor.commit();
    }

    /**
     * 读取地址数据
     */
    public List<PoiItem> getSearch() {

        // Parses the string under KEY_PEOPLE_LIST_DATA into a List<PoiItem>, using a TypeToken so
        // Gson knows the element type, and falls back to null when the read gives the empty
        // default.
        SharedPreferences sp = getSharedPreferences( "SP_PEOPLE_LIST", MODE_PRIVATE );
        String json = sp.getString( "KEY_PEOPLE_LIST_DATA", "" );
        if (json != "") {
            Gson gson = new Gson();
            List<PoiItem> poiList = gson.fromJson( json, new TypeToken<List<PoiItem>>() {
            }.getType() );
            return poiList;
        }
        return null;
    }
}
