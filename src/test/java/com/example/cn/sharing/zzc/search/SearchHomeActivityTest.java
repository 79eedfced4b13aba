/*
 * Types a place into SearchHomeActivity, waits for its tip list to fill and clicks the first tip.
 * One test checks that a tip with a point opens SearchResultMainActivity at that point and adds
 * one history entry; the other clears the tip's point by reflection and checks that nothing
 * starts. TestSupport.backend() runs before each test.
 */
package com.example.cn.sharing.zzc.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.zzc.activity.SearchResultMainActivity;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** B3: typing a place shows tips; a picked tip lists the car parks near it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void pickedTipOpensTheResultsAtItsPointAndIsKeptInTheHistory() {
        // The from extra must be passed on to the results intent unchanged.
        Intent fromHome = new Intent().putExtra("from", "search");
        SearchHomeActivity activity = Robolectric.buildActivity(SearchHomeActivity.class, fromHome).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("二七广场");
        final RecyclerView tips = activity.findViewById(R.id.rv_search_list);
        TestSupport.idleUntil(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_contain).getVisibility());
        // Lets the list lay out its rows so child 0 is a row that can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        tips.getChildAt(0).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultMainActivity.class.getName(), results.getComponent().getClassName());
        // Coordinates are compared within 0.001 degree, so small differences in the tip's point
        // still pass.
        assertEquals(113.665, results.getDoubleExtra("lon", 0), 0.001);
        assertEquals(34.754, results.getDoubleExtra("lat", 0), 0.001);
        assertEquals("search", results.getStringExtra("from"));
        RecyclerView history = activity.findViewById(R.id.history_search_recycler);
        // History holds just this pick, which requires it to start empty.
        assertEquals(1, history.getAdapter().getItemCount());
    }

    /** A tip without a point (a keyword or category suggestion) is no place to go to. */
    @Test
    public void aTipWithoutAPointOpensNothing() throws Exception {
        SearchHomeActivity activity = Robolectric.buildActivity(SearchHomeActivity.class, new Intent().putExtra("from", "search")).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("二七广场");
        final RecyclerView tips = activity.findViewById(R.id.rv_search_list);
        TestSupport.idleUntil(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Clears the private point field of the first data item, the one bound to child 0, by
        // reflection.
        Field point = Tip.class.getDeclaredField("point");
        point.setAccessible(true);
        point.set(((BaseQuickAdapter) tips.getAdapter()).getData().get(0), null);
        tips.getChildAt(0).performClick();
        // Nothing is started for a tip whose point is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
