/*
 * Drives two booking screens end to end under Robolectric for a freshly logged-in user whose car
 * was added through the app's own HTTP client. On the stop-car screen the user steps to the next
 * car park, books it and cancels the order; on the private-share screen the user follows a car
 * park, opens its booking list and extends and then cancels a booking made in the test. The
 * helpers share no state; both tests depend on the setup having registered PLATE first. Server
 * replies are awaited through TestSupport.idleUntil conditions on what the screen shows or toasts.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.ChangeDateForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** G3: the stop-car and private-share screens load their car parks and act on an order. */
@RunWith(RobolectricTestRunner.class)
public class StopCarAndPrivateShareTest {

    /**
     * Plate registered in setup; the stop-car order and the shared-space booking must both show
     * this value, so the assertions only hold if every use refers to it.
     */
    private static final String PLATE = "豫A3J777";

    /** A new user with a car (set up through the app's client). */
    @Before
    public void newUserWithACar() {
        // Derives the phone number from the clock so each run logs in a new user: for a
        // non-negative nanoTime, nanoTime % 9000 is 0 to 8999, so 1000 plus it is a four-digit
        // tail, e.g. 1000 + 4321 = 5321.
        TestSupport.login("1372000" + (1000 + System.nanoTime() % 9000));
        // Runs after login because call reads the id and token of the logged-in user.
        call(CommonUrl.URL_ADD_CAR, "number", PLATE);
    }

    /**
     * Sends keyValues as alternating name and value pairs, together with the user's id and token,
     * and returns only after the client reports success; an odd count throws
     * ArrayIndexOutOfBoundsException at keyValues[i + 1].
     */
    private static void call(String url, String... keyValues) {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        // One-element array so the anonymous callback can pass its reply out; null means no reply
        // has arrived yet.
        final Object[] reply = new Object[1];
        OkhttpCommonClient.sentPostRequest(url, params, new OkhttpCommonCallBack(String.class) {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o;
            }

            @Override
            public void onFaile(Object o) {
                // A failed request fails the test with the URL as the message instead of leaving
                // reply null.
                throw new AssertionError(url);
            }
        });
        // Only a non-null success reply ends this wait.
        TestSupport.idleUntil(() -> reply[0] != null);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the 200 ms idle then runs
        // main-looper work posted in that time so the first loads begin.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void stopCarBooksTheNextCarParkAndCancels() {
        ZzcStopCarActivity stop = open(ZzcStopCarActivity.class, new Intent());
        // Waits for the map panel and for tv_top to end with position/total at the first of 12
        // parks.
        TestSupport.idleUntil(() -> shown(stop, R.id.ll_stop_car_map) && text(stop, R.id.tv_top).endsWith("1/12"));
        // This row steps to the next park, so the counter reads 2/12 and park holds the name the
        // order must show later.
        click(stop, R.id.ll_time_top);
        String park = text(stop, R.id.tv_stop_name);
        assertEquals("换一个 2/12", text(stop, R.id.tv_top));

        click(stop, R.id.tv_add_order);
        // Booking opens an AlertDialog list, and its item 0 is clicked to confirm before the order
        // panel replaces the map.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestSupport.idleUntil(() -> shown(stop, R.id.ll_car_hava_order));
        assertEquals(park, text(stop, R.id.tv_order_good_name));
        assertEquals(PLATE, text(stop, R.id.tv_order_car_number));

        // Cancelling brings the map panel back and reports through a toast.
        click(stop, R.id.ll_cancel_order);
        TestSupport.idleUntil(() -> shown(stop, R.id.ll_stop_car_map));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateShareFollowsBooksAndActsOnTheBooking() {
        // a shared space booked for the day after tomorrow
        call(CommonUrl.addCommunityOrder, "park", "2", "car_number", PLATE, "weeks", ChangeDateForm.addNetDay(2, System.currentTimeMillis()));
        // searchId 1 opens the car park of the booking made just above, so its progress panel
        // zzc_progress_ll should become visible.
        PersonalCarActivity car = open(PersonalCarActivity.class, new Intent().putExtra("searchId", "1"));
        TestSupport.idleUntil(() -> "金水花园停车场".equals(text(car, R.id.tv_good_name)) && shown(car, R.id.zzc_progress_ll));
        assertEquals("关注", text(car, R.id.tv_guanzhu));
        // The follow button flips its label from 关注 to 已关注 once the server answers.
        click(car, R.id.ll_guanzhu);
        TestSupport.idleUntil(() -> "已关注".equals(text(car, R.id.tv_guanzhu)));
        click(car, R.id.ll_yuyue);
        // The booking button starts YueListActivity for the same community id rather than booking
        // on this screen.
        Intent book = shadowOf(car).getNextStartedActivity();
        assertEquals(YueListActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1", book.getStringExtra("community"));

        // Opening the progress panel shows the booked car's details and the cancel button, with
        // the booking's plate.
        click(car, R.id.zzc_progress);
        assertEquals(true, shown(car, R.id.zzc_pcar_info) && shown(car, R.id.zzc_pcar_cancel));
        assertEquals(PLATE, text(car, R.id.zzc_personal_carP));
        // The extension is confirmed only by its toast.
        click(car, R.id.zzc_yans_ll);
        TestSupport.idleUntil(() -> "已延时".equals(ShadowToast.getTextOfLatestToast()));
        click(car, R.id.comment_cancel);
        // A cancelled booking hides the progress panel and shows ll_main again.
        TestSupport.idleUntil(() -> !shown(car, R.id.zzc_progress_ll) && shown(car, R.id.ll_main));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
    }
}
