/*
 * Drives the main tab screen under Robolectric. A saved user with an empty id is treated as logged
 * out, so tapping the fourth tab starts RegistActivity and leaves the first tab selected. After a
 * real login, each tab tap switches both the selected icon and the visible fragment. The first
 * back press shows a toast and the second finishes the screen. The click helper drains the main
 * looper after each tap so that the following tap is accepted.
 */
package com.example.cn.sharing.zzc;

import android.os.Looper;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.activity.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5: the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /**
     * Taps the view with that id inside the given activity, then runs the main looper until it is
     * idle.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchMineNeedsLoginAndBackTwiceLeaves() {
        // logged out as RegistActivity and the logout leave it: a stored user without id
        RegisterBean user = TestSupport.login("13800000001");
        // Clearing only the id keeps the rest of the login. The change counts only once it is
        // saved again, so it is saved before the activity is built.
        user.id = "";
        CommonUserHelper.saveUserData(user);
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(loggedOut.ivImage1.isSelected());
        click(loggedOut, R.id.rl_4);
        // getNextStartedActivity removes the intent it returns, so a later check sees only
        // activities started after this one.
        assertEquals(RegistActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.ivImage1.isSelected());

        TestSupport.login("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.rl_2);
        assertTrue(activity.ivImage2.isSelected() && activity.fragmentList.get(1).isVisible());
        click(activity, R.id.rl_4);
        // The fourth tab shows fragmentList index 2, and index 1 from the second tab must be
        // hidden again.
        assertTrue(activity.ivImage4.isSelected() && activity.fragmentList.get(2).isVisible());
        assertFalse(activity.fragmentList.get(1).isVisible());
        click(activity, R.id.rl_1);
        assertTrue(activity.ivImage1.isSelected() && activity.fragmentList.get(0).isVisible());

        // One back press only shows the toast and keeps the activity. A second press straight
        // after it finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
