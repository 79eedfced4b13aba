/*
 * Shows a payment dialog over an otherwise empty layout. The caller passes a "type" extra and a
 * serializable "item" holding the order parameters, and the activity shows a PayCarDialog, or a
 * PayCarHireDialog for "xianzhi". When a plate number is still needed, it first posts for the
 * user's car list and puts that list in the dialog. A pay press places an order on the server and,
 * from the returned data, hands WeChat parameters to WXPayUtils or runs an Alipay PayTask, saving
 * the amount, pay type and source in the "pay" preferences. Dismissing a dialog finishes the
 * activity, except after a plate was added, when the list is fetched again and the dialog is shown
 * again.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.mineui.activity.AddCarsActivity;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PayResult;
import com.example.cn.sharing.mineui.activity.PaySuccessActivity;
import com.example.cn.sharing.mineui.model.CarBean;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.dialog.PayCarDialog;
import com.example.cn.sharing.welcome.dialog.PayCarHireDialog;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.entity.CarSaleBean;
import com.example.cn.sharing.zzc.entity.TransferParamsBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.example.cn.sharing.zzc.util.WXPayUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空页，承载支付弹窗
 * type: yuezu 月租车、month_fixed 包月车、day_fixed 包天车、night_fixed 包夜车、zhuanzu 转租车、xianzhi 闲置车位
 */

public class EmptyPayActivity extends CommonBaseActivity {


    /**
     * Looked up in commonInitView; no other method here reads it.
     */
    private EmptyLayout emptyLayout;
    /**
     * Built for every type, including "xianzhi", but it is only shown or filled with cars when
     * mHireDialog is null.
     */
    private PayCarDialog mPayDialog;
    //月租车 包月 包天 包夜 参数
    private YuePayParamsBean mYuePayParamsBean;
    //转租车参数
    private TransferParamsBean mTransferParamsBean;
    //闲置车位参数及其支付弹窗
    private CarSaleBean mCarSaleBean;
    /**
     * Non-null only for type "xianzhi". getCarsList, onActivityResult and the dismiss listener use
     * that null check to choose which dialog to fill, show or dismiss.
     */
    private PayCarHireDialog mHireDialog;
    /**
     * Read by the shared dismiss listener. It is true by default, so closing a dialog ends the
     * page. onActivityResult sets it to false just before dismissing, so that one dismissal
     * reloads the car list, and the listener then sets it back to true.
     */
    boolean isFinishPage = true;

