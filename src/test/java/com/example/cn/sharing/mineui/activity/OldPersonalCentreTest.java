/*
 * Walks the old personal centre as a logged-in user. It checks the nickname and opens the old
 * order list, then taps a rated order, which opens its evaluation page, and a running temporary
 * parking, which opens the stop-car screen. That screen drives out and goes on to payment, which
 * ends on PayFaileActivity. A second test binds OrderOldAdapter rows of different types into one
 * recycled view, to check that each position sets its own star and address visibility.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.amap.model.StopOrderBean;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.mineui.adapter.OrderOldAdapter;
import com.example.cn.sharing.zzc.activity.WebViewActivity;
import com.example.cn.sharing.zzc.activity.ZzcStopCarActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2: the old personal centre and its old orders, each order opening the screen of its type and status. */
@RunWith(RobolectricTestRunner.class)
public class OldPersonalCentreTest {

    /** Taps the row of an order and answers the screen it starts. */
    private static Intent tapOrder(OrderOldActivity orders, String id) {
        // Finds the row by order id instead of position, so the test does not depend on the
        // server's ordering.
        ListView list = orders.findViewById(R.id.lv_order);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((StopOrderBean) list.getAdapter().getItem(i)).id)) {
                // No row view is passed; the position and id are both the row index.
                list.performItemClick(null, i, i);
                return shadowOf(orders).getNextStartedActivity();
            }
        }
        // Fails the test with the id that no row carried.
        throw new AssertionError("no order " + id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameOrdersRatingAndStopCar() {
        TestSupport.login("13800000001");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, new Intent()).setup().get();
        TextView nick = personal.findViewById(R.id.tv_nick);
        TestSupport.idleUntil(() -> nick.getText().length() > 0);
        assertEquals("周先生", nick.getText().toString());
        click(personal.findViewById(R.id.tv_dingdan));
        Intent toOrders = shadowOf(personal).getNextStartedActivity();
        // Closes the loading dialog the centre opened, before the next screen is built.
        CommonLoadingUtils.getInstance().closeFunction();

        OrderOldActivity orders = Robolectric.buildActivity(OrderOldActivity.class, toOrders).setup().get();
        ListView list = orders.findViewById(R.id.lv_order);
        // The adapter is set only once data arrives, so it is checked for null before counting.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        // an ended order that the user has rated: the rating given
        Intent rating = tapOrder(orders, "2");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, rating).setup().get();
        // The rated order opens the evaluation page for order 2.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/h5/evaluate.html?webview=evaluateF&orderId=2"));

        // a temporary parking running for an hour: the stop-car screen with its real time
        Intent stop = tapOrder(orders, "3");
        assertEquals(ZzcStopCarActivity.class.getName(), stop.getComponent().getClassName());
        // The elapsed time is passed in seconds; 3500 leaves slack under the hour the order has
        // been running.
        assertTrue(Long.parseLong(stop.getStringExtra("times")) >= 3500);
        CommonLoadingUtils.getInstance().closeFunction();
        ZzcStopCarActivity stopCar = Robolectric.buildActivity(ZzcStopCarActivity.class, stop).setup().get();
        TextView time = stopCar.findViewById(R.id.tv_order_start_times);
        // An hour's run shows as hours and minutes beginning "1:0".
        assertTrue(time.getText().toString().startsWith("1:0"));

        // drive out, then the fee: the payment is made and not paid here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView goOut = stopCar.findViewById(R.id.btn_go_out);
        TextView loaded = stopCar.findViewById(R.id.tv_order_good_name);
        TestSupport.idleUntil(() -> loaded.length() > 0);
        // The first tap drives out, and the button then turns into a pay button with the fee; the
        // second tap pays.
        click(goOut);
        TestSupport.idleUntil(() -> goOut.getText().toString().startsWith("去支付 ¥"));
        click(goOut);
        TestSupport.idleUntil(() -> shadowOf(stopCar).peekNextStartedActivity() != null);
        assertEquals(PayFaileActivity.class.getName(), shadowOf(stopCar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecycledRowShowsItsOwnStarsAndAddress() {
        Gson gson = new Gson();
        // Every field but type is shared, so differences between rows come only from the order
        // type.
        String base = "\"order_status\":\"2\",\"score\":\"4\",\"amount\":\"5\",\"community\":\"c\",\"park\":\"p\",\"car_number\":\"豫A1\"";
        StopOrderBean owner = gson.fromJson("{\"type\":\"1\"," + base + "}", StopOrderBean.class);
        StopOrderBean carOwner = gson.fromJson("{\"type\":\"2\"," + base + "}", StopOrderBean.class);
        StopOrderBean lot = gson.fromJson("{\"type\":\"3\"," + base + "}", StopOrderBean.class);
        // The adapter needs only a context, so a bare Activity stands in.
        OrderOldAdapter adapter = new OrderOldAdapter(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // A type-3 row comes first and last, with types 1 and 2 between, so state left by other
        // types lands on the same view.
        adapter.setData(Arrays.asList(lot, owner, carOwner, lot));
        // One view is created for position 0 and then passed back as convertView for every later
        // position.
        View row = adapter.getView(0, null, null);
        // After the type-3 row, the type-1 row must show its stars again.
        assertEquals(View.VISIBLE, adapter.getView(1, row, null).findViewById(R.id.item_order_starll).getVisibility());
        // The same recycled row still shows its text view after being bound to type 1.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_order_txt).getVisibility());
        adapter.getView(2, row, null);
        // Binding type 3 again after type 2 checks the address is shown again, filled from
        // car_number.
        TextView address = adapter.getView(3, row, null).findViewById(R.id.tv_address);
        assertEquals(View.VISIBLE, address.getVisibility());
        assertEquals("豫A1", address.getText().toString());
    }
}
