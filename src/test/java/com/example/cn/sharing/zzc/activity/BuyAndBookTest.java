/*
 * Runs the buying and booking flows end to end under Robolectric, with the app's HTTP client
 * talking to the backend. Each test logs in a user, opens screens from hand-built intents, taps as
 * a user would, and then checks both the next screen and what the backend reports through call().
 * Robolectric does not launch started screens, so started() takes the pending intent and open()
 * builds it; results are handed back with receiveResult. The purchase paths checked here end on
 * PayFaileActivity, whose amount text is compared.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.mineui.activity.AddCarsActivity;
import com.example.cn.sharing.mineui.activity.MyCarsActivty;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PaySuccessActivity;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.wxapi.WXPayEntryActivity;
import com.example.cn.sharing.zzc.entity.TransferParamsBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.example.cn.sharing.zzc.util.ChangeDateForm;

import com.lzy.okhttputils.OkHttpUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying and booking (jobs C1-C8), run as a user would against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyAndBookTest {

    /**
     * Shared by every test in the class and bumped on each newUser call. This keeps phone numbers
     * apart even when two nanoTime remainders match.
     */
    private static int phones;

    /** A loading circle that a test leaves open would outlive its screen: close it while the screen is there. */
    @Before
    public void unblockClicks() {
        TestSupport.unblockClicks();
    }

    @After
    public void closeLoading() {
        // Runs after each test, while that test's last screen still exists, and closes the shared
        // CommonLoadingUtils dialog.
        CommonLoadingUtils.getInstance().closeFunction();
    }

    /** A new user, logged in through the app's client. */
    static void newUser() {
        // %04d pads the sum to four digits. For example, ++phones giving 1 plus a remainder of 42
        // makes 1390000 + 0043 = 13900000043.
        TestSupport.login(String.format("1390000%04d", ++phones + (int) (System.nanoTime() % 5000)));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, so the returned screen is showing and
        // has sent its first requests.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, once it has started one. */
    static Intent started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // peekNextStartedActivity does not remove the intent, so waiting on it is harmless. The
        // get call on the next line then removes it, and the next started() waits for a new start.
        TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** A tap; then the main looper runs, as between two taps of a user (ButterKnife lets one tap through per loop). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of a list, laid out as on screen. */
    static View row(RecyclerView list, int position) {
        // Measuring at 1080 wide and up to 1920 high, then laying out, makes the RecyclerView bind
        // its visible holders. Without this step, findViewHolderForAdapterPosition returns null. A
        // row past that height also yields no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Calls the backend through the app's client, as the screens do, and answers the raw reply. */
    static String call(String url, String... keyValues) {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        // Every call sends the current user's id and token. Pairs that follow with the same key
        // replace them, because put overwrites.
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        // keyValues is read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        // The one-element array lets the anonymous callback hand back the reply. Failure sets
        // "failed" instead of leaving null, so the wait below ends either way.
        final String[] reply = new String[1];
        OkhttpCommonClient.sentPostRequest(url, params, new OkhttpCommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                // onSuccess casts the payload to String, so a reply of any other type throws
                // ClassCastException here.
                reply[0] = (String) o;
            }

            @Override
            public void onFaile(Object o) {
                reply[0] = "failed";
            }
        });
        TestSupport.idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    static Intent payIntent(String type, java.io.Serializable item) {
        // Targets EmptyPayActivity by class name in the app package. "type" selects the kind of
        // purchase and "item" carries the Serializable bean it buys.
        return new Intent().setClassName("com.example.cn.sharing", EmptyPayActivity.class.getName()).putExtra("type", type).putExtra("item", item);
    }

    @Test
    public void buyMonthSpaceWithoutACarAddsOneFromTheSheet() {
        newUser();
        YuePayParamsBean item = new YuePayParamsBean();
        item.setCommunity("1");
        item.setAmount("320");
        item.setOrder_type("3");
        item.setPark_id("1");
        item.setMonths("1,3,6,12");
        item.setTimes("1");
        EmptyPayActivity pay = open(EmptyPayActivity.class, payIntent("month_fixed", item));
        // The pay sheet is a dialog shown after the screen loads, so the test polls until the
        // latest dialog is showing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.btn_pay));
        // A new user has no car selected, so paying first shows this toast and starts nothing.
        assertEquals("请选择车牌", ShadowToast.getTextOfLatestToast());

        // In a new user's sheet, tapping row 0 of the car list starts AddCarsActivity.
        click(row(sheet.findViewById(R.id.rv_list), 0));
        Intent addIntent = started(pay);
        AddCarsActivity addCars = open(AddCarsActivity.class, addIntent);
        ((EditText) addCars.findViewById(R.id.et_car_number)).setText("豫A2C345");
        click(addCars.findViewById(R.id.btn_login));
        TestSupport.idleUntil(addCars::isFinishing);
        // Robolectric does not deliver results, so the add screen's result code is passed to the
        // pay screen by hand, with the same intent that started it.
        shadowOf(pay).receiveResult(addIntent, shadowOf(addCars).getResultCode(), null);
        RecyclerView cars = sheet.findViewById(R.id.rv_list);
        // Once the result arrives, the sheet's list holds 2 items and the new plate is at row 0.
        TestSupport.idleUntil(() -> sheet.isShowing() && cars.getAdapter().getItemCount() == 2);
        assertEquals("豫A2C345", ((TextView) row(cars, 0).findViewById(R.id.tv_car_number)).getText().toString());

        click(row(cars, 0));
        // With months "1,3,6,12", row 1 is 3 months: 3 × 320 = 960, shown as ¥960.00.
        click(row(sheet.findViewById(R.id.rv_list_month), 1));
        click(sheet.findViewById(R.id.btn_pay));
        PayFaileActivity outcome = open(PayFaileActivity.class, started(pay));
        assertEquals("支付金额：¥960.00", ((TextView) outcome.findViewById(R.id.tv_amount)).getText().toString());
        // The backend's month orders now carry the plate chosen in the sheet.
        assertTrue(call(CommonUrl.getMyMonthOrder).contains("\"car_number\":\"豫A2C345\""));

        // the rule: months × the space's own price, again on a second try (no compounding)
        click(row(sheet.findViewById(R.id.rv_list_month), 2));
        click(sheet.findViewById(R.id.btn_pay));
        outcome = open(PayFaileActivity.class, started(pay));
        assertEquals("支付金额：¥1920.00", ((TextView) outcome.findViewById(R.id.tv_amount)).getText().toString());
    }

    /** A new user with one car, added through the app's client. */
    static void userWithCar(String plate) {
        newUser();
        // Adds the plate for the logged-in user, since call sends that user's id and token.
        call(CommonUrl.URL_ADD_CAR, "number", plate);
    }

    /** The pay sheet of a pay screen, once its car list has loaded; paying with the preselected car ends unpaid. */
    static PayFaileActivity payOnSheet(EmptyPayActivity pay) {
        // Pays with whatever car the sheet preselected, so it needs a user with a car already
        // added.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        return open(PayFaileActivity.class, started(pay));
    }

    static String amount(Activity outcome) {
        return ((TextView) outcome.findViewById(R.id.tv_amount)).getText().toString();
    }

    @Test
    public void communityPassFromThePlanList() {
        userWithCar("豫A3D456");
        Intent intent = new Intent().putExtra("community", "1").putExtra("yzc_stime", "22:00").putExtra("yzc_etime", "07:00")
                .putExtra("rzc_stime", "08:00").putExtra("rzc_etime", "18:00");
        LongLeaseActivity lease = open(LongLeaseActivity.class, intent);
        RecyclerView plans = lease.findViewById(R.id.rv_list);
        // The backend returns 7 plans for community 1. Row 1's pay button starts the pay screen
        // with type "yuezu", and the amount shows without decimals: ¥850.
        TestSupport.idleUntil(() -> plans.getAdapter().getItemCount() == 7);
        click(row(plans, 1).findViewById(R.id.tv_pay));
        Intent sheet = started(lease);
        assertEquals("yuezu", sheet.getStringExtra("type"));
        assertEquals("支付金额：¥850", amount(payOnSheet(open(EmptyPayActivity.class, sheet))));
        assertTrue(call(CommonUrl.getMyMonthOrder).contains("\"amount\":\"850\""));
    }

    @Test
    public void subletPurchase() {
        userWithCar("豫A4E567");
        TransferParamsBean item = new TransferParamsBean();
        item.setCommunity("1");
        item.setAmount("260");
        item.setPark("6");
        item.setValid_date("2029-06-30 00:00:00");
        assertEquals("支付金额：¥260", amount(payOnSheet(open(EmptyPayActivity.class, payIntent("zhuanzu", item)))));
        // The sublet is bought for 260, and the backend records it as order_type 18.
        assertTrue(call(CommonUrl.getMyMonthOrder).contains("\"order_type\":\"18\""));
    }

    /** Picks the only car in the car list that the screen opened, as a user does. */
    static void pickCar(Activity caller) {
        MyCarsActivty cars = open(MyCarsActivty.class, started(caller));
        RecyclerView list = cars.findViewById(R.id.rv_list);
        // Waiting for exactly one car holds only for users made by userWithCar. Tapping that row
        // finishes the list, and no result is handed back before the caller's text is read.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        assertTrue(cars.isFinishing());
    }

    @Test
    public void monthlyPassScreen() {
        userWithCar("豫A5F678");
        Intent intent = new Intent().putExtra("yueCarId", "1").putExtra("yueName", "金水花园停车场").putExtra("yzc_stime", "22:00")
                .putExtra("yzc_etime", "07:00").putExtra("rzc_stime", "08:00").putExtra("rzc_etime", "18:00");
        CarYuePayActivity screen = open(CarYuePayActivity.class, intent);
        RecyclerView plans = screen.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> plans.getAdapter().getItemCount() == 7);
        click(screen.findViewById(R.id.btn_login));
        // Paying before a space is picked shows this toast and starts nothing.
        assertEquals("请选择车位信息", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.car_yue_payinfo_rl));
        pickCar(screen);
        assertEquals("豫A5F678", ((TextView) screen.findViewById(R.id.car_yue_payinfo)).getText().toString());
        // Row 4 of the 7 plans costs 150, as checked on the outcome screen and in the backend
        // order list.
        click(row(plans, 4));
        click(screen.findViewById(R.id.btn_login));
        assertEquals("支付金额：¥150", amount(open(PayFaileActivity.class, started(screen))));
        assertTrue(call(CommonUrl.getMyMonthOrder).contains("\"amount\":\"150\""));
    }

    @Test
    public void monthlyPassWithoutPlansAsksForOneBeforePaying() {
        userWithCar("豫A5F679");
        // Car park 99 has no plans, so no duration can be picked.
        CarYuePayActivity screen = open(CarYuePayActivity.class, new Intent().putExtra("yueCarId", "99").putExtra("yueName", "无此停车场"));
        click(screen.findViewById(R.id.car_yue_payinfo_rl));
        pickCar(screen);
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Running plus queued equals zero only once every request has finished. Tapping after that
        // means the toast reflects the loaded state, not a screen still waiting.
        TestSupport.idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        click(screen.findViewById(R.id.btn_login));
        assertEquals("请选择购买时长", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the weekday picker of the park row named so and confirms the weekday at that index (-1: none tapped). */
    static void pickWeekday(YueListActivity screen, String park, int weekday) {
        ListView parks = screen.findViewById(R.id.personal_info_list);
        TestSupport.idleUntil(() -> parks.getAdapter() != null && parks.getAdapter().getCount() > 0);
        for (int i = 0; i < parks.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row from the adapter. Taps on it go
            // through the listeners the adapter set on that row.
            View row = parks.getAdapter().getView(i, null, parks);
            if (park.equals(((TextView) row.findViewById(R.id.item_info_name)).getText().toString())) {
                click(row.findViewById(R.id.item_info_day));
                Dialog picker = ShadowDialog.getLatestDialog();
                GridView days = picker.findViewById(R.id.pop_day_list);
                // performItemClick takes the view, the position and the id. With -1 no day is
                // tapped, so confirm runs with nothing picked.
                if (weekday >= 0) days.performItemClick(null, weekday, weekday);
                click(picker.findViewById(R.id.dialog_btn_confirm));
                return;
            }
        }
        // Reached only if no row shows that park name.
        throw new AssertionError("no park " + park);
    }

    /** Monday-first index of the weekday that many days from today. */
    static int weekdayIn(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and adding 5 mod 7 shifts it to Monday
        // first. Monday gives (2+5)%7 = 0 and Sunday gives (1+5)%7 = 6.
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    @Test
    public void bookASharedSpaceSeeTheOrderAndCancelIt() {
        userWithCar("豫A6G789");
        // The navigation link checked below carries the start position set by this call.
        CarServicesTest.standHere();
        YueListActivity screen = open(YueListActivity.class, new Intent().putExtra("community", "1"));
        // Picks tomorrow's weekday, so the booking is for a later date.
        pickWeekday(screen, "B-207", weekdayIn(1));
        click(screen.findViewById(R.id.personal_info_add));
        pickCar(screen);
        assertEquals("豫A6G789", ((TextView) screen.findViewById(R.id.personal_info_p)).getText().toString());
        click(screen.findViewById(R.id.btn_login));
        CarDetailActivity detail = open(CarDetailActivity.class, started(screen));
        TextView status = detail.findViewById(R.id.tv_order_status);
        // The detail screen loads its order asynchronously, so the status text is polled.
        TestSupport.idleUntil(() -> status.getText().toString().startsWith("已预约"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.zzc_car_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.zzc_car_jishi).getVisibility());
        assertEquals("豫A6G789", ((TextView) detail.findViewById(R.id.zzc_personal_carP)).getText().toString());
        // 导航 starts the route where the user stands
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Adding a package with this name to the shadow package manager makes the screen treat
        // that map app as installed, so the navigation dialog offers it.
        shadowOf(detail.getPackageManager()).installPackage(amap);
        click(detail.findViewById(R.id.comment_map));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_first));
        // The start coordinates in the route URI are the ones set by standHere.
        assertTrue(started(detail).getDataString().contains("&slat=34.759&slon=113.6325&"));

        click(detail.findViewById(R.id.comment_cancel));
        // Cancelling reloads the order, and the car info block hides once the status reads
        // cancelled.
        TestSupport.idleUntil(() -> status.getText().toString().startsWith("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.zzc_car_info).getVisibility());
    }

    @Test
    public void aChosenWeekdayBooksItsNextDateFromToday() {
        newUser();
        YueListActivity screen = open(YueListActivity.class, new Intent().putExtra("community", "1"));
        // Offsets 0..6 cover each weekday once. Offset 0 must map to today, not to the same
        // weekday next week.
        for (int days = 0; days < 7; days++) {
            pickWeekday(screen, "B-207", weekdayIn(days));
            assertEquals(ChangeDateForm.addNetDay(days, System.currentTimeMillis()), screen.selectDay);
        }
    }

    @Test
    public void anotherParksPickerKeepsNoDayPickedForTheParkBefore() {
        newUser();
        YueListActivity screen = open(YueListActivity.class, new Intent().putExtra("community", "1"));
        // B-203 gets Monday, then B-204's picker is confirmed with nothing chosen. The toast shows
        // that B-203's pick was not carried over.
        pickWeekday(screen, "B-203", 0);
        pickWeekday(screen, "B-204", -1);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.dialog_btn_cancel));
        // booking B-204 asks for its day again
        click(screen.findViewById(R.id.btn_login));
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedParkLoadClosesTheLoadingCircle() throws Exception {
        newUser();
        // routeDown returns a Runnable that restores the route. The finally block runs it even
        // when the wait fails.
        Runnable up = SearchResultMainActivityTest.routeDown("Index/getCommunityDetail");
        try {
            open(YueListActivity.class, new Intent().putExtra("community", "1"));
            // The page opens with its park load failing. The loading dialog must still close, or
            // this wait never ends.
            TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            up.run();
        }
    }

    @Test
    public void parkingOrderDelayLeaveAndPay() throws Exception {
        userWithCar("豫A7H890");
        // a booking of today on a space open all day has started: it is parking
        String reply = call(CommonUrl.addCommunityOrder, "park", "8", "car_number", "豫A7H890", "weeks", ChangeDateForm.addNetDay(0, System.currentTimeMillis()));
        String orderId = new JSONObject(reply).getJSONObject("data").getString("id");
        CarDetailActivity detail = open(CarDetailActivity.class, new Intent().putExtra("orderId", orderId).putExtra("orderType", "2").putExtra("order_status", "1"));
        TextView status = detail.findViewById(R.id.tv_order_status);
        TestSupport.idleUntil(() -> status.getText().toString().startsWith("停车中"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.zzc_car_jishi).getVisibility());
        click(detail.findViewById(R.id.car_detail_yans));
        TestSupport.idleUntil(() -> "已延时".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.car_detail_tel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The help dialog's confirm starts a tel: intent with the number the backend gave for this
        // order.
        assertEquals("tel:13800000002", started(detail).getDataString());

        // The same button first ends the parking. After the reply it reads "去支付", the delay button
        // hides, and a second tap starts PayFaileActivity.
        click(detail.findViewById(R.id.car_detail_xqlk));
        TestSupport.idleUntil(() -> status.getText().toString().startsWith("已完成"));
        assertEquals("去支付", ((TextView) detail.findViewById(R.id.car_detail_xqlk)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.car_detail_yans).getVisibility());
        click(detail.findViewById(R.id.car_detail_xqlk));
        assertEquals(PayFaileActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    /** WeChat's pay answer, sent to the app's entry screen through the SDK's own message channel, as WeChat sends it. */
    @Test
    public void weChatPayAnswerOpensItsOutcomeScreen() {
        // errCode 0 must lead to PaySuccessActivity, and -2 to PayFaileActivity.
        for (int errCode : new int[]{0, -2}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = "com.example.cn.sharing";
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://sendresp?appid=" + CommonUrl.wxAPPID;
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            // The SDK's send starts the target activity from the application. That intent is taken
            // from the application's shadow and built.
            MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
            WXPayEntryActivity entry = open(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // The entry screen finishes itself after starting the outcome screen.
            assertTrue(entry.isFinishing());
            assertEquals((errCode == 0 ? PaySuccessActivity.class : PayFaileActivity.class).getName(), started(entry).getComponent().getClassName());
        }
    }

    @Test
    public void carParkScreenAfterAPass() {
        newUser();
        NewCarWeiActivity screen = open(NewCarWeiActivity.class, new Intent().putExtra("searchId", "1"));
        TextView name = screen.findViewById(R.id.tv_name);
        // The name arrives asynchronously, so the wait is on non-empty text.
        TestSupport.idleUntil(() -> name.getText().length() > 0);
        assertEquals("金水花园停车场", name.getText().toString());
    }
}
