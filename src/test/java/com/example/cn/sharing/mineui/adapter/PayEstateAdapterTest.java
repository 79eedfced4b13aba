/*
 * Opens PayEstateActivity in pay mode for a logged-in user, with a bill of three items. Ticking a
 * row adds its amount to the total and unticking takes it off. The pay button is enabled only
 * while the total is above zero.
 */
package com.example.cn.sharing.mineui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.mineui.activity.PayEstateActivity;
import com.lzy.okhttputils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Property fee in pay mode: ticking bill items adds their amounts to the total, unticking takes
 * them off, and a zero total disables paying.
 */
@RunWith(RobolectricTestRunner.class)
public class PayEstateAdapterTest {

    @Test
    public void ticksDriveTheTotalAndThePayButton() {
        TestSupport.login("13800000001");
        // The isPay extra puts the screen into pay mode, where rows can be ticked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayEstateActivity.class).putExtra("isPay", true);
        final PayEstateActivity activity = Robolectric.buildActivity(PayEstateActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_list);
        // the screen loads the bill twice (create and resume); tick only once both have landed
        TestSupport.idleUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && list.getAdapter().getItemCount() == 3);
        TestSupport.idleUntil(() -> true);
        TextView total = activity.findViewById(R.id.tv_team_price);
        assertEquals("0.0", total.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_go_oil).isEnabled());

        tick(list, 0);
        tick(list, 2);
        // Items 0 and 2 together make 418.5; since item 2 alone leaves 150.0 below, item 0 is
        // 268.5.
        assertEquals("418.5", total.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_go_oil).isEnabled());
        tick(list, 0);
        assertEquals("150.0", total.getText().toString());
        tick(list, 2);
        // Unticking the last item returns the total to 0.0 and disables paying again.
        assertEquals("0.0", total.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_go_oil).isEnabled());
    }

    private static void tick(RecyclerView list, int position) {
        // Lays the list out so the row's view holder exists before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A click on the whole row toggles its tick.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idleUntil(() -> true);
    }
}
