/*
 * Drives the car-services screens end to end in Robolectric: the service home, the gas and
 * car-wash shop lists, shop search, pinning, and joining a group buy. Each test places the device
 * with standHere where needed and logs in a seeded user, then opens screens through their intents.
 * It follows each tap through the intent that tap started; the helpers run the main looper after a
 * tap and wait until lists hold their expected counts. The last two tests call GlobalUtil's
 * discount-step and progress-node functions directly on a fixed list of three group steps.
 */
package com.example.cn.sharing.zzc.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.zzc.adapter.OilListAdapter;
import com.example.cn.sharing.zzc.adapter.ServiceMainListAdapter;
import com.example.cn.sharing.zzc.adapter.ServiceTypeAdapter;
import com.example.cn.sharing.zzc.entity.CarServiceMainBean;
import com.example.cn.sharing.zzc.entity.NodeBean;
import com.example.cn.sharing.zzc.entity.OilListBean;
import com.example.cn.sharing.zzc.entity.RuleArr;
import com.example.cn.sharing.zzc.search.SearchOilActivity;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car services (jobs F1-F2): service home, gas and car-wash shops, shop search, group buying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CarServicesTest {

    /** The device stands near 经三路 (Zhengzhou), between the seeded shops. */
    static void standHere() {
        // Grants fine location, turns the GPS provider on and delivers one GPS fix, so the screens
        // that order shops by distance have a position.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.6325);
        here.setLatitude(34.7590);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }

    /**
     * Polls with peek so nothing is taken while waiting, then takes the intent off the queue; the
     * next call therefore returns the screen started after this one.
     */
    private static Intent started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Running the main looper after the tap lets work the listener posted, such as starting a
     * screen or redrawing rows, finish before the test checks.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads the names from the adapter's data rather than from the views, so the order checked is
     * the list's data order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (OilListBean shop : ((OilListAdapter) list.getAdapter()).getData()) names.add(shop.getName());
        return names;
    }

    /**
     * Opens the shop list for the type id passed as the type_id extra and waits until it holds
     * exactly count shops with the empty layout hidden, so no test reads a half-loaded list.
     */
    private static OilListActivity shops(String typeId, int count) {
        OilListActivity screen = Robolectric.buildActivity(OilListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OilListActivity.class).putExtra("type_id", typeId)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == count && !screen.findViewById(R.id.empty_layout).isShown());
        return screen;
    }

    @Test
    public void serviceHomeShowsTypesWithTheNearestShopAndMyGroupCountingDown() throws Exception {
        standHere();
        TestSupport.login("13800000001");
        ActivityController<CarServiceActivity> controller = Robolectric.buildActivity(CarServiceActivity.class).setup();
        CarServiceActivity home = controller.get();
        RecyclerView types = home.findViewById(R.id.rv_list_type), mine = home.findViewById(R.id.rv_list);
        ServiceTypeAdapter typeAdapter = (ServiceTypeAdapter) types.getAdapter();
        // The wait covers the activity ids as well as the counts, because the assertions below
        // read those ids.
        TestSupport.idleUntil(() -> mine.getAdapter().getItemCount() == 1 && typeAdapter.getItemCount() == 2
                && !typeAdapter.getData().get(0).getActivity_id().isEmpty() && !typeAdapter.getData().get(1).getActivity_id().isEmpty());
        assertEquals("3", typeAdapter.getData().get(0).getActivity_id()); // my pinned gas station
        assertEquals("5", typeAdapter.getData().get(1).getActivity_id()); // the nearest car wash

        CarServiceMainBean group = ((ServiceMainListAdapter) mine.getAdapter()).getData().get(0);
        assertEquals("200元加油卡", group.getTitle());
        // A Vector, because the observer runs on whatever thread notifies the adapter while the
        // test thread reads the list.
        List<Thread> notified = new Vector<>();
        mine.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notified.add(Thread.currentThread());
            }
        });
        // Real time passes here so the countdown can run; the wait then needs times to have fallen
        // by at least two, and at least one row change to have been notified.
        int left = group.getTimes();
        Thread.sleep(2200);
        TestSupport.idleUntil(() -> group.getTimes() < left - 1 && !notified.isEmpty());
        // the rows are redrawn on the main thread, not on the timer's
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(notified));
        assertTrue(((TextView) row(mine, 0, R.id.tv_time)).getText().toString().startsWith("剩余 37:"));

        // The first type row's tv_assemble opens the group-buy screen for shop 3, the pinned gas
        // station.
        click(row(types, 0, R.id.tv_assemble));
        Intent buy = started(home);
        assertEquals(AssembleActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("shop_id"));
        // Tapping my running group opens the group list with type 1, while ll_more opens it with
        // no type extra.
        click(mine.findViewHolderForAdapterPosition(0).itemView);
        Intent running = started(home);
        assertEquals(AssembleListActivity.class.getName(), running.getComponent().getClassName());
        assertEquals(1, running.getIntExtra("type", 0));
        click(home.findViewById(R.id.ll_more));
        assertFalse(started(home).hasExtra("type"));
        // Destroying runs the screen's teardown before the next test.
        controller.destroy();
    }

    @Test
    public void shopsComeNearestFirstAndAreSearchedPinnedAndNavigated() {
        standHere();
        TestSupport.login("13800000001");
        // The pinned station comes first whatever its distance; the other three follow nearest
        // first.
        OilListActivity gas = shops("1", 4);
        RecyclerView list = gas.findViewById(R.id.rv_list);
        assertEquals("加油", text(gas, R.id.tv_title));
        // the seeded pin (东风路) on top, then nearest first
        assertEquals(Arrays.asList("东风路加油站", "花园路加油站", "桐柏路加油站", "航海路加油站"), names(list));

        // The search screen is built from the intent the list started, and its result goes back
        // with that same intent so the request matches; tv_search sets result code 1001.
        click(gas.findViewById(R.id.rl_search));
        Intent ask = started(gas);
        SearchOilActivity search = Robolectric.buildActivity(SearchOilActivity.class, ask).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("桐柏");
        click(search.findViewById(R.id.tv_search));
        assertEquals(1001, shadowOf(search).getResultCode());
        shadowOf(gas).receiveResult(ask, 1001, shadowOf(search).getResultIntent());
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("桐柏路加油站"), names(list));
        assertTrue(gas.findViewById(R.id.rl_clear).isShown());

        // An empty query sent back the same way restores all four stations and the default hint,
        // and hides rl_clear.
        SearchOilActivity empty = Robolectric.buildActivity(SearchOilActivity.class, ask).setup().get();
        click(empty.findViewById(R.id.tv_search));
        shadowOf(gas).receiveResult(ask, 1001, shadowOf(empty).getResultIntent());
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("搜索加油站", text(gas, R.id.tv_search_show));
        assertFalse(gas.findViewById(R.id.rl_clear).isShown());

        OilListActivity wash = shops("2", 4);
        RecyclerView washes = wash.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("洁净洗车店", "蓝天洗车行", "快洁汽车美容", "星光洗车"), names(washes));
        // Pinning the last car wash (row 3) moves it to row 0; the same button on row 0 then
        // unpins it, and it returns to row 3, its place by distance.
        click(row(washes, 3, R.id.tv_top));
        TestSupport.idleUntil(() -> "星光洗车".equals(names(washes).get(0)));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        click(row(washes, 0, R.id.tv_top)); // unpinned again, back to its place
        TestSupport.idleUntil(() -> "星光洗车".equals(names(washes).get(3)));
        assertEquals("已取消置顶", ShadowToast.getTextOfLatestToast());

        // The sandbox has no map app installed, so navigation only shows the toast.
        click(row(washes, 0, R.id.tv_location));
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinAShopsGroupBuyUnpaidThenSeeItInMyGroupsWithItsState() {
        // This user differs from the first two tests' user, so the group joined here is the only
        // row of the group list below.
        standHere();
        TestSupport.login("13800000131");
        OilListActivity wash = shops("2", 4);
        click(((RecyclerView) wash.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView);
        // The first car-wash row opens its group-buy screen; waiting for a title means its details
        // have loaded.
        ActivityController<AssembleActivity> buy = Robolectric.buildActivity(AssembleActivity.class, started(wash)).setup();
        AssembleActivity shop = buy.get();
        TestSupport.idleUntil(() -> text(shop, R.id.tv_assemble_title).length() > 0);
        assertEquals("洁净洗车店", text(shop, R.id.tv_shop_name));
        assertEquals("标准洗车3次卡", text(shop, R.id.tv_assemble_title));
        assertEquals("已有2人参团，还差2人享8折", text(shop, R.id.tv_assemble_people));
        // Joining creates an unpaid order and goes straight to the payment-outcome screen at the
        // group price.
        click(shop.findViewById(R.id.btn_join));
        PayFaileActivity outcome = Robolectric.buildActivity(PayFaileActivity.class, started(shop)).setup().get();
        assertEquals("支付金额：¥67.50", text(outcome, R.id.tv_amount));
        assertTrue(ShadowToast.showedToast("参团成功,请尽快支付"));

        // The new group is this user's only row; opening it shows the state page.
        AssembleListActivity groups = Robolectric.buildActivity(AssembleListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("标准洗车3次卡", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        ActivityController<AssembleSuccessActivity> page = Robolectric.buildActivity(AssembleSuccessActivity.class, started(groups)).setup();
        AssembleSuccessActivity state = page.get();
        TestSupport.idleUntil(() -> text(state, R.id.tv_status).length() > 0);
        assertEquals("拼团中（待支付）", text(state, R.id.tv_status));
        assertEquals("拼团价 ¥67.50", text(state, R.id.tv_person_price));
        assertEquals("还差1人", text(state, R.id.tv_middle_haicha));
        assertEquals("8折", text(state, R.id.tv_middle_youhui));
        // After joining, the page shows progress 1 and two members in its list.
        assertEquals(1, ((ProgressBar) state.findViewById(R.id.noun_progress)).getProgress());
        assertEquals("11", text(state, R.id.tv_hour));
        assertEquals(2, ((RecyclerView) state.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // The dialog's first share option starts a chooser, and the wrapped intent in EXTRA_INTENT
        // carries the share text naming the card and the one person still needed.
        click(state.findViewById(R.id.btn_invation));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share1).performClick();
        Intent share = started(state).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("一起拼团：标准洗车3次卡\n再邀1人参团，全团享8折"));
        shadowOf(Looper.getMainLooper()).idle();
        // Using an unpaid card is refused; the wait ends once the refusal toast is the latest.
        click(state.findViewById(R.id.ll_btn_go_oil));
        TestSupport.idleUntil(() -> "订单未支付,不能使用".equals(ShadowToast.getTextOfLatestToast()));
        // Both controllers are destroyed so their screens' teardown runs.
        page.destroy();
        buy.destroy();
    }

    @Test
    public void theCountdownStopsAtZero() throws Exception {
        TestSupport.login("13800000001");
        ActivityController<CarServiceActivity> controller = Robolectric.buildActivity(CarServiceActivity.class).setup();
        RecyclerView mine = controller.get().findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> mine.getAdapter().getItemCount() == 1);
        CarServiceMainBean group = ((ServiceMainListAdapter) mine.getAdapter()).getData().get(0);
        // With times set to 2, the first sleep lets the countdown reach 0; the second sleep and
        // idle show it stays at 0 rather than going negative, and the row then reads 已结束.
        group.setTimes(2);
        Thread.sleep(3600);
        assertEquals(0, group.getTimes());
        Thread.sleep(1200);
        TestSupport.idleUntil(() -> true);
        assertEquals(0, group.getTimes());
        assertEquals("已结束", ((TextView) row(mine, 0, R.id.tv_time)).getText().toString());
        controller.destroy();
    }

    /**
     * Gson parses leniently, which accepts the unquoted keys and single quotes; the steps are 2
     * people at 9.8, 5 at 9.5 and 10 at 9.
     */
    private static final List<RuleArr> STEPS = new Gson().fromJson(
            "[{peoples:'2',discount:'9.8'},{peoples:'5',discount:'9.5'},{peoples:'10',discount:'9'}]",
            new TypeToken<List<RuleArr>>() {
            }.getType());

    @Test
    public void peopleStillNeededAndTheDiscountOfTheNextStep() {
        // Each case pairs a head count with "people still needed;discount of the next step", the
        // next step being the first whose peoples exceeds the count. For example, 2 people have
        // reached the 2-step, so the next step is 5, and the result is 5 − 2 = 3, giving "3;9.5".
        // From 10 people on there is no next step, and only the last discount "9" is returned.
        String[][] cases = {{"0", "2;9.8"}, {"1", "1;9.8"}, {"2", "3;9.5"}, {"4", "1;9.5"}, {"5", "5;9"}, {"9", "1;9"}, {"10", "9"}, {"12", "9"}};
        for (String[] c : cases) assertEquals(c[0] + " people", c[1], GlobalUtil.getHaveSub(STEPS, c[0]));
    }

    @Test
    public void theProgressNodeOfAGroup() {
        // One NodeBean per step, built from the step sizes 2, 5 and 10.
        ArrayList<NodeBean> nodes = new ArrayList<>();
        for (RuleArr step : STEPS) nodes.add(new NodeBean(Integer.parseInt(step.getPeoples())));
        // The expected index rises as the count passes the steps and stays at 4 from 10 people on;
        // 7 people, between 5 and 10, give 3.
        int[][] cases = {{1, 0}, {2, 0}, {3, 1}, {5, 2}, {7, 3}, {10, 4}, {12, 4}};
        for (int[] c : cases) assertEquals(c[0] + " people", c[1], GlobalUtil.getCurrentPeople(String.valueOf(c[0]), nodes));
    }
}
