/*
 * Opens the mine tab of MainActivity for a seeded user by clicking its tab button, then finds the
 * MineFragment among the activity's fragments. Tests read its views through view(), wait for
 * network-filled content, follow dialogs to the intents they start, call the fragment's profile
 * callback directly to check the VIP badge, and bind a monthly-order adapter to a standalone list.
 * closeLoading closes the loading indicator after each test.
 */
package com.example.cn.sharing.zzc.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.MainActivity;
import com.example.cn.sharing.zzc.adapter.MineYueListItemAdapter;
import com.example.cn.sharing.zzc.entity.MineYueListItemBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab (jobs D1, D7) of a seeded VIP user, opened from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity main;
    private MineFragment mine;

    @Before
    public void openMineTab() {
        TestSupport.unblockClicks();
        TestSupport.login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rl_4));
        // Finds the fragment by type; if none was added, mine stays null and every view() call
        // throws.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
    }

    @After
    public void closeLoading() {
        // getInstance returns a shared instance, so a loading dialog left open would outlive this
        // test's activity.
        CommonLoadingUtils.getInstance().closeFunction();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return mine.getView().findViewById(id);
    }

    private Intent started() {
        // The share and dial intents can be started by posted work, so it waits until one is
        // queued before taking it.
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsUserVipMonthlyAndHireSaleOrders() {
        TextView nick = (TextView) view(R.id.tv_nick);
        TestSupport.idleUntil(() -> "周先生".equals(nick.getText().toString()));
        assertEquals(View.VISIBLE, view(R.id.iv_vip_label).getVisibility());
        // Only the prefix of the expiry text is checked, so any date in the 2000s passes.
        assertTrue(((TextView) view(R.id.tv_date)).getText().toString().startsWith("有效期至:20"));
        RecyclerView orders = (RecyclerView) view(R.id.rv_list_order);
        TestSupport.idleUntil(() -> orders.getAdapter().getItemCount() > 0);
        // The monthly section appears only after its own data arrives, separately from the orders
        // above.
        TestSupport.idleUntil(() -> view(R.id.rl_month).getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) view(R.id.rv_list)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void shareTheAppAndCallService() {
        click(view(R.id.lin_fx));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share1));
        Intent share = started();
        // Either a chooser or a plain send intent passes; the actual action is the failure
        // message.
        assertTrue(share.getAction(), Intent.ACTION_CHOOSER.equals(share.getAction()) || Intent.ACTION_SEND.equals(share.getAction()));

        click(view(R.id.lin_kf));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    @Test
    public void vipBadgeOnlyWhileTheMembershipLasts() {
        RegisterBean user = CommonUserHelper.getUserModel();
        // Membership is read as a seconds timestamp: now / 1000 + 86400 is one day ahead, so the
        // badge shows.
        user.membership = String.valueOf(System.currentTimeMillis() / 1000 + 86400);
        // Calls the fragment's callback directly with the logged-in user's model instead of going
        // through a request.
        mine.okhttpCommonCallBackPost.onSuccess(user);
        assertEquals(View.VISIBLE, view(R.id.iv_vip_label).getVisibility());
        user.membership = String.valueOf(System.currentTimeMillis() - 1000);
        mine.okhttpCommonCallBackPost.onSuccess(user);
        // Without a current membership the badge is gone and tv_date is cleared, not left at the
        // earlier date.
        assertEquals(View.GONE, view(R.id.iv_vip_label).getVisibility());
        assertEquals("", ((TextView) view(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aMonthlyOrderWithoutTypeShowsNoButtons() {
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        MineYueListItemAdapter adapter = new MineYueListItemAdapter();
        list.setAdapter(adapter);
        // A bean with only car_number and etime; with no type field the row must hide tv_pay.
        adapter.setNewData(Arrays.asList(new Gson().fromJson("{\"car_number\":\"豫A12345\",\"etime\":\"2030-01-01\"}", MineYueListItemBean.class)));
        // Measuring and laying out with fixed bounds makes the RecyclerView create and bind row 0,
        // which findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("豫A12345", ((TextView) row.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
    }
}
