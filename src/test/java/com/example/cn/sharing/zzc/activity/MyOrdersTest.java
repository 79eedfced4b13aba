/*
 * Checks the my-orders screen's hire and sale tabs, the monthly-pass list, and the buttons
 * MyOrderAdapter shows for each tab and status. The end-to-end tests log in seeded users, open
 * screens with BuyAndBookTest's helpers and find rows by the leading text of a view through
 * rowWith. anAnswerForTheTabLeftIsNotShownInTheOtherTab switches tabs while one answer is still
 * pending, to check that the answer does not reach the other tab's list.
 * orderButtonsPerTabAndStatus binds hand-made OrderBeans into an adapter of its own, so no request
 * decides which buttons show.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.zzc.adapter.MyOrderAdapter;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.Dispatcher;

import static com.example.cn.sharing.zzc.activity.BuyAndBookTest.click;
import static com.example.cn.sharing.zzc.activity.BuyAndBookTest.open;
import static com.example.cn.sharing.zzc.activity.BuyAndBookTest.row;
import static com.example.cn.sharing.zzc.activity.BuyAndBookTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My hire/sale orders (D8) and my monthly passes (D9) of a seeded user, and the order buttons per status. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Before
    public void unblockClicks() {
        TestSupport.unblockClicks();
    }

    /**
     * CommonLoadingUtils is reached through getInstance, so its instance outlives a test; closing
     * it after every test keeps one test's open state out of the next.
     */
    @After
    public void closeLoading() {
        CommonLoadingUtils.getInstance().closeFunction();
    }

    /** The first row of the list whose text view shows a text starting so. */
    static View rowWith(RecyclerView list, int id, String start) {
        // Scans positions in order and returns the first match, so a short prefix such as 车位出售
        // picks whichever matching row comes first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(id)).getText().toString().startsWith(start)) return row;
        }
        // When no row matches, the test fails with the prefix in the message.
        throw new AssertionError("no row " + start);
    }

    private static boolean shown(View row, int id) {
        // True only for VISIBLE: INVISIBLE and GONE both count as hidden, and the parents'
        // visibility is not checked.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void confirmModifyAndCancelMyOffers() {
        TestSupport.login("13800000001");
        OrderActivity orders = open(OrderActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.rv_list);
        // The first tab must have loaded before switching to the sale tab, which has more than one
        // row.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        click(orders.findViewById(R.id.tv_sale));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 1);

        click(rowWith(list, R.id.tv_type_hire, "车位出售").findViewById(R.id.tv_modify));
        Intent modify = started(orders);
        assertEquals(PublishCarHireSaleActivity.class.getName(), modify.getComponent().getClassName());
        assertTrue(modify.getBooleanExtra("isModify", false));

        // Confirming a pending hire reloads the list; waiting for the rows again lets the reload
        // finish before the row, now 出租中, is checked for a hidden confirm button.
        click(rowWith(list, R.id.tv_type_hire, "车位出租-待确认").findViewById(R.id.tv_confirm));
        TestSupport.idleUntil(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        assertTrue(!shown(rowWith(list, R.id.tv_type_hire, "车位出租-出租中"), R.id.tv_confirm));

        click(rowWith(list, R.id.tv_type_hire, "车位出售-待出售").findViewById(R.id.tv_cancel));
        TestSupport.idleUntil(() -> "已取消发布".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAnswerForTheTabLeftIsNotShownInTheOtherTab() throws Exception {
        TestSupport.login("13800000001");
        OrderActivity orders = open(OrderActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        orders.findViewById(R.id.tv_sale).performClick();
        Thread.sleep(500); // the sale tab's answer is in and waits for the main looper
        TestSupport.unblockClicks();
        // The Runnable routeDown returns undoes it; running it in finally restores the route even
        // if a wait fails, so later tests find the route as before.
        Runnable up = SearchResultMainActivityTest.routeDown("Mine/getMyPrivateSpaceOrders");
        try {
            // The tap back to the hire tab comes while the sale answer still waits; once no call
            // is running, idling the looper hands the late sale answer to the screen.
            orders.findViewById(R.id.tv_hire).performClick();
            Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            TestSupport.idleUntil(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            up.run();
        }
        // The list stays empty: the late sale answer was not put into the hire tab, and the hire
        // request went to the route passed to routeDown.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void renewRefundAndTransferAMonthlyPass() {
        TestSupport.login("13800000001");
        CarYueZuListActivity passes = open(CarYueZuListActivity.class, new Intent());
        RecyclerView list = passes.findViewById(R.id.yuez_list);
        // The wait first checks that the list has an adapter at all, then that more than two
        // passes are listed.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // btn_3 renews the pass through CarYuePayActivity, passing the pass id, and btn_2 submits
        // a refund.
        click(rowWith(list, R.id.item_caryz_name, "金水花园").findViewById(R.id.btn_3));
        Intent renew = started(passes);
        assertEquals(CarYuePayActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("1", renew.getStringExtra("yueCarId"));

        click(rowWith(list, R.id.item_caryz_name, "金水花园").findViewById(R.id.btn_2));
        TestSupport.idleUntil(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));


        // a refunded pass can't be transferred: another user's pass in force goes to a third user
        TestSupport.login("13800000002");
        CarYueZuListActivity other = open(CarYueZuListActivity.class, new Intent());
        RecyclerView others = other.findViewById(R.id.yuez_list);
        TestSupport.idleUntil(() -> others.getAdapter() != null && others.getAdapter().getItemCount() > 0);
        // After the transfer succeeds the list reloads, and the transferred pass no longer shows
        // btn_1.
        click(rowWith(others, R.id.item_caryz_name, "东风苑").findViewById(R.id.btn_1));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("13800000003");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        TestSupport.idleUntil(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> others.getAdapter().getItemCount() > 0 && !shown(rowWith(others, R.id.item_caryz_name, "东风苑"), R.id.btn_1));
    }

    @Test
    public void orderButtonsPerTabAndStatus() {
        TestSupport.login("13800000002");
        OrderActivity screen = open(OrderActivity.class, new Intent());
        // A list of its own with a fresh adapter binds hand-made beans without any request; the
        // screen only serves as the Context.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        MyOrderAdapter adapter = new MyOrderAdapter();
        list.setAdapter(adapter);
        Gson gson = new Gson();
        // The fields every bean shares; each bean adds let_type, status and order_status, the
        // values the buttons depend on.
        String base = "\"title\":\"t\",\"park_space\":\"A\",\"park_type\":\"0\",\"price\":\"1\",\"cover\":\"\",";
        OrderBean renew = gson.fromJson("{" + base + "\"let_type\":\"1\",\"status\":\"1\",\"order_status\":\"5\"}", OrderBean.class);
        OrderBean done = gson.fromJson("{" + base + "\"let_type\":\"1\",\"status\":\"1\",\"order_status\":\"3\"}", OrderBean.class);
        OrderBean hireWaiting = gson.fromJson("{" + base + "\"let_type\":\"1\",\"status\":\"0\",\"order_status\":\"2\"}", OrderBean.class);
        OrderBean saleWaiting = gson.fromJson("{" + base + "\"let_type\":\"2\",\"status\":\"0\",\"order_status\":\"2\"}", OrderBean.class);

        // In the my_buy tab, order_status 5 shows confirm and order_status 3 does not.
        adapter.setOrderTabType("my_buy");
        adapter.setNewData(Arrays.asList(renew, done));
        assertTrue(shown(row(list, 0), R.id.tv_confirm) && !shown(row(list, 1), R.id.tv_confirm));
        // In out_sale_hire, a waiting hire (let_type 1, status 0) shows confirm, cancel and
        // modify, and a waiting sale (let_type 2) shows cancel without confirm. A done order shows
        // neither cancel nor modify.
        adapter.setOrderTabType("out_sale_hire");
        adapter.setNewData(Arrays.asList(hireWaiting, saleWaiting, done));
        assertTrue(shown(row(list, 0), R.id.tv_confirm) && shown(row(list, 0), R.id.tv_cancel) && shown(row(list, 0), R.id.tv_modify));
        assertTrue(!shown(row(list, 1), R.id.tv_confirm) && shown(row(list, 1), R.id.tv_cancel));
        assertTrue(!shown(row(list, 2), R.id.tv_cancel) && !shown(row(list, 2), R.id.tv_modify));

        // a row with a cover and a confirm button, then one without let type or cover in its holder
        OrderBean pictured = gson.fromJson("{" + base + "\"let_type\":\"1\",\"status\":\"0\",\"order_status\":\"2\",\"cover\":\""
                + TestSupport.backend().baseUrl() + "/img/ps1a.png\"}", OrderBean.class);
        // The pictured JSON repeats the cover key, and Gson's reflective parsing keeps the later
        // value, the image URL; the wait ends once the picture has loaded.
        adapter.setNewData(Arrays.asList(pictured));
        ImageView cover = row(list, 0).findViewById(R.id.iv_image);
        TestSupport.idleUntil(() -> cover.getDrawable() != null);
        // The next bean has no let_type or cover and is bound into the same holder; the old
        // picture must be gone, confirm hidden and the type text empty.
        adapter.setNewData(Arrays.asList(gson.fromJson("{" + base + "\"status\":\"1\",\"order_status\":\"2\"}", OrderBean.class)));
        View bare = row(list, 0);
        assertTrue(bare.findViewById(R.id.iv_image) == cover && cover.getDrawable() == null && !shown(bare, R.id.tv_confirm));
        assertEquals("", ((TextView) bare.findViewById(R.id.tv_type_hire)).getText().toString());
    }
}