    /**
     * Runs the orientation workaround before super.onCreate, so the activity info is already
     * changed when the base class sets up the window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
//适配AndroidO
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // On API 26 exactly, a translucent or floating activity that asks for a fixed
            // orientation is known to fail. This clears the manifest orientation first, and the
            // result is only logged.
            boolean result = fixOrientation();
            Log.i("EmptyPayActivity", "onCreate fixOrientation when Oreo, result = " + result);
        }
        // On the API 26 translucent case, the override below turns this call into a no-op;
        // everywhere else it forces portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        // The base class is assumed to inflate getCommonLayoutId and call commonInitView from
        // here, which then opens the dialog.
        super.onCreate(savedInstanceState);
    }

    /**
     * Any portrait request, including the one in onCreate, is dropped on API 26 for translucent or
     * floating themes, so that case stays at the unspecified orientation set by fixOrientation.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
//划重点——对于8.0的处理
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i("EmptyPayActivity", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Asks the platform whether the current theme is translucent or floating. It reads the
     * internal Window styleable array, resolves it against the activity's theme, and invokes the
     * hidden static ActivityInfo.isTranslucentOrFloating on the result.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // A reflection failure of any kind lands in the catch below, and the method then
            // reports false, so the workaround stays off and portrait is applied normally.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // Passing null as the receiver works because the invoked method is static.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Reaches into the private Activity.mActivityInfo through reflection and clears its
     * orientation. It returns true on success and false if the field is missing or inaccessible.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            // This changes the live ActivityInfo object the Activity holds, not a copy, so later
            // orientation checks for this window see the new value.
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void commonFunction() {

    }


    /**
     * The base class inflates this layout, which holds the EmptyLayout looked up in
     * commonInitView.
     */
    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_empty_pay;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    /**
     * Reads "type" and "item" from the launching intent, builds the dialog or dialogs, routes pay
     * presses, and decides whether the car list is needed before anything is shown. Each type
     * keeps its parameters in a different field, and the pay helpers read from that field.
     */
    @Override
    protected void commonInitView(View view_parent) {
        Intent intent = getIntent();
        emptyLayout = findViewById(R.id.empty_layout);
        String type = intent.getStringExtra("type");
        //是否显示选择支付方式
        boolean isYuePay = false;
        //是否有用车牌号
        boolean carNumber = true;
        String car = "";
        String month = "";
        // An unknown type leaves every bean null and carNumber true, so the car list is still
        // fetched and mPayDialog shown.
        switch (type) {
            //月租车
            case "yuezu":
                mYuePayParamsBean = (YuePayParamsBean) intent.getSerializableExtra("item");
                isYuePay = true;
                break;
            //包月车
            case "month_fixed":
                mYuePayParamsBean = (YuePayParamsBean) intent.getSerializableExtra("item");
                // carNumber becomes true only when the bean has no plate. A bean that has a plate
                // skips the car-list request, and the dialog opens prefilled with that plate and
                // its months value.
                carNumber = TextUtils.isEmpty(mYuePayParamsBean.getCar_number());
                isYuePay = true;
                car=mYuePayParamsBean.getCar_number();
                month = mYuePayParamsBean.getMonths();
                break;
            //包天车
            case "day_fixed":
                mYuePayParamsBean = (YuePayParamsBean) intent.getSerializableExtra("item");
                carNumber = TextUtils.isEmpty(mYuePayParamsBean.getCar_number());
                isYuePay = true;
                car=mYuePayParamsBean.getCar_number();
                month = mYuePayParamsBean.getMonths();
                break;
            //包夜车
            case "night_fixed":
                mYuePayParamsBean = (YuePayParamsBean) intent.getSerializableExtra("item");
                carNumber = TextUtils.isEmpty(mYuePayParamsBean.getCar_number());
                isYuePay = true;
                car=mYuePayParamsBean.getCar_number();
                month = mYuePayParamsBean.getMonths();
                break;
            //转租车
            case "zhuanzu":
                mTransferParamsBean = (TransferParamsBean) intent.getSerializableExtra("item");
                isYuePay = false;
                break;
            //闲置车位
            case "xianzhi":
                // carNumber stays true here, so getCarsList always runs and then shows this hire
                // dialog instead of mPayDialog.
                mCarSaleBean = (CarSaleBean) intent.getSerializableExtra("item");
                // This dialog's pay button goes straight to xianZhiPay, and its add-car button
                // uses the same request code as mPayDialog's, so onActivityResult handles both.
                mHireDialog = new PayCarHireDialog(EmptyPayActivity.this);
                mHireDialog.setOnPayButtonListener(new PayCarHireDialog.OnPayButtonListener() {
                    @Override
                    public void onPayButton(String payType, String carNumber) {
                        xianZhiPay(carNumber, payType);
                    }
                });
                mHireDialog.setOnAddCarButtonListener(new PayCarHireDialog.OnAddCarButtonListener() {
                    @Override
                    public void onAddCarButtonClick() {
                        startActivityForResult(new Intent(EmptyPayActivity.this, AddCarsActivity.class), CommonConst.RESULT_CODE_PAY_ADD_CAR_DIALOG);
                    }
                });
                break;
        }
        // The dialog is built from the flags above. For "yuezu" and "zhuanzu" it gets empty car
        // and month strings, and for the fixed types it gets the bean's plate and months.
        mPayDialog = new PayCarDialog(
                EmptyPayActivity.this,
                isYuePay,
                carNumber, car, month);
        mPayDialog.setOnPayButtonListener(new PayCarDialog.OnPayButtonListener() {
            @Override
            public void onPayButton(String pay_type, String car_number, String references, String times) {
                // The captured type chooses which order call runs, and the fixed types first scale
                // the amount by the chosen times.
                if (TextUtils.isEmpty(type)) return;
                if (type.equals("yuezu")) {//月租车
                    yueZuPay(car_number, references, pay_type);
                } else if (type.equals("month_fixed") || type.equals("day_fixed") || type.equals("night_fixed")) {//包月 包天 包夜
                    // The bean keeps the original unit price in amountCopy. The first press stores
                    // it, and every later press restores amount from it before multiplying, so
                    // repeated presses never compound.
                    mYuePayParamsBean.setTimes(times);
                    // Example: amount "100" and times "3" give a stored copy of "100" and an
                    // amount of "300.00". A second press with times "2" restores "100" and yields
                    // "200.00", not "600.00".
                    if(TextUtils.isEmpty(mYuePayParamsBean.getAmountCopy())){
                        mYuePayParamsBean.setAmountCopy(mYuePayParamsBean.getAmount());
                    }else{
                        mYuePayParamsBean.setAmount(mYuePayParamsBean.getAmountCopy());
                    }
                    String amount=mYuePayParamsBean.getAmount();
                    if(!TextUtils.isEmpty(times)){
                        try {
                            // If either string fails to parse, the catch leaves the restored unit
                            // price as the amount sent to the server.
                            double amount_d=Double.parseDouble(amount);
                            int times_i=Integer.parseInt(times);
                            BigDecimal bd_amount=BigDecimal.valueOf(amount_d);
                            BigDecimal bd_ti=BigDecimal.valueOf(times_i);
                            //2 是要显示的位数   4代表四舍五入
                            String amount_mul=bd_amount.multiply(bd_ti).setScale(2,4).toString();
                            // The product is rounded half-up to two decimals, so "12.5" times "3"
                            // becomes "37.50".
                            mYuePayParamsBean.setAmount(amount_mul);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // The fixed types use the same month-order endpoint as "yuezu"; their bean
                    // carries the scaled amount and the times value.
                    yueZuPay(car_number, references, pay_type);
                } else if (type.equals("zhuanzu")) {//转租车
                    // "zhuanzu" ignores references and times and sends only the plate and pay type
                    // with the transfer bean.
                    zhuanZuPay(car_number, pay_type);
                }
            }
        });
        //添加车牌号
        mPayDialog.setOnAddCarButtonListener(new PayCarDialog.OnAddCarButtonListener() {
            @Override
            public void onAddCarButtonClick() {
                startActivityForResult(new Intent(EmptyPayActivity.this, AddCarsActivity.class), CommonConst.RESULT_CODE_PAY_ADD_CAR_DIALOG);
            }
        });
        // One listener serves both dialogs, so a dismissal either closes the page or, after a
        // plate was added, reloads the list.
        DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // After a normal close, such as cancel or back, the activity finishes, since it
                // has no visible content of its own.
                if (isFinishPage) {//弹窗关闭即结束页面
                    finish();
                } else {//添加车牌后返回，重新获取车辆列表
                    // The flag is reset before the reload, so the next dismissal, which is not
                    // triggered by adding a car, finishes the page again.
                    isFinishPage = true;
                    // The new request shows the same dialog again, with the newly added plate in
                    // its list.
                    getCarsList();

                }
            }
        };
        mPayDialog.setOnDismissListener(onDismiss);
        // Only the hire dialog needs the listener in the "xianzhi" case, because mPayDialog is
        // never shown then.
        if (mHireDialog != null) mHireDialog.setOnDismissListener(onDismiss);
        // Either way, exactly one dialog appears: directly here, or from the network callback in
        // getCarsList.
        if (carNumber) {
            getCarsList();
        } else mPayDialog.show();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddCarsActivity must return this constant as its result code as well; any other result
        // leaves the dialog open with the old list.
        if (requestCode == CommonConst.RESULT_CODE_PAY_ADD_CAR_DIALOG && resultCode == CommonConst.RESULT_CODE_PAY_ADD_CAR_DIALOG) {
            // The flag has to change before dismiss, because dismiss runs the listener at once and
            // would otherwise finish the page. The listener then reloads the car list.
            isFinishPage = false;
            (mHireDialog != null ? mHireDialog : mPayDialog).dismiss();
        }
    }

