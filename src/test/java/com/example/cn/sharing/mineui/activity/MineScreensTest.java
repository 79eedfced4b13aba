/*
 * Drives the screens under the mine tab in Robolectric, each as a logged-in user: logout from two
 * profile screens, nickname editing, wallet and withdrawal, VIP recharge and its discount text,
 * adding and deleting cars, and feedback. Shared helpers open an activity through setup and click
 * a view, draining the main looper after each click. They also wait for the next started activity,
 * so one screen's outgoing Intent can build the next screen. Most tests log in a new phone number
 * so their data do not mix; the wallet test uses a fixed one.
 */
package com.example.cn.sharing.mineui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.mineui.model.VipConfigs;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.zzc.util.Base64Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens under the "mine" tab (jobs A6, D2-D6), run as a logged-in user would. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Static, so it keeps counting across every test in the class and each newUser call gets a
     * different number.
     */
    private static int phones;

    @Before
    public void unblockClicks() {
        TestSupport.unblockClicks();
    }

    @After
    public void closeLoading() {
        // Closes any loading dialog a screen left open, so it cannot carry into the next test.
        CommonLoadingUtils.getInstance().closeFunction();
    }

    private static void newUser() {
        // "1380001" is followed by the counter plus a time-based offset below 5000, padded to four
        // digits; for example a counter of 1 and an offset of 42 give 13800010043.
        TestSupport.login(String.format("1380001%04d", ++phones + (int) (System.nanoTime() % 5000)));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the main-thread work the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity activity) {
        // peek does not consume the Intent; getNextStartedActivity then removes it, so a later
        // call sees the next start.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutFromTheProfile() {
        newUser();
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        click(profile.findViewById(R.id.btn_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(RegistActivity.class.getName(), started(profile).getComponent().getClassName());
        // Logout blanks the stored user's id instead of removing the user, so getUserModel still
        // returns an object.
        assertEquals("", CommonUserHelper.getUserModel().id);
    }

    @Test
    public void logoutFromTheOldPersonalCentreOnTheSharedLayout() {
        newUser();
        PersonalActivity centre = open(PersonalActivity.class, new Intent());
        click(centre.findViewById(R.id.btn_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(RegistActivity.class.getName(), started(centre).getComponent().getClassName());
        assertEquals("", CommonUserHelper.getUserModel().id);
    }

    @Test
    public void editTheNicknameAndSeeItInTheProfile() {
        newUser();
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent()).setup();
        click(profile.get().findViewById(R.id.tv_title_right));
        // The Intent the profile started is what opens the edit screen, so any extras it passes
        // are kept.
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, started(profile.get()));
        ((EditText) edit.findViewById(R.id.et_nick)).setText("停车达人");
        click(edit.findViewById(R.id.btn_login));
        TestSupport.idleUntil(edit::isFinishing);
        // The nickname is stored Base64-encoded, so it is decoded before comparing.
        assertEquals("停车达人", Base64Utils.decodeToString(CommonUserHelper.getUserModel().nickname));
        // Pausing and resuming the profile is what brings the new nickname into its view.
        profile.pause().resume();
        assertEquals("停车达人", text(profile.get(), R.id.tv_nick));
    }

    @Test
    public void walletAndItsDetail() {
        TestSupport.login("13800000002");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        // The amount only counts as loaded once it has the shape of digits, a dot, two digits and
        // the currency sign, for example "12.50元".
        TestSupport.idleUntil(() -> text(wallet, R.id.tv_amount).matches("\\d+\\.\\d\\d元"));
        click(wallet.findViewById(R.id.lin_amount));
        BalanceActivity balance = open(BalanceActivity.class, started(wallet));
        // The button on the balance screen submits a withdrawal; the list and a confirmation toast
        // both come back from it.
        click(balance.findViewById(R.id.btn_login));
        RecyclerView rows = balance.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipRechargeEndsUnpaid() {
        newUser();
        VipRechargeActivity vip = open(VipRechargeActivity.class, new Intent());
        // Both the plan grid and the discount row must be loaded before paying, or the tap could
        // act on an empty selection.
        TestSupport.idleUntil(() -> ((GridView) vip.findViewById(R.id.gv_vip)).getAdapter() != null);
        TestSupport.idleUntil(() -> vip.findViewById(R.id.ll_discount).getVisibility() == View.VISIBLE);
        click(vip.findViewById(R.id.img_wechat));
        click(vip.findViewById(R.id.img_zhifubao));
        // With no real payment behind it, paying ends on PayFaileActivity.
        click(vip.findViewById(R.id.btn_login));
        assertEquals(PayFaileActivity.class.getName(), started(vip).getComponent().getClassName());
    }

    @Test
    public void discountTextFromTheMultiplier() {
        newUser();
        VipRechargeActivity vip = open(VipRechargeActivity.class, new Intent());
        // Each pair is a multiplier and the discount number shown; a trailing zero is not kept, so
        // 0.8 gives 8 and not 80.
        String[][] cases = {{"0.58", "58"}, {"0.29", "29"}, {"0.8", "8"}, {"0.85", "85"}};
        for (String[] c : cases) {
            VipConfigs configs = new VipConfigs();
            configs.name = c[0];
            // Calls the screen's callback directly with a hand-made VipConfigs, so no network is
            // involved.
            vip.okhttpCommonCallBackVipDiscount.onSuccess(configs);
            assertEquals("会员有效期内，平台内所有停车场停车消费享受" + c[1] + "折优惠", text(vip, R.id.tv_discount));
        }
    }

    @Test
    public void addTwoCarsAndDeleteOne() {
        newUser();
        ActivityController<MyCarsActivty> screen = Robolectric.buildActivity(MyCarsActivty.class, new Intent().putExtra("from", "main")).setup();
        MyCarsActivty cars = screen.get();
        RecyclerView list = cars.findViewById(R.id.rv_list);
        // The empty plate comes first to check the validation toast; only the two real plates
        // create cars.
        for (String plate : new String[]{"", "豫B11111", "豫B22222"}) {
            click(cars.findViewById(R.id.btn_login));
            AddCarsActivity add = open(AddCarsActivity.class, started(cars));
            ((EditText) add.findViewById(R.id.et_car_number)).setText(plate);
            click(add.findViewById(R.id.btn_login));
            if (plate.isEmpty()) {
                assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
            } else {
                TestSupport.idleUntil(add::isFinishing);
            }
        }
        // Pausing and resuming the list screen makes it show the cars added on the other screen.
        screen.pause().resume();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Deletes the first car; the count should fall from 2 to 1.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void sendFeedback() {
        newUser();
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加更多停车场");
        click(feedback.findViewById(R.id.btn_login));
        TestSupport.idleUntil(feedback::isFinishing);
        // showedToast looks at every toast shown so far, not only the latest, because finishing
        // may raise others afterwards.
        assertTrue(ShadowToast.showedToast("提交成功"));
    }
}
