/*
 * Loads one door's payment history with a POST and shows each bill as pay time over amount in a
 * two-line list. The POST carries the stored user's id and token and the door_id extra. A tapped
 * row opens PayEstateActivity with isPay false, the row's order_id and the community_name extra.
 * mList is the state shared by the response handler and the tap handler, and row positions index
 * it directly.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.ToastUtil;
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
 * 缴费记录：the property bills paid for one door. A bill opens PayEstateActivity in history mode.
 */
public class PayRecodeActivity extends CommonBaseActivity {
    /**
     * Passed through unchanged to PayEstateActivity; it is not used in the request.
     */
    private String mCommunityName;
    private String mDoorId;
    private ListView lvList;
    /**
     * One map per bill holding order_id, pay_time and amount. Only pay_time and amount are
     * displayed; order_id is kept for taps.
     */
    private List<Map<String, String>> mList = new ArrayList<>();

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_pay_recode;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mCommunityName = intent.getStringExtra("community_name");
        mDoorId = intent.getStringExtra("door_id");
    }

    @Override
    protected void commonInitView(View rootView) {
        findViewById(R.id.ll_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvList = findViewById(R.id.lv_list);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PayRecodeActivity.this, PayEstateActivity.class);
                intent.putExtra("isPay", false);
                // position indexes mList directly, because the adapter is built over this same
                // list.
                intent.putExtra("order_id", mList.get(position).get("order_id"));
                intent.putExtra("community_name", mCommunityName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void commonFunction() {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("door_id", mDoorId);
        OkHttpUtils.post(CommonUrl.URL_GETMYCOMMUNITYPAYMENTHISTORY)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "1" shows the server's msg and adds no rows.
                            if (!jsonObject.getString("code").equals("1")) {
                                ToastUtil.show(jsonObject.getString("msg"));
                                return;
                            }
                            JSONArray data = jsonObject.getJSONArray("data");
                            // An empty array shows a toast but does not return, so an empty
                            // adapter is still set.
                            if (data.length() == 0) {
                                ToastUtil.show("暂无数据");
                            }
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                Map<String, String> row = new HashMap<>();
                                // A missing key throws JSONException, and the catch only logs it,
                                // so no adapter is set for this response.
                                row.put("order_id", item.getString("order_id"));
                                row.put("pay_time", item.getString("pay_time"));
                                // The amount gets a yuan sign in front, e.g. "120.00" shows
                                // "¥120.00".
                                row.put("amount", "¥" + item.getString("amount"));
                                mList.add(row);
                            }
                            // text1 gets pay_time and text2 gets amount, matched by position in
                            // the two arrays.
                            lvList.setAdapter(new SimpleAdapter(PayRecodeActivity.this, mList,
                                    android.R.layout.simple_list_item_2, new String[]{"pay_time", "amount"},
                                    new int[]{android.R.id.text1, android.R.id.text2}));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void commonDelayFunction() {

    }
}
