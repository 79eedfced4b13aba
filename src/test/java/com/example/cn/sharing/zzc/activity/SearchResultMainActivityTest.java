/*
 * Robolectric tests for SearchResultMainActivity, opened with a longitude, latitude and "from"
 * extra. Before each test, setup logs in, launches the activity and waits until the first page of
 * 5 rows has arrived. pullUp fakes a user's upward drag at the list's end to ask for the next
 * page. routeDown removes one API route from the backend's route map by reflection so that
 * requests to it fail, and returns a Runnable that puts the route back. The tests check paging
 * order and its end, recovery after a failed page, and where a row and each of its buttons lead.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.zzc.entity.SearchResultMainBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B3: car parks near a point, paged, nearest first; B4: a row and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchResultMainActivityTest {

    private SearchResultMainActivity activity;
    private RecyclerView list;

    @Before
    public void openResults() {
        // Logging in comes before the activity is built, so the launch request and the owner-check
        // branch tested below both see this account.
        TestSupport.login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultMainActivity.class)
                .putExtra("lon", 113.665).putExtra("lat", 34.754).putExtra("from", "search");
        activity = Robolectric.buildActivity(SearchResultMainActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_list);
        // The row counts 5, 10 and 12 show the paging pattern: two full pages of 5, a third page
        // of 2, then an empty fourth page.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        frames();
    }

    static void frames() {
        // The main looper is paused under Robolectric, so this advances its clock by 100 ms to run
        // posted layout and animation work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the list to its end and pulls it up, as a user asks for more. */
    static void pullUp(View refreshLayout, RecyclerView list) {
        // The offset is far past any list height; the scroll is clamped at the end, which is where
        // a pull-up counts as load-more.
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        // The drag starts at the layout's centre and moves 200 px up before release; all three
        // events share time t.
        int x = refreshLayout.getWidth() / 2, y = refreshLayout.getHeight() / 2;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 200, 0));
        frames();
    }

    @Test
    public void pagesLoadNearestFirstUntilAnEmptyPageEndsThem() {
        assertEquals("搜索结果", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View refresh = activity.findViewById(R.id.refreshLayout);
        pullUp(refresh, list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(refresh, list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        pullUp(refresh, list);
        // The footer is taken as the refresh layout's last child, whose text changes once no more
        // data is expected.
        final TextView footer = (TextView) ((ViewGroup) refresh).getChildAt(((ViewGroup) refresh).getChildCount() - 1);
        TestSupport.idleUntil(() -> "没有更多数据了".equals(footer.getText().toString()));
        // the empty fourth page ended the paging: pulling again asks for nothing
        pullUp(refresh, list);
        assertEquals("没有更多数据了", footer.getText().toString());
        // Four pages were requested (three with rows plus the empty one), so the fifth pull did
        // not advance mPage.
        assertEquals(4, activity.mPage);
        assertEquals(12, list.getAdapter().getItemCount());

        List<SearchResultMainBean> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        assertEquals("紫荆山公寓停车场", rows.get(0).getName());
        // Each distance is parsed as a double and must be no smaller than the one before it,
        // across page boundaries too.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Double.parseDouble(rows.get(i - 1).getDistance()) <= Double.parseDouble(rows.get(i).getDistance()));
        }
    }

    /** Takes the stand-in's route of that API path away (it answers 404 then); the Runnable puts it back. */
    @SuppressWarnings("unchecked")
    static Runnable routeDown(String path) throws Exception {
        // The routes field is private, so reflection opens it on the instance returned by
        // TestSupport.backend().
        Field field = BackendServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) field.get(TestSupport.backend());
        // remove returns the existing handler, which is kept so the Runnable can restore that
        // exact entry.
        Object route = routes.remove(path);
        return () -> routes.put(path, route);
    }

    @Test
    public void aFailedPageEndsItsLoadingWithAMessageAndIsAskedAgain() throws Exception {
        View refresh = activity.findViewById(R.id.refreshLayout);
        Runnable up = routeDown("Index/getCommunityByKeywords");
        // The finally block restores the route even if the toast wait fails, so the retry below
        // reaches a working endpoint.
        try {
            pullUp(refresh, list);
            TestSupport.idleUntil(() -> "服务器异常(404)".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            up.run();
        }
        pullUp(refresh, list);
        // Reaching 10 rows, not 15, shows the failed page was requested again rather than skipped.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void rowAndItsButtonsOpenTheirScreens() {
        View row = list.getChildAt(0);
        // Each entry pairs a button id with the activity class its click must start.
        Object[][] clicks = {{R.id.ll_yuezu, CarYuePayActivity.class}, {R.id.ll_yezu, CarYuePayActivity.class},
                {R.id.tv_yuyue, CarParkActivity.class}, {R.id.ll_sirengongxiang, PersonalCarActivity.class},
                // property fee: this user's owner check is still waiting, so it leads to the verification
                {R.id.tv_wuyejiaofei, RenzActivity.class}};
        // the sublet and day rows are no buttons: a tap on them is the card's
        assertTrue(!row.findViewById(R.id.ll_zhuanzu).hasOnClickListeners() && !row.findViewById(R.id.ll_rizuche).hasOnClickListeners());
        row.performClick();
        // A tap on the row itself opens CarParkActivity, carrying the community id and the
        // longitude as strings.
        Intent park = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarParkActivity.class.getName(), park.getComponent().getClassName());
        assertEquals("5", park.getStringExtra("community"));
        assertEquals("113.665", park.getStringExtra("lon"));
        for (Object[] c : clicks) {
            // Some rows hide some buttons, so each button is taken from the first row that shows
            // it.
            View button = findRowWith((Integer) c[0]);
            button.performClick();
            // The wait covers clicks that start their screen only after a request;
            // getNextStartedActivity then consumes the intent, so each loop iteration checks a
            // fresh one.
            TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(((Class<?>) c[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private View findRowWith(int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v.getVisibility() == View.VISIBLE) return v;
        }
        // The message gives the numeric resource id of the button that no row showed.
        throw new AssertionError("no row shows " + id);
    }
}
