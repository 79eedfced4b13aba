/*
 * Opens the share-offer form of PersonalInfoActivity as a logged-in user and drives its weekday
 * and price pickers, each a GridView inside the latest dialog. openPicker clicks a form row and
 * returns that dialog's grid, tap clicks grid positions in the given order, and cell builds a cell
 * view from the adapter to read its text and colour. A picked cell has white text and an unpicked
 * one #2e2e2e, and confirm writes the result into the form.
 */
package com.example.cn.sharing.zzc.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.zzc.activity.PersonalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The share offer's weekday and price pickers: weekday taps toggle (several days), a price tap
 * picks one price, and confirm writes the picks into the form.
 */
@RunWith(RobolectricTestRunner.class)
public class DayAdapterTest {

    private PersonalInfoActivity activity;

    @Before
    public void setUp() {
        TestSupport.login("13800000031");
        activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    @Test
    public void weekdayTapsToggleAndConfirmJoinsThePicksInWeekOrder() {
        GridView grid = openPicker(R.id.userinfo_zl_week);
        // Taps 4, 0, 2 and 2: position 2 is tapped twice and ends unpicked, leaving 0 and 4
        // picked.
        tap(grid, 4, 0, 2, 2);
        assertEquals(Color.WHITE, cell(grid, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, cell(grid, 4).getCurrentTextColor());
        assertEquals(Color.parseColor("#2e2e2e"), cell(grid, 2).getCurrentTextColor());

        ShadowDialog.getLatestDialog().findViewById(R.id.pop_price_confim).performClick();
        // The picks are joined in grid order, 0 then 4, not in tap order, giving 周一,周五.
        assertEquals("周一,周五", ((TextView) activity.findViewById(R.id.userinfo_zl_week)).getText().toString());
    }

    @Test
    public void aPriceTapPicksOnlyThatPrice() {
        GridView grid = openPicker(R.id.userinfo_zl_rl2);
        // Taps 1 then 3; only 3 stays picked because a price tap replaces the earlier pick.
        tap(grid, 1, 3);
        assertEquals("6元/h", cell(grid, 3).getText().toString());
        assertEquals(Color.WHITE, cell(grid, 3).getCurrentTextColor());
        assertEquals(Color.parseColor("#2e2e2e"), cell(grid, 1).getCurrentTextColor());

        ShadowDialog.getLatestDialog().findViewById(R.id.pop_price_confim).performClick();
        // Confirm writes only the number: cell 3 shows 6元/h and the form gets 6.
        assertEquals("6", ((TextView) activity.findViewById(R.id.userinfo_zl_price)).getText().toString());
    }

    private GridView openPicker(int rowId) {
        activity.findViewById(rowId).performClick();
        // lets ButterKnife take clicks again (it re-enables them on the main looper)
        TestSupport.idleUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.pop_price_list);
    }

    private static void tap(GridView grid, int... positions) {
        for (int p : positions) {
            // The view is null and the id repeats the position, so the picker's item listener must
            // work from the position alone.
            grid.performItemClick(null, p, p);
        }
    }

    private static TextView cell(GridView grid, int position) {
        // Asks the adapter for a new view instead of reading a laid-out child, so text and colour
        // reflect the adapter's state without a relayout.
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }
}
