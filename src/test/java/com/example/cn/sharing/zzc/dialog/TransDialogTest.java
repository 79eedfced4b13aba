/*
 * Opens the monthly pass list as a logged-in user, finds the first row whose transfer button is
 * visible and opens its TransDialog. It then submits a phone number, waits for the server's
 * refusal toast, and checks that the dialog is still showing and the button is still visible.
 */
package com.example.cn.sharing.zzc.dialog;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.zzc.activity.CarYueZuListActivity;
import com.lzy.okhttputils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Transferring a monthly pass needs a registered receiver: an unknown phone stops at the look-up
 * with the server's message, the dialog stays open and the pass is not moved. (The transfer itself
 * is MyOrdersTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class TransDialogTest {

    @Test
    public void anUnknownPhoneStopsAtTheLookUp() {
        TestSupport.login("13800000001");
        CarYueZuListActivity activity = Robolectric.buildActivity(CarYueZuListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.yuez_list);
        // Waits until the OkHttpUtils client has no running calls and the list has rows, so the
        // search below sees the rows bound after loading.
        TestSupport.idleUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && list.getChildCount() > 0);
        View transfer = null;
        // The seeded user needs a transferable pass among the laid-out rows; otherwise getChildAt
        // runs past the last row, returns null and the loop throws.
        for (int i = 0; transfer == null; i++) {
            View button = list.getChildAt(i).findViewById(R.id.btn_1);
            transfer = button.getVisibility() == View.VISIBLE ? button : null;
        }
        transfer.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TransDialog);

        ((EditText) dialog.findViewById(R.id.et_input)).setText("13900000099");
        dialog.findViewById(R.id.tv_submit).performClick();
        TestSupport.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // The button is still visible, so the pass stayed with this user.
        assertEquals(View.VISIBLE, transfer.getVisibility());
    }
}
