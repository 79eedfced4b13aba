/*
 * Shows the user's past parking and car orders in a list and sends a tapped order to a follow-up
 * screen. commonFunction wires the back button, creates the adapter and sends a GET for the order
 * list with the stored user id and token as headers. onResume clears the adapter and fetches the
 * list again. The callback replaces the shared list field and gives it to the adapter. The item
 * click listener reads that same field by position, so a tap maps to a row from the latest
 * successful response. Which screen opens depends on the order's type and order_status strings.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.amap.model.StopOrderBean;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.mineui.adapter.OrderOldAdapter;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.activity.CarDetailActivity;
import com.example.cn.sharing.zzc.activity.WebViewActivity;
import com.example.cn.sharing.zzc.activity.ZzcStopCarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OrderOldActivity extends CommonBaseActivity implements View.OnClickListener {
    private LinearLayout ll_base_back;

    private ListView lv_order;

    OrderOldAdapter adapter;
    String from;
    /**
     * Backs the click handler by position. Each successful response replaces it, including an
     * empty one, and it stays an empty list until the first response arrives.
     */
    List<StopOrderBean> list;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_order_old;
    }

    @Override
    protected void commonInitView(View setContentView) {
        ll_base_back = (LinearLayout) findViewById(R.id.ll_base_back);
        lv_order = (ListView) findViewById(R.id.lv_order);

    }

    @Override
    protected void commonFunction() {

        ll_base_back.setOnClickListener(this);
        // The "from" extra is read once here.
        from = getIntent().getStringExtra("from");
        adapter = new OrderOldAdapter(this);
        list = new ArrayList<>();
        // First load. The click listener registered next reads list, which this request fills when
        // it completes.
        getOrderList();
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the field list, which matches the rows the adapter was last
                // given in onSuccess.
                StopOrderBean stopOrderBean = list.get(position);
                // Type "1": a finished order (status "3") opens the web view for evaluation, with
                // "evaluateY" while commentY is null and "evaluateF" once it is set. Status "2"
                // opens the car detail screen with id, type and status. Any other status ignores
                // the tap.
                if (stopOrderBean.type.equals("1")) {
                    if (stopOrderBean.order_status.equals("3")) {
                        if (stopOrderBean.commentY == null) {
                            Intent intent = new Intent(OrderOldActivity.this, WebViewActivity.class);
                            intent.putExtra("webview", "evaluateY");
                            intent.putExtra("orderId", stopOrderBean.id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrderOldActivity.this, WebViewActivity.class);
                            intent.putExtra("webview", "evaluateF");
                            intent.putExtra("orderId", stopOrderBean.id);
                            startActivity(intent);
                        }
                    } else if (stopOrderBean.order_status.equals("2")) {
                        Intent intent = new Intent(OrderOldActivity.this, CarDetailActivity.class);
                        intent.putExtra("orderId", stopOrderBean.id);
                        intent.putExtra("orderType", stopOrderBean.type);
                        intent.putExtra("order_status", stopOrderBean.order_status);
                        startActivity(intent);

                    }
                } else if (stopOrderBean.type.equals("2")) {
                    if (stopOrderBean.order_status.equals("3")) {
                        if (stopOrderBean.commentC == null) {
                            Intent intent = new Intent(OrderOldActivity.this, WebViewActivity.class);
                            intent.putExtra("webview", "evaluateC");
                            intent.putExtra("orderId", stopOrderBean.id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrderOldActivity.this, WebViewActivity.class);
                            intent.putExtra("webview", "evaluateF");
                            intent.putExtra("orderId", stopOrderBean.id);
                            startActivity(intent);
                        }
                    } else if (stopOrderBean.order_status.equals("1") || stopOrderBean.order_status.equals("2")) {
                        Intent intent = new Intent(OrderOldActivity.this, CarDetailActivity.class);
                        intent.putExtra("orderId", stopOrderBean.id);
                        intent.putExtra("orderType", stopOrderBean.type);
                        intent.putExtra("order_status", stopOrderBean.order_status);
                        startActivity(intent);

                    }
                } else if (stopOrderBean.type.equals("3")) {
                    if (stopOrderBean.order_status.equals("2")) {
                        Intent intent = new Intent(OrderOldActivity.this, ZzcStopCarActivity.class);
                        intent.putExtra("orderId", stopOrderBean.getId());
                        intent.putExtra("car_name", stopOrderBean.getGoods_name());
                        intent.putExtra("car_time", stopOrderBean.getTime());
                        intent.putExtra("car_price", stopOrderBean.getPrice());
                        intent.putExtra("car_number", stopOrderBean.getCar_number());
                        intent.putExtra("order_status", stopOrderBean.getOrder_status());
                        intent.putExtra("times", stopOrderBean.getTimes());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the adapter before refetching, so rows from the previous load are not kept while
        // the new list loads.
        adapter.clearData();
        getOrderList();
    }

    private void getOrderList() {
        // The loader shown here is closed by both callback branches. The user id and token travel
        // as request headers, not query parameters.
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();
        headers.put("id", CommonUserHelper.getUserModel().id);
        headers.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_CAR_MYORDERLIST, headers, okhttpCommonCallBackPost);
    }

    /**
     * Built with StopOrderBean.class so the client parses the body into those beans. Success and
     * failure both close the loader first.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(StopOrderBean.class) {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            // Unchecked cast: relies on the callback delivering a List of StopOrderBean. The field
            // is replaced even when the list is empty.
            list = (List<StopOrderBean>) o;
            if (list.size() > 0) {
                adapter.setData(list);
                // Setting the adapter on every non-empty result is what attaches it to the
                // ListView. An empty result only shows a "no data" toast and leaves the view
                // cleared by onResume.
                lv_order.setAdapter(adapter);
            } else {
                ToastUtils.show("暂无数据", OrderOldActivity.this);
            }
        }

        @Override
        public void onFaile(Object o) {
            // Failure only closes the loader; list and the adapter keep whatever they held.
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };
}
