/*
 * Robolectric tests for two place pickers. Each test logs a user in, opens the calling screen and
 * waits for its first backend data. It then taps the screen's search view to capture the picker
 * intent, opens the picker with that intent and picks a place. Finally it checks result code 1000
 * and the SearchBean extra, hands the result back to the caller and waits for the caller's text to
 * follow the picked place.
 */
package com.example.cn.sharing.amap.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.amap.model.SearchBean;
import com.example.cn.sharing.zzc.activity.PersonalCarActivity;
import com.example.cn.sharing.zzc.activity.ZzcStopCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G4: each place picker returns the picked place to the screen whose search opened it. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickersTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Running 200 ms of the main looper lets posts delayed during startup run before the test
        // reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /** Taps the caller's search view and answers the picker's intent. */
    private static Intent search(Activity caller, int id) {
        // Idling lets the click handler run. The intent returned is the one passed to
        // startActivityForResult, so the picker starts as the caller started it.
        caller.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(caller).getNextStartedActivityForResult().intent;
    }

    private static SearchBean picked(Activity caller, Intent pick, Activity picker) {
        // The test waits until the picker finishes, since the pick may complete after background
        // requests answer.
        TestSupport.idleUntil(picker::isFinishing);
        assertEquals(1000, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        // receiveResult delivers the picker's result to the caller's onActivityResult under the
        // same request intent.
        shadowOf(caller).receiveResult(pick, 1000, data);
        return (SearchBean) data.getSerializableExtra("SearchBean");
    }

    @Test
    public void poiPickerMovesTheStopCarSearch() {
        // Logging in first saves a user, so the screen's requests run as that user.
        TestSupport.login("13800000003");
        ZzcStopCarActivity stop = open(ZzcStopCarActivity.class, new Intent());
        TextView name = stop.findViewById(R.id.tv_stop_name);
        // Waiting for the first car-park name makes the later change to a different name
        // observable.
        TestSupport.idleUntil(() -> name.length() > 0);
        Intent pick = search(stop, R.id.ll_search);
        SearchActivity picker = open(SearchActivity.class, pick);
        ((EditText) picker.findViewById(R.id.et_search)).setText("二七广场");
        ListView results = picker.findViewById(R.id.lv_search);
        TestSupport.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // A null view with position 0 clicks the first search result.
        results.performItemClick(null, 0, 0);

        SearchBean place = picked(stop, pick, picker);
        assertEquals("二七广场", place.name);
        // The latitude comes from the backend's answer; the 0.001 tolerance absorbs floating-point
        // error.
        assertEquals(34.754, place.lat, 0.001);
        TestSupport.idleUntil(() -> "紫荆山公寓停车场".equals(name.getText().toString()));
    }

    @Test
    public void historyPickerMovesThePrivateShareSearch() {
        TestSupport.login("13800000003");
        PersonalCarActivity car = open(PersonalCarActivity.class, new Intent());
        TextView distance = car.findViewById(R.id.commm_item_price);
        TestSupport.idleUntil(() -> distance.length() > 0);
        Intent pick = search(car, R.id.zzc_search);
        com.example.cn.sharing.zzc.search.SearchActivity picker = open(com.example.cn.sharing.zzc.search.SearchActivity.class, pick);
        EditText edit = picker.findViewById(R.id.search_edit);
        edit.setText("碧沙岗公园");
        // The search editor action both runs the search and records the text in the history list.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView history = picker.findViewById(R.id.history_search_recycler);
        // A manual measure and layout creates the rows; before that,
        // findViewHolderForAdapterPosition returns null.
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1080, history.getMeasuredHeight());
        // The tap goes to the name inside the first history row, where the pick is handled.
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();

        SearchBean place = picked(car, pick, picker);
        assertEquals("碧沙岗公园", place.name);
        // the spaces now lie around the picked place: the nearest is under a kilometre away
        TestSupport.idleUntil(() -> distance.getText().toString().matches("0\\.\\d+km"));
        // The first space's name must be filled in once the list is reloaded around the picked
        // place.
        assertTrue(((TextView) car.findViewById(R.id.tv_good_name)).getText().length() > 0);
    }
}