    //获取车辆信息
    private void getCarsList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        // Posts the user's id and token and then shows a dialog from the callback; the dialog is
        // not shown before the response arrives.
        OkHttpUtils.post(CommonUrl.URL_CAR_LIST)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("获取车辆列表", s);
                        ArrayList<CarBean> carBeans = new ArrayList<>();
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only code "1" fills the list. Any other code shows the server
                                // message but still goes on, so the dialog opens with just the
                                // add-plate entry.
                                if (jsonObject.getString("code").equals("1")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Gson gson = new Gson();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String array = jsonArray.getString(i);
                                        CarBean carBean = gson.fromJson(array, CarBean.class);
                                        carBeans.add(carBean);
                                    }
                                } else {
                                    ToastUtil.show(jsonObject.getString("msg"));
                                }

                                // An entry with id "0" labelled for adding a new plate is always
                                // appended last, even when the list is empty. The dialogs are
                                // given this list to display.
                                CarBean addCar = new CarBean();
                                addCar.setId("0");
                                addCar.setNumber("添加新车牌");
                                carBeans.add(addCar);
                                // The hire dialog takes priority whenever it exists, which matches
                                // the "xianzhi" flow.
                                if (mHireDialog != null) {
                                    mHireDialog.setData(carBeans);
                                    mHireDialog.show();
                                } else {
                                    mPayDialog.setData(carBeans);
                                    mPayDialog.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed body shows the parser message and no dialog is
                                // shown, so the page stays on its empty layout.
                                ToastUtil.show(e.getMessage());
                            }
                        }

                    }
                });
    }

    private void zhuanZuPay(String car_number, String pay_type) {

        // Builds the transfer order from the bean, plus the plate and pay type picked in the
        // dialog.
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("park", mTransferParamsBean.getPark());
        params.put("community", mTransferParamsBean.getCommunity());
        params.put("car_number", car_number);
        params.put("valid_date", mTransferParamsBean.getValid_date());
        params.put("amount", mTransferParamsBean.getAmount());
        params.put("pay_type", pay_type);//付款方式
        // The bean's amount is passed again so it can be saved to preferences after payment
        // starts.
        postPay(CommonUrl.URL_ADDCOMMUNITYPRIVATERORDER, params, mTransferParamsBean.getAmount(), pay_type, "zhuanzu");
    }

    /**
     * Builds the idle-space order keyed by the bean's id. The saved amount is the bean's price.
     */
    private void xianZhiPay(String car_number, String pay_type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("key", mCarSaleBean.getId());
        params.put("car_number", car_number);
        params.put("pay_type", pay_type);
        postPay(CommonUrl.URL_ADDPRIVATEORDER, params, mCarSaleBean.getPrice(), pay_type, "xianzhi");
    }

    //下单，再以返回的支付参数调起支付宝或微信（转租车、闲置车位）
    private void postPay(String url, Map<String, String> params, String amount, String pay_type, String from) {
        // Places the order at the given URL. On code "1" it starts payment with the returned data,
        // and any other code only shows the message.
        OkHttpUtils.post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e(from + "购买", jsonObject.toString());
                                String msg = jsonObject.getString("msg");
                                if (jsonObject.getString("code").equals("1")) {
                                    JSONObject request = jsonObject.getJSONObject("data");

                                    // Only "wxpay" and "alipay" are handled; any other pay type
                                    // places the order but starts no payment.
                                    if (pay_type.equals("wxpay")) {
                                        getWeiChat(request);
                                        // For WeChat the info is saved right after the call to
                                        // WXPayUtils, not after a payment result, since no result
                                        // comes back here.
                                        savePayInfo(amount, pay_type, from);
                                    } else if (pay_type.equals("alipay")) {
                                        final String orderStr = request.getString("orderStr");
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                //将订单信息 orderInfo 拼接好后，调用支付接口，传入 activity
                                                PayTask alipay = new PayTask(EmptyPayActivity.this);
                                                // payV2 waits for the Alipay flow to finish and then
                                                // returns its result map, which is why it runs on
                                                // the new thread started below.
                                                final Map<String, String> result = alipay.payV2(orderStr, true);

                                                // The result is handled on the main thread, because
                                                // alipayResult starts activities and may finish this
                                                // one.
                                                EmptyPayActivity.this.runOnUiThread(new Runnable() {
                                                                              @Override
                                                                              public void run() {
                                                                                  savePayInfo(amount, pay_type, from);
                                                                                alipayResult(result);
                                                                              }
                                                                          });
                                            }

                                        };

                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        // The thread is not kept, and nothing waits for it; the
                                        // Runnable above reports back through runOnUiThread.
                                        payThread.start();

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
                        // A null response means the request never reached the server; otherwise
                        // the HTTP status code is shown.
                        ToastUtil.show(response == null ? "网络连接失败,请检查网络" : "服务器异常(" + response.code() + ")");
                    }
                });
    }

    /**
     * Writes the last payment's pay type, amount and source under the "pay" preferences, replacing
     * any earlier entry. commit writes synchronously before returning.
     */
    private void savePayInfo(String amount, String pay_type, String type) {
        SharedPreferences sharedPreferences = getSharedPreferences("pay", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("type", pay_type);
        editor.putString("amount", amount);
        editor.putString("from", type);
        editor.commit();
    }

    /**
     * Sends the month-rental style order for "yuezu" and the fixed types. Amount and times come
     * from mYuePayParamsBean after any scaling done in the pay listener.
     */
    private void yueZuPay(String car_number, String references, String pay_type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        String order_id = mYuePayParamsBean.getOrder_id();
        if (!TextUtils.isEmpty(order_id)) {//已有订单ID时一并提交
            params.put("order_id", order_id);
        }
        params.put("community", mYuePayParamsBean.getCommunity());
        params.put("car_number", car_number);
        // For "yuezu" the listener never sets times, so this sends whatever value the bean arrived
        // with.
        params.put("times", mYuePayParamsBean.getTimes());
        params.put("order_type", mYuePayParamsBean.getOrder_type());
        params.put("amount", mYuePayParamsBean.getAmount());
        params.put("references", references);
        params.put("pay_type", pay_type);
        params.put("park_id", mYuePayParamsBean.getPark_id());
        // The reply is handled like in postPay, except that for WeChat the info is saved before
        // payment parameters are handed over, and the source is always "yuezu".
        OkHttpUtils.post(CommonUrl.communityMonthOrderPayT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("月租车购买", jsonObject.toString());
                                String msg = jsonObject.getString("msg");
                                if (jsonObject.getString("code").equals("1")) {
                                    JSONObject request = jsonObject.getJSONObject("data");

                                    if (pay_type.equals("wxpay")) {
                                        savePayInfo(mYuePayParamsBean.getAmount(), pay_type, "yuezu");
                                        getWeiChat(request);
                                    } else if (pay_type.equals("alipay")) {
                                        final String orderStr = request.getString("orderStr");
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                //将订单信息 orderInfo 拼接好后，调用支付接口，传入 activity
                                                PayTask alipay = new PayTask(EmptyPayActivity.this);
                                                // This blocks until Alipay returns, so it runs off
                                                // the main thread.
                                                final Map<String, String> result = alipay.payV2(orderStr, true);

                                                EmptyPayActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The amount is read again on the main thread after
                                                        // payment, so a later scaling press could change
                                                        // what gets saved.
                                                        savePayInfo(mYuePayParamsBean.getAmount(), pay_type, "yuezu");
                                                        alipayResult(result);
                                                    }
                                                });
                                            }
                                        };
                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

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
                        // Network and HTTP failures are only shown as a toast, and the dialog
                        // stays as it was.
                        ToastUtil.show(response == null ? "网络连接失败,请检查网络" : "服务器异常(" + response.code() + ")");
                    }
                });
    }

    /**
     * Turns the Alipay result map into a PayResult. Status "9000" opens the success page; any
     * other status opens the failure page.
     */
    public void alipayResult(final Map<String, String> result) {
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            startActivity(new Intent(EmptyPayActivity.this, PaySuccessActivity.class));
            // Only success closes this activity. On failure the activity is kept, so the user
            // returns to it from the failure page.
            finish();
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            startActivity(new Intent(EmptyPayActivity.this, PayFaileActivity.class));
        }
    }

    /**
     * 微信支付需要的参数 appid，partnerid，prepayid，packageValue，noncestr，timestamp，sign
     */
    private void getWeiChat(JSONObject request) {
        // All seven fields must be present in the order data. If any is missing, the catch stops
        // the call and no WeChat payment starts.
        try {
            String appid = request.getString("appid");//微信支付
            String partnerid = request.getString("partnerid");
            String prepayid = request.getString("prepayid");
            String packageValue = request.getString("package");
            String noncestr = request.getString("noncestr");
            String timestamp = request.getString("timestamp");
            String sign = request.getString("sign");
            // The builder receives every value just as the server sent it, and the final call
            // hands them to WXPayUtils with this activity.
            WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
            wxPayBuilder.setAppId(appid)
                    .setPartnerId(partnerid)
                    .setPrepayId(prepayid)
                    .setPackageValue(packageValue)
                    .setNonceStr(noncestr)
                    .setTimeStamp(timestamp)
                    .setSign(sign)
                    .build()
                    .toWXPayNotSign(EmptyPayActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
