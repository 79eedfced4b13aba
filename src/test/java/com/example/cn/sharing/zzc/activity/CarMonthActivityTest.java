/*
 * Checks the car-park list screens. CarMonthActivity with type 3 loads 5 rows, one pull-up adds a
 * sixth, and a further pull-up brings an empty page that shows the end footer. A pause and resume
 * then restarts from the first page, so paging works again. CarShareActivity with type 2 lists
 * sublet offers, and the price button of the first one starts EmptyPayActivity with type
 * "zhuanzu". The qualifiers set a 360 × 1600 dp screen for every test in the class.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B6: the paged month / day / night list and the share / sublet list of a car park. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CarMonthActivityTest {

    @Test
    public void monthListPagesAndSubletListBuys() {
        TestSupport.login("13800000003");
        Intent month = new Intent(RuntimeEnvironment.getApplication(), CarMonthActivity.class).putExtra("type", "3").putExtra("community", "1");
        ActivityController<CarMonthActivity> controller = Robolectric.buildActivity(CarMonthActivity.class, month).setup();
        final CarMonthActivity months = controller.get();
        assertEquals("月租车位", months.tvTitle.getText().toString());
        final RecyclerView list = months.rvList;
        // The first page has 5 rows and the second page adds exactly one.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        SearchResultMainActivityTest.frames();
        SearchResultMainActivityTest.pullUp(months.refreshLayout, list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // the empty third page ends the paging; back from a payment the list pages again
        SearchResultMainActivityTest.pullUp(months.refreshLayout, list);
        // The footer is the refresh layout's second child, and its text shows that paging has
        // ended.
        TextView footer = (TextView) months.refreshLayout.getChildAt(1);
        TestSupport.idleUntil(() -> "没有更多数据了".equals(footer.getText().toString()));
        // Pause and resume reload the list from page one. The count drops back to 5, and a pull-up
        // then pages again to 6 instead of staying at the end.
        controller.pause().resume();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        SearchResultMainActivityTest.frames();
        SearchResultMainActivityTest.pullUp(months.refreshLayout, list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);

        Intent sublet = new Intent(RuntimeEnvironment.getApplication(), CarShareActivity.class).putExtra("type", "2").putExtra("community", "1");
        CarShareActivity shares = Robolectric.buildActivity(CarShareActivity.class, sublet).setup().get();
        assertEquals("转租车位", shares.tvTitle.getText().toString());
        final RecyclerView offers = shares.rvList;
        // other tests may publish or close sublets of this car park on the shared stand-in
        TestSupport.idleUntil(() -> offers.getAdapter().getItemCount() > 0);
        SearchResultMainActivityTest.frames();
        // getChildAt(0) is the first laid-out row. Its price button starts the pay screen
        // directly.
        offers.getChildAt(0).findViewById(R.id.tv_price_btn).performClick();
        Intent pay = shadowOf(shares).getNextStartedActivity();
        assertEquals(EmptyPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("zhuanzu", pay.getStringExtra("type"));
    }
}
