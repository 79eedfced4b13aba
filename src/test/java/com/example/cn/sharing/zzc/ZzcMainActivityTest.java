/*
 * Opens the map home screen as a logged-in user and checks its three lists against what the
 * backend returns. A known account fills the nearby, own and focus lists and hides both empty
 * views. A fresh random number instead sees both empty views, the "无" label and a link to
 * PersonalCarActivity. open() builds the activity and advances the main looper by 200 ms so that
 * delayed start-up work runs. opens() taps a view and reports which activity that tap started.
 */
package com.example.cn.sharing.zzc;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.home.MessageActivity;
import com.example.cn.sharing.mineui.activity.PersonalActivity;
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

/** G1: the map home shows its lists (or their empty states) and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ZzcMainActivityTest {

    private static ZzcMainActivity open() {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when it returns.
        ZzcMainActivity home = Robolectric.buildActivity(ZzcMainActivity.class, new Intent()).setup().get();
        // idleFor moves the looper clock forward 200 ms and runs every main-thread task posted
        // with a delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    private static String opens(ZzcMainActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is removed as it is read, so each call sees only what its own tap
        // started. If the tap started nothing, this line throws a NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsAndEntries() {
        TestSupport.login("13800000001");
        ZzcMainActivity home = open();
        RecyclerView near = home.findViewById(R.id.rv_list_part);
        RecyclerView own = home.findViewById(R.id.rl_list);
        RecyclerView focus = home.findViewById(R.id.zzc_home_list);
        // Waits for the backend replies: exactly 12 nearby rows and 1 focus row for this account,
        // and at least one row of its own.
        TestSupport.idleUntil(() -> near.getAdapter().getItemCount() == 12 && own.getAdapter().getItemCount() > 0
                && focus.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.zzc_no_focus).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_empty).getVisibility());

        assertEquals(PersonalActivity.class.getName(), opens(home, R.id.zzc_main_me));
        assertEquals(MessageActivity.class.getName(), opens(home, R.id.zzc_main_message));
        assertEquals(PersonalCarActivity.class.getName(), opens(home, R.id.zzc_personal_car));
        assertEquals(ZzcStopCarActivity.class.getName(), opens(home, R.id.zzc_stop_car));
        // This tap starts no activity. It only hides the panel, so the check is on the panel's
        // visibility.
        home.findViewById(R.id.view_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.zzc_main_panel).getVisibility());
    }

    @Test
    public void newUserSeesTheEmptyStates() {
        // For a non-negative nanoTime the suffix is in 1000..9999. For example, a remainder of 234
        // gives 13710001234, which is most likely a number with no data yet.
        TestSupport.login("1371000" + (1000 + System.nanoTime() % 9000));
        ZzcMainActivity home = open();
        TestSupport.idleUntil(() -> home.findViewById(R.id.zzc_no_focus).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("无", ((TextView) home.findViewById(R.id.zzc_home_wu)).getText().toString());
        // performClick returns true only if a click listener ran, so this also checks that the
        // empty-focus link is wired.
        assertTrue(home.findViewById(R.id.zzc_to_focus).performClick());
        assertEquals(PersonalCarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
