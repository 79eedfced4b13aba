package com.example.cn.sharing.welcome.view;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The loading overlay is hidden until a screen starts loading, covers it while loading and goes
 * away when the reply is in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    @Test
    public void showsOnlyWhileLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyLayout overlay = new EmptyLayout(activity, null);
        assertEquals(View.GONE, overlay.getVisibility());
        overlay.showLoading();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.isClickable());
        overlay.hideLoading();
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
