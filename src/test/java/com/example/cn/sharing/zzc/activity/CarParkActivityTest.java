/*
 * Opens CarParkActivity for a community at fixed coordinates and checks its title, address,
 * sections, the "more" link of the month section and the helper phone dialog. A second test flips
 * the owner's shared space through the backend and shows that the share section follows it after a
 * pause and resume. A third test destroys the page while its request is still queued behind a held
 * call, then lets everything finish. open() and reload() treat a filled title as the sign that the
 * details have arrived.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B5: the car park page, its sections, "more" and the helper's phone; a hidden section comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CarParkActivityTest {

    private static ActivityController<CarParkActivity> open(String community) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarParkActivity.class)
                .putExtra("community", community).putExtra("lon", "113.6325").putExtra("lat", "34.7590");
        final ActivityController<CarParkActivity> page = Robolectric.buildActivity(CarParkActivity.class, intent).setup();
        // The title stays empty until the details reply is shown, so this wait marks the page as
        // loaded.
        TestSupport.idleUntil(() -> page.get().tvTitle.getText().length() > 0);
        SearchResultMainActivityTest.frames();
        return page;
    }

    @Test
    public void pageShowsItsSectionsOpensMoreAndCallsTheHelper() {
        TestSupport.login("13800000003");
        CarParkActivity page = open("1").get();
        assertEquals("金水花园停车场", page.tvTitle.getText().toString());
        assertEquals("地下两层,24小时开放    0.00km", page.tvAddress.getText().toString());
        assertEquals(3, page.rvDarkLight.getAdapter().getItemCount());
        for (View section : new View[]{page.llTransPark, page.llSharePark, page.llMonthDay, page.llDayDay, page.llNightDay}) {
            assertEquals(View.VISIBLE, section.getVisibility());
        }
        // The month adapter holds 3 spaces. The last laid-out child of the list is the "more"
        // footer, not one of them.
        assertEquals(3, ((BaseQuickAdapter) page.rvMonth.getAdapter()).getData().size());

        RecyclerView month = page.rvMonth;
        View more = month.getChildAt(month.getChildCount() - 1).findViewById(R.id.tv_text_type);
        ((View) more.getParent()).performClick(); // the "more" footer of the month section
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(CarMonthActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3", list.getStringExtra("type"));
        assertEquals("1", list.getStringExtra("community"));

        page.ll_helper.performClick();
        SearchResultMainActivityTest.frames(); // lets ButterKnife take clicks again
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：13900000001", ((TextView) call.findViewById(R.id.tv_message)).getText().toString());
        // The dialog's confirm starts ACTION_DIAL, which only opens the dialer with the helper's
        // number.
        call.findViewById(R.id.tv_ok).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000001"), dial.getData());
    }

    @Test
    public void aSectionHiddenWhileEmptyShowsAgainOnResumeOnceItHasSpaces() {
        // the owner of the closed shared space in 中原新城停车场 (offer 10)
        RegisterBean owner = TestSupport.login("13800000002");
        ActivityController<CarParkActivity> page = open("4");
        // Another run may have left offer 10 open, so the test first closes it to start from a
        // known state.
        if (page.get().llSharePark.getVisibility() == View.VISIBLE) {
            toggleOffer(owner);
            reload(page);
        }
        assertEquals(View.GONE, page.get().llSharePark.getVisibility());
        // Each toggle flips the offer, so this one reopens it, and the test ends with the offer
        // open.
        toggleOffer(owner);
        reload(page);
        assertEquals(View.VISIBLE, page.get().llSharePark.getVisibility());
    }

    @Test
    public void leavingBeforeTheDetailsArriveIsQuiet() throws Exception {
        TestSupport.login("13800000003");
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // a request that gets no answer holds the client's only slot, so the page's request waits
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // With only one request allowed, the page's details request stays queued behind the
            // held call.
            d.setMaxRequests(1);
            OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                    .url("http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/").tag("held").build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                        }
                    });
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarParkActivity.class).putExtra("community", "1");
            // The page is built and destroyed while its request is still waiting.
            Robolectric.buildActivity(CarParkActivity.class, intent).setup().pause().stop().destroy();
            // Cancelling the held call frees the slot, so the page's queued request runs after the
            // page is gone.
            OkHttpUtils.getInstance().cancelTag("held");
        } finally {
            // Restores 64, OkHttp's default, even when a step above throws.
            d.setMaxRequests(64);
        }
        // Waits until every call has finished, then drains the main looper. Any callback aimed at
        // the destroyed page therefore runs inside this test, and an exception there fails it.
        TestSupport.idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The owner opens or closes the shared space, as the switch of CarManagerActivity does. */
    private static void toggleOffer(RegisterBean owner) {
        Map<String, String> params = new HashMap<>();
        params.put("id", owner.id);
        params.put("token", owner.token);
        // Park 10 is the owner's shared space in community 4.
        params.put("park_id", "10");
        final boolean[] done = new boolean[1];
        OkHttpUtils.post(CommonUrl.updateUserCommunityPark).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only success sets the flag. A failed request leaves the wait below unanswered.
                done[0] = true;
            }
        });
        TestSupport.idleUntil(() -> done[0]);
    }

    private static void reload(ActivityController<CarParkActivity> page) {
        // Clearing the title lets the wait below tell when the fresh reply has arrived after the
        // pause and resume.
        page.get().tvTitle.setText("");
        page.pause().resume();
        TestSupport.idleUntil(() -> page.get().tvTitle.getText().length() > 0);
    }
}
