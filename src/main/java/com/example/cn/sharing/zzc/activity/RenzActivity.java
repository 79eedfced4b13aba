/*
 * Runs the owner verification form in three steps. On start it sends two requests without waiting
 * for either: one loads the community list for the picker, the other loads the record on file and
 * fills the form from it. The chosen community id comes either from that record or from the
 * picker, and submit will not send without it. On code "1", submit sends the form, opens the space
 * and plate step with the returned record, and closes this screen.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.entity.RenzListBean;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业主认证：the owner names a community and his home in it (Mine/addUserCommunityPark), then adds
 * his space and plate numbers in RenzCartInfoActivity. Mine/checkUserCommunity shows what is on
 * file.
 */
public class RenzActivity extends CommonBaseActivity {
    private TextView tvCommunity, tvStatus;
    private EditText etRealname, etBuilding, etUnit, etDoorplate;
    /**
     * The "data" array of the community request. It stays null until that answer parses, and stays
     * null if parsing fails. showCommunities reads each entry's "name" and "id".
     */
    private JSONArray mCommunities;
    /**
     * Set either by the record on file or by the picker, whichever comes last. submit stops with a
     * toast while it is null or empty.
     */
    private String mCommunityId;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_renz;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View rootView) {
        ((TextView) findViewById(R.id.comm_title)).setText("业主认证");
        tvCommunity = findViewById(R.id.tv_community);
        tvStatus = findViewById(R.id.tv_status);
        etRealname = findViewById(R.id.et_realname);
        etBuilding = findViewById(R.id.et_building);
        etUnit = findViewById(R.id.et_unit);
        etDoorplate = findViewById(R.id.et_doorplate);
        // One listener serves all three views and dispatches on the view id. Any id not listed
        // here does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.user_info_back:
                        finish();
                        break;
                    case R.id.tv_community:
                        showCommunities();
                        break;
                    case R.id.btn_login:
                        submit();
                        break;
                }
            }
        };
        findViewById(R.id.user_info_back).setOnClickListener(listener);
        tvCommunity.setOnClickListener(listener);
        findViewById(R.id.btn_login).setOnClickListener(listener);
    }

    @Override
    protected void commonFunction() {
        // The two requests run in parallel and their answers may arrive in either order; they
        // write different fields, so neither waits on the other.
        post(CommonUrl.getCommunity, new HashMap<String, String>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A parse failure only prints the stack trace, so mCommunities stays null and
                    // the picker shows its no-data toast.
                    mCommunities = new JSONObject(s).getJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        post(CommonUrl.checkUserCommunity, userParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // getJSONObject throws if "data" is missing or is not an object. The catch
                    // below then leaves the form empty.
                    JSONObject data = new JSONObject(s).getJSONObject("data");
                    // an empty data means nothing is on file yet
                    if (data.has("community")) {
                        // Each getString throws on a missing key, which skips the remaining
                        // fields. Fields set before the missing key keep their new values.
                        mCommunityId = data.getString("community");
                        tvCommunity.setText(data.getString("name"));
                        etRealname.setText(data.getString("realname"));
                        etBuilding.setText(data.getString("building"));
                        etUnit.setText(data.getString("unit"));
                        etDoorplate.setText(data.getString("doorplate"));
                        // Only "1" shows as verified; any other status value shows as not
                        // verified.
                        tvStatus.setText(data.getString("status").equals("1") ? "已认证" : "未认证");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void commonDelayFunction() {

    }

    private void showCommunities() {
        // Covers two cases: the community answer has not arrived or failed to parse, and the
        // server returned an empty list.
        if (mCommunities == null || mCommunities.length() == 0) {
            ToastUtil.show("暂无数据");
            return;
        }
        // names follows the array's order, so the dialog's index `which` points back to the same
        // entry in mCommunities.
        String[] names = new String[mCommunities.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mCommunities.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCommunityId = mCommunities.optJSONObject(which).optString("id");
                tvCommunity.setText(mCommunities.optJSONObject(which).optString("name"));
            }
        }).show();
    }

    private void submit() {
        if (TextUtils.isEmpty(mCommunityId)) {
            ToastUtil.show("请选择小区");
            return;
        }
        // These three arrays are parallel: index i pairs a field with its tip and its request key.
        // The first field that is empty after trim stops the submit with its own tip. For example,
        // a filled name with an empty building shows the second tip and sends nothing.
        EditText[] fields = {etRealname, etBuilding, etUnit, etDoorplate};
        String[] tips = {"请输入姓名", "请输入楼栋", "请输入单元", "请输入门牌号"};
        String[] keys = {"realname", "building", "unit", "doorplate"};
        Map<String, String> params = userParams();
        for (int i = 0; i < fields.length; i++) {
            if (TextUtils.isEmpty(fields[i].getText().toString().trim())) {
                ToastUtil.show(tips[i]);
                return;
            }
            // Values are sent trimmed. The params map is local, so keys added before an empty
            // field are dropped along with it.
            params.put(keys[i], fields[i].getText().toString().trim());
        }
        params.put("community", mCommunityId);
        post(CommonUrl.addUserCommunityPark, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The server's msg is shown whether or not the code is "1".
                    ToastUtil.show(jsonObject.getString("msg"));
                    if (jsonObject.getString("code").equals("1")) {
                        // next: the space and plate numbers of this community
                        JSONObject data = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(RenzActivity.this, RenzCartInfoActivity.class);
                        // The same "data" object is used twice: it is converted whole into
                        // RenzListBean through Gson, and its "id" is passed separately as
                        // user_community_id.
                        intent.putExtra("item", new Gson().fromJson(data.toString(), RenzListBean.class));
                        intent.putExtra("user_community_id", data.getString("id"));
                        intent.putExtra("community", mCommunityId);
                        startActivity(intent);
                        // Finishing here means Back from the next step does not return to this
                        // form.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh map on each call, so the keys submit adds never leak into later requests.
     */
    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        return params;
    }

    private void post(String url, Map<String, String> params, StringCallback callback) {
        OkHttpUtils.post(url).params(params).execute(callback);
    }
}
