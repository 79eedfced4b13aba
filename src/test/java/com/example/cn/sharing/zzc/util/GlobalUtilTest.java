/*
 * Lays out a 300-pixel row in a Robolectric activity, with a fixed 200-pixel left TextView and a
 * wrapped, padded right one. It then checks the maximum width that GlobalUtil.setLeftWidth gives
 * the left view against GlobalUtil.getTextWidth of the right text.
 */
package com.example.cn.sharing.zzc.util;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** GlobalUtil's row sizing: the left text gives way so the right text fits. */
@RunWith(RobolectricTestRunner.class)
public class GlobalUtilTest {

    @Test
    public void leftTextGivesWayInsideTheParentsPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(50, 0, 50, 0);
        TextView left = new TextView(activity);
        TextView right = new TextView(activity);
        right.setText("12:30");
        right.setPadding(20, 0, 20, 0);
        row.addView(left, new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.addView(right, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(row, new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Runs the queued main-looper work so the row is laid out before setLeftWidth is called.
        shadowOf(activity.getMainLooper()).idle();

        GlobalUtil.setLeftWidth(row, left, right);
        shadowOf(activity.getMainLooper()).idle();
        // the row's content is 300 - 2 * 50 wide; the right text takes its width and its padding
        int rightWidth = GlobalUtil.getTextWidth("12:30", right.getPaint()) + 40;
        // For example, if "12:30" measures 30 pixels, the right view takes 70 and the left may be
        // at most 130.
        assertEquals(200 - rightWidth, left.getMaxWidth());
    }
}
