/*
 * Covers the first start and a returning start. On the first start, the privacy dialog is
 * confirmed, and the guide's last page shows the next button and consent row. Next starts
 * RegistActivity only once the box is ticked, which also clears the firstStart flag. A returning,
 * logged-in user with firstStart already false goes to the splash StartActivity, and after two
 * seconds to MainActivity.
 */
package com.example.cn.sharing.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.welcome.activity.StartActivity;
import com.example.cn.sharing.zzc.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A1: the first start (consent, guide, next) and a returning user's splash. */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void firstStartAsksConsentAndLeavesTheGuideOnlyWithTheBoxTicked() {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_dialog_bottom_submit).performClick();
        assertFalse(privacy.isShowing());
        // The default of true means a false result proves the dialog wrote the value.
        assertFalse(activity.getSharedPreferences("guideActivity", 0).getBoolean("allowPrivate", true));

        ((ViewPager) activity.findViewById(R.id.in_viewpager)).setCurrentItem(3, false);
        // Jumping to page index 3 without animation reaches the page that shows the next button.
        View next = activity.findViewById(R.id.bt_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_yinsi).getVisibility());
        next.performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // Without the ticked box, the tap starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cb_checkbox)).setChecked(true);
        next.performClick();
        assertEquals(RegistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // As above, the default of true means false proves the flag was written.
        assertFalse(activity.getSharedPreferences("guideActivity", 0).getBoolean("firstStart", true));
    }

    @Test
    public void returningUserGoesThroughTheSplashToTheMainTabs() {
        TestSupport.login("13800000001");
        // commit writes at once, so WelcomActivity reads the flag as false when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("guideActivity", 0).edit().putBoolean("firstStart", false).commit();
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Intent splash = shadowOf(welcome).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), splash.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, splash).setup().get();
        // Two seconds of looper time lets the splash run its delayed move to the main tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
