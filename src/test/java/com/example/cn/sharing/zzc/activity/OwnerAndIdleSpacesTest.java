/*
 * Runs the owner's screens (verification, my spaces and offers, property bills) and the
 * idle-spaces tab with publishing, end to end against the seeded backend as logged-in users. Each
 * test follows taps through the intents they start; the private helpers hold the shared mechanics.
 * click runs the looper after a tap, settle waits for the app's HTTP dispatcher to drain, started
 * takes the next started intent, and layout sizes a list so its rows exist. Photo picking goes
 * through album(), which answers the album request with a URI that AlbumProvider serves and
 * answers the crop request with a small PNG written to the crop's output. clearLeftovers resets
 * static state before each test.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.mineui.activity.PayEstateActivity;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PayRecodeActivity;
import com.example.cn.sharing.welcome.dialog.PayCarHireDialog;
import com.example.cn.sharing.zzc.MainActivity;
import com.example.cn.sharing.zzc.adapter.SaleCarAdapter;
import com.example.cn.sharing.zzc.entity.CarSaleBean;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.fragment.SaleCarFragment;
import com.example.cn.sharing.zzc.search.SearchHomeActivity;
import com.example.cn.sharing.zzc.util.CodeEditText;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner's pages (verification, my spaces and offers, property fee) and the idle spaces with
 * publishing, run as a logged-in user with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerAndIdleSpacesTest {

    /**
     * State that outlives a test in the shared sandbox: the taps' debounce left off by a test that
     * ended right after a tap, and FileProvider's roots of the first test.
     */
    @Before
    public void clearLeftovers() throws Exception {
        // field() reaches the private declarations, and a null target addresses a static field.
        reset(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    /**
     * Works only for static fields, since the target passed is null.
     */
    private static void reset(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }

    /**
     * getDeclaredField finds only fields declared on that class itself, not inherited ones;
     * setAccessible lets private ones be read and written.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    // D10: the owner check sends an unverified user to verification; he verifies and adds numbers
    @Test
    public void unverifiedOwnerVerifiesAndAddsSpaceAndPlate() {
        // The check behind lin_car_manager finds no verification on file for this user; settle
        // lets the tab's requests finish before that tap.
        TestSupport.login("13900000010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_4));
        settle();
        click(main.findViewById(R.id.lin_car_manager));
        Intent renz = started(main);
        assertEquals(RenzActivity.class.getName(), renz.getComponent().getClassName());
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());

        RenzActivity form = Robolectric.buildActivity(RenzActivity.class, renz).setup().get();
        settle();
        click(form.findViewById(R.id.tv_community));
        // Item 0 of the community dialog is chosen before the four fields are filled.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String[] home = {"李华", "1", "1", "102"};
        int[] fields = {R.id.et_realname, R.id.et_building, R.id.et_unit, R.id.et_doorplate};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(home[i]);
        }
        click(form.findViewById(R.id.btn_login));
        Intent cart = started(form);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        RenzCartInfoActivity numbers = Robolectric.buildActivity(RenzCartInfoActivity.class, cart).setup().get();
        RecyclerView spaces = numbers.findViewById(R.id.rv_chewei);
        // Laying out the space list creates its first row, so it can be typed into.
        layout(spaces);
        ((EditText) spaces.getChildAt(0).findViewById(R.id.et_info_chewei)).setText("A-108");
        // The plate editor holds one EditText per character; the plate is entered one character
        // per box, seven boxes in all, after focusing the first.
        CodeEditText plate = ((LinearLayout) numbers.findViewById(R.id.ll_chepai)).getChildAt(0).findViewById(R.id.codeedittext);
        plate.getChildAt(0).requestFocus();
        for (int i = 0; i < 7; i++) {
            ((EditText) plate.getChildAt(i)).setText("豫A12388".substring(i, i + 1));
        }
        click(numbers.findViewById(R.id.btn_login));
        toast("添加成功");
        // Submitting closes the numbers screen; the same tap on the main screen now reaches
        // CarManagerActivity because the user is verified.
        assertTrue(numbers.isFinishing());

        click(main.findViewById(R.id.lin_car_manager));
        assertEquals(CarManagerActivity.class.getName(), started(main).getComponent().getClassName());
    }

    // the owner check's branches: nothing on file, waiting for review, fee paid offline, verified
    @Test
    public void ownerCheckSendsEachUserToItsPage() {
        // A plain Activity is enough as host, since ownerCheck only reads the screen the check
        // starts on it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent next = ownerCheck(host, "13900000011");
        assertEquals(RenzActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra("item"));
        next = ownerCheck(host, "13800000003");
        assertEquals(RenzActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("item") != null);
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
        // The user who paid offline starts no screen, so the next started intent is null and only
        // the toast shows the outcome.
        assertNull(ownerCheck(host, "13800000002"));
        assertEquals("请线下前往物业处缴费！", ShadowToast.getTextOfLatestToast());
        next = ownerCheck(host, "13800000001");
        assertEquals(PayEstateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isPay", false));
    }

    // D11: publish a share offer, see it in my spaces, switch it off, edit it
    @Test
    public void publishShareOfferSwitchItOffAndEditIt() {
        // ownerWithSpace gives the user space S-1, which the offer form shows already filled in.
        ownerWithSpace("13900000020", "S-1");
        ActivityController<CarManagerActivity> managerScreen = Robolectric.buildActivity(CarManagerActivity.class).setup();
        CarManagerActivity manager = managerScreen.get();
        click(manager.findViewById(R.id.btn_login));
        PersonalInfoActivity form = Robolectric.buildActivity(PersonalInfoActivity.class, started(manager)).setup().get();
        settle();
        assertEquals("S-1", text(form, R.id.userinfo_car_info));
        // Week cells 0 and 2 give 周一,周三, the hours 8 and 18 get minute 0, and price cell 2 is what
        // the list later shows as ￥5/h.
        pickInGrid(form, R.id.userinfo_zl_week, 0, 2);
        pickTime(form, R.id.userinfo_zl_stime, 8);
        pickTime(form, R.id.userinfo_zl_etime, 18);
        pickInGrid(form, R.id.userinfo_zl_rl2, 2);
        assertEquals("周一,周三", text(form, R.id.userinfo_zl_week));
        click(form.findViewById(R.id.btn_login));
        toast("发布成功");
        assertTrue(form.isFinishing());

        // Pausing and resuming makes the manager reload its list, which then holds the one offer.
        managerScreen.pause().resume();
        settle();
        RecyclerView list = manager.findViewById(R.id.rv_list);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("￥5/h", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.userinfo_zl_open));
        toast("车位已关闭");

        // Tapping the row opens the form for editing, with isEdit set and the saved start time
        // filled in.
        click(list.getChildAt(0));
        Intent edit = started(manager);
        assertTrue(edit.getBooleanExtra("isEdit", false));
        PersonalInfoActivity editForm = Robolectric.buildActivity(PersonalInfoActivity.class, edit).setup().get();
        assertEquals("08:00", text(editForm, R.id.userinfo_zl_stime));
        pickInGrid(editForm, R.id.userinfo_zl_rl2, 4);
        click(editForm.findViewById(R.id.btn_login));
        toast("修改成功");
    }

    // D11: with no spaces left, my spaces says so and drops the rows it showed before
    @Test
    public void mySpacesWithoutOffersSaySoAndShowNone() {
        // This user has no spaces, so the manager shows 暂无数据.
        TestSupport.login("13900000025");
        ActivityController<CarManagerActivity> managerScreen = Robolectric.buildActivity(CarManagerActivity.class).setup();
        toast("暂无数据");
        RecyclerView list = managerScreen.get().findViewById(R.id.rv_list);
        ((BaseQuickAdapter) list.getAdapter()).setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{id:'1',type:'3'}", TransferBean.class))));
        managerScreen.pause().resume();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    // the offer form's checks in their order, the time order among them; then a sublet's checks
    @Test
    public void offerChecksRunInOrderForShareAndSublet() {
        // Type 1 opens the form for a share offer; each submit toasts the first check not yet met.
        ownerWithSpace("13900000021", "S-2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("type", "1");
        PersonalInfoActivity form = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        settle();
        submitSays(form, "请选择星期");
        pickInGrid(form, R.id.userinfo_zl_week, 5);
        submitSays(form, "请选择开始时间");
        pickTime(form, R.id.userinfo_zl_stime, 18);
        submitSays(form, "请选择结束时间");
        // An end at 8 before a start at 18 passes the presence checks; the order check fails only
        // after the price check has passed.
        pickTime(form, R.id.userinfo_zl_etime, 8);
        submitSays(form, "请选择价格");
        pickInGrid(form, R.id.userinfo_zl_rl2, 0);
        submitSays(form, "结束时间不能小于等于开始时间");

        // Row 1 of the type dialog switches the form to a sublet, which shows ll_car and adds the
        // validity and typed-price checks.
        chooseInBottomDialog(form.findViewById(R.id.rl_type), 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_car).getVisibility());
        submitSays(form, "请选择有效期");
        click(form.findViewById(R.id.rl_validate));
        // Confirming the validity dialog as it opens accepts its preset date.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        submitSays(form, "请输入价格");
        ((EditText) form.findViewById(R.id.userinfo_zl_price2)).setText("300");
        click(form.findViewById(R.id.btn_login));
        toast("发布成功");
    }

    /** Opens a bottom choice dialog from its row, taps the row at that index and confirms. */
    private static void chooseInBottomDialog(View opener, int row) {
        // The list is laid out so its rows exist; row is a child index, which matches the adapter
        // position while the list sits at its top.
        click(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_dialog_bottom);
        layout(rows);
        click(rows.getChildAt(row).findViewById(R.id.ll_item_dialog_bottom));
        click(dialog.findViewById(R.id.tv_dialog_bottom_confirm));
    }

    // the community row tapped after the list failed; a price tapped then cancelled; a community
    // without spaces of mine leaves no space of the one before
    @Test
    public void offerFormKeepsNoUnconfirmedOrStaleChoice() throws Exception {
        ownerWithSpace("13900000022", "S-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("type", "1");
        // The first form loads and its community row is tapped with Index/getCommunity passed to
        // routeDown; the returned Runnable undoes that in finally.
        Runnable up = SearchResultMainActivityTest.routeDown("Index/getCommunity");
        try {
            PersonalInfoActivity failed = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
            settle();
            click(failed.findViewById(R.id.userinfo_xq_rl));
        } finally {
            up.run();
        }
        // A second form, built after the route is restored, shows the prefilled space.
        PersonalInfoActivity form = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        settle();
        assertEquals("S-3", text(form, R.id.userinfo_car_info));
        click(form.findViewById(R.id.userinfo_zl_rl2));
        AlertDialog prices = ShadowAlertDialog.getLatestAlertDialog();
        ((AdapterView<?>) prices.findViewById(R.id.pop_price_list)).performItemClick(null, 2, 2);
        click(prices.findViewById(R.id.pop_price_cancel));
        assertEquals("", form.mPrice);

        // Row 1 is a community where this user has no space, so S-3 must not carry over and submit
        // asks for a space.
        chooseInBottomDialog(form.findViewById(R.id.userinfo_xq_rl), 1);
        settle();
        assertEquals("绿城小区停车场", text(form, R.id.userinfo_xq_housing));
        submitSays(form, "请选择车位信息");
    }

    // D12: tick bill items and pay them; the payment is not made here
    @Test
    public void payTickedBillItemsEndsNotPaid() {
        TestSupport.login("13800000001");
        PayEstateActivity bill = openBill();
        RecyclerView items = bill.findViewById(R.id.rv_list);
        // Ticking items 0 and 1 totals 537.0, passed as the price extra together with the ticked
        // items as JSON.
        click(items.findViewHolderForAdapterPosition(0).itemView);
        click(items.findViewHolderForAdapterPosition(1).itemView);
        click(bill.findViewById(R.id.btn_go_oil));
        Intent pay = started(bill);
        assertEquals("537.0", pay.getStringExtra("price"));
        assertTrue(pay.getStringExtra("items").contains("\"space_id\":\"2\""));

        ZzcPayActivity payScreen = Robolectric.buildActivity(ZzcPayActivity.class, pay).setup().get();
        assertEquals("¥537.0", text(payScreen, R.id.zzc_pay_money));
        click(payScreen.findViewById(R.id.zzc_btn_done));
        assertEquals(PayFaileActivity.class.getName(), started(payScreen).getComponent().getClassName());
    }

    // D12: records, a paid bill in history mode, and its e-invoice without and then with an email on file
    @Test
    public void recordsShowPaidBillsAndTheirInvoices() {
        TestSupport.login("13800000001");
        PayEstateActivity bill = openBill();
        // tv_title_pay opens the payment records, which list two paid bills.
        click(bill.findViewById(R.id.tv_title_pay));
        PayRecodeActivity records = Robolectric.buildActivity(PayRecodeActivity.class, started(bill)).setup().get();
        AdapterView<?> list = records.findViewById(R.id.lv_list);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Record 0 opens its bill in history mode, showing the amount paid and the print button.
        list.performItemClick(null, 0, 0);
        PayEstateActivity paid = Robolectric.buildActivity(PayEstateActivity.class, started(records)).setup().get();
        TestSupport.idleUntil(() -> "¥418.50".equals(text(paid, R.id.tv_real_pay)));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_print).getVisibility());
        // With no email on file, print first asks for one; once it is submitted, the toast names
        // that email.
        click(paid.findViewById(R.id.btn_print));
        toast("请先完善邮箱");
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.et_input)).setText("zhou@example.com");
        click(email.findViewById(R.id.tv_submit));
        toast("发票申请成功,电子发票将发送至zhou@example.com");

        list.performItemClick(null, 1, 1);
        PayEstateActivity older = Robolectric.buildActivity(PayEstateActivity.class, started(records)).setup().get();
        TestSupport.idleUntil(() -> "¥268.50".equals(text(older, R.id.tv_real_pay)));
        // Record 1 has the email on file, so print requests the invoice at once; the reset clears
        // the earlier toast with the same text, so the wait can pass only on a new toast.
        ShadowToast.reset();
        click(older.findViewById(R.id.btn_print));
        toast("发票申请成功,电子发票将发送至zhou@example.com");
    }

    // E1: the idle-spaces tab lists the spaces offered and leads to publishing
    @Test
    public void idleSpacesTabListsOffersAndOpensPublishing() {
        TestSupport.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = idleTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_list);
        layout(list);
        assertTrue(list.getAdapter().getItemCount() >= 4);
        // listed becomes true if any row is the space 中原新城 priced 500.
        boolean listed = false;
        for (CarSaleBean space : ((SaleCarAdapter) list.getAdapter()).getData()) {
            listed |= space.getTitle().equals("中原新城") && space.getPrice().equals("500");
        }
        assertTrue(listed);
        click(tab.findViewById(R.id.tv_publish_sale));
        Intent publish = started(main);
        assertEquals(PublishCarHireSaleActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(CommonConst.INTENT_HOME_SALE, publish.getStringExtra("from"));

        // a space without a cover, bound into the holder that showed another space's picture
        SaleCarAdapter adapter = (SaleCarAdapter) list.getAdapter();
        // A row with a cover loads its picture; the next data, without a cover, is bound into that
        // same holder and must leave its image empty.
        adapter.setNewData(Arrays.asList(new Gson().fromJson("{\"title\":\"有图\",\"cover\":\"" + TestSupport.backend().baseUrl() + "/img/ps1a.png\"}", CarSaleBean.class)));
        layout(list);
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image);
        TestSupport.idleUntil(() -> image.getDrawable() != null);
        adapter.setNewData(Arrays.asList(new Gson().fromJson("{\"title\":\"无图\"}", CarSaleBean.class)));
        layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image) == image);
        assertNull(image.getDrawable());
    }

    // E1: a tap on another user's space hires it (car, Alipay, not paid at its price) and the order waits
    // for the owner's 确认; the owner can't take his own
    @Test
    public void hireAnotherUsersSpaceFromTheTab() {
        TestSupport.login("13800000001");
        // The first user publishes a hire space at 700 through the request helper and is then
        // refused when trying to buy it.
        BuyAndBookTest.call(CommonUrl.URL_ADDPRIVATESPACE, "type", "1", "title", "闲置测试", "lon", "113.63", "lat", "34.76",
                "address", "郑州市金水区", "park_type", "1", "park_space", "T-01", "brief", "近电梯", "picture", "a,b,c",
                "agreement", "a,b,c", "validtime", "2030-12-31", "price", "700");
        payFromTab("闲置测试");
        toast("不能购买自己的车位");
        // The refused tap leaves no order with that title among the owner's orders.
        assertTrue(!BuyAndBookTest.call(CommonUrl.URL_GETMYPRIVATESPACEORDERS).contains("闲置测试"));

        TestSupport.login("13800000002");
        // As the second user the sheet is paid; the outcome screen shows the full ¥700 and the
        // order appears in this user's list.
        PayFaileActivity outcome = Robolectric.buildActivity(PayFaileActivity.class, started(payFromTab("闲置测试"))).setup().get();
        assertEquals("支付金额：¥700", text(outcome, R.id.tv_amount));
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        settle();
        MyOrdersTest.rowWith(orders.findViewById(R.id.rv_list), R.id.tv_all_info, "闲置测试");

        // Back as the owner, the sale tab holds the order waiting for confirmation, with confirm
        // shown.
        TestSupport.login("13800000001");
        orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        click(orders.findViewById(R.id.tv_sale));
        settle();
        View row = MyOrdersTest.rowWith(orders.findViewById(R.id.rv_list), R.id.tv_all_info, "闲置测试");
        assertEquals("车位出租-待确认", ((TextView) row.findViewById(R.id.tv_type_hire)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_confirm).getVisibility());
    }

    // E1: a sheet built without its car list pays with no plate
    @Test
    public void hireSheetWithoutCarListPaysWithNoPlate() {
        // The activity is only created, not set up, and false builds the sheet without its car
        // list; the listener records payType/carNumber, so an empty plate leaves nothing after the
        // slash.
        PayCarHireDialog sheet = new PayCarHireDialog(Robolectric.buildActivity(EmptyPayActivity.class).get(), false);
        String[] paid = new String[1];
        sheet.setOnPayButtonListener((payType, carNumber) -> paid[0] = payType + "/" + carNumber);
        sheet.show();
        sheet.findViewById(R.id.btn_pay).performClick();
        assertEquals("alipay/", paid[0]);
    }

    // E2: a sale, each missing item getting the code's message in the code's order (two contract
    // photos are not enough); a sale has no date
    @Test
    public void publishForSaleChecksEachItemInOrder() {
        TestSupport.login("13900000030");
        // openPublish has already filled space photo 1, so the first check to fail is the contract
        // photos.
        PublishCarHireSaleActivity p = openPublish(CommonConst.INTENT_HOME_SALE);
        assertEquals(View.GONE, p.findViewById(R.id.ll_date).getVisibility());
        finishSays(p, "车位合同至少需要上传三张照片");
        RecyclerView agreements = p.findViewById(R.id.rv_image);
        addPhoto(p, agreements, 0);
        addPhoto(p, agreements, 1);
        finishSays(p, "车位合同至少需要上传三张照片");
        addPhoto(p, agreements, 2);
        finishSays(p, "车位照片需要上传三张照片");
        addSpacePhotos(p);
        finishSays(p, "请选择位置详情");
        searchPlace(p);
        // The place search alone leaves the location message in place until the car type is
        // picked, so that check covers the type as well.
        finishSays(p, "请选择位置详情");
        click(p.findViewById(R.id.tv_car_type));
        // The type dialog's positive button takes its preset choice, 地上.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("地上", text(p, R.id.tv_car_type));
        finishSays(p, "请选择车位号");
        ((EditText) p.findViewById(R.id.et_car_number)).setText("G-01");
        finishSays(p, "请输入车位价格");
        ((EditText) p.findViewById(R.id.et_price)).setText("120000");
        finishSays(p, "请选择车位介绍");
        ((EditText) p.findViewById(R.id.et_desc)).setText("产权车位");
        click(p.findViewById(R.id.tv_finish));
        toast("发布成功");
        assertEquals(4201, shadowOf(p).getResultCode());
    }

    // E2: a hire needs its date; the space is then in my orders and can be modified from there
    @Test
    public void publishForHireThenModifyIt() throws Exception {
        RegisterBean user = TestSupport.login("13900000031");
        // A hire runs the same checks and then asks for the date after the description.
        PublishCarHireSaleActivity p = openPublish(CommonConst.INTENT_HOME_HIRE);
        RecyclerView agreements = p.findViewById(R.id.rv_image);
        for (int i = 0; i < 3; i++) {
            addPhoto(p, agreements, i);
        }
        addSpacePhotos(p);
        searchPlace(p);
        click(p.findViewById(R.id.tv_car_type));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) p.findViewById(R.id.et_car_number)).setText("H-02");
        ((EditText) p.findViewById(R.id.et_price)).setText("600");
        ((EditText) p.findViewById(R.id.et_desc)).setText("近地铁口");
        finishSays(p, "请选择车位有效期");
        click(p.findViewById(R.id.tv_date));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(p.findViewById(R.id.tv_finish));
        toast("发布成功");

        // the orders screen's "modify" sends the listed space with isModify
        final String[] mine = new String[1];
        // Fetches the user's spaces directly with id and token and waits until the callback has
        // stored the body; the first entry of data is the space just published.
        Map<String, String> params = new HashMap<>();
        params.put("id", user.id);
        params.put("token", user.token);
        OkHttpUtils.post(CommonUrl.URL_GETMYPRIVATESPACE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mine[0] = s;
            }
        });
        TestSupport.idleUntil(() -> mine[0] != null);
        String first = new JSONObject(mine[0]).getJSONArray("data").getString(0);
        Intent modify = new Intent(RuntimeEnvironment.getApplication(), PublishCarHireSaleActivity.class)
                .putExtra("item", new Gson().fromJson(first, OrderBean.class)).putExtra("isModify", true);
        // The modify form opens titled for hire with the saved number filled in; a new price saves
        // with 修改成功.
        PublishCarHireSaleActivity m = Robolectric.buildActivity(PublishCarHireSaleActivity.class, modify).setup().get();
        assertEquals("车位出租", text(m, R.id.tv_title));
        assertEquals("H-02", text(m, R.id.et_car_number));
        ((EditText) m.findViewById(R.id.et_price)).setText("650");
        click(m.findViewById(R.id.tv_finish));
        toast("修改成功");
    }

    /** The picture that the album and the crop screen hand back. */
    public static class AlbumProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture(new File(getContext().getFilesDir(), "album.jpg"))});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes an 8×8 ARGB PNG over the file and returns its absolute path; any write failure is
     * rethrown as an IllegalStateException.
     */
    private static String picture(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** Opens the publish screen; its first photo (space photo 1) asks for the permissions, granted. */
    private static PublishCarHireSaleActivity openPublish(String from) {
        Robolectric.setupContentProvider(AlbumProvider.class, "media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCarHireSaleActivity.class).putExtra("from", from);
        PublishCarHireSaleActivity p = Robolectric.buildActivity(PublishCarHireSaleActivity.class, intent).setup().get();
        tapAlbum(p.findViewById(R.id.iv_image1));
        // The first photo tap asks for permissions; those asked for are granted and the screen is
        // told with request code 1 and an array of zeros, the value of PERMISSION_GRANTED.
        String[] asked = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        shadowOf(p.getApplication()).grantPermissions(asked);
        p.onRequestPermissionsResult(1, asked, new int[asked.length]);
        album(p);
        TestSupport.idleUntil(() -> !p.image1Path.isEmpty());
        return p;
    }

    private static void addSpacePhotos(PublishCarHireSaleActivity p) {
        tapAlbum(p.findViewById(R.id.iv_image2));
        album(p);
        TestSupport.idleUntil(() -> !p.image2Path.isEmpty());
        tapAlbum(p.findViewById(R.id.iv_image3));
        album(p);
        TestSupport.idleUntil(() -> !p.image3Path.isEmpty());
    }

    private static void addPhoto(PublishCarHireSaleActivity p, RecyclerView agreements, int slot) {
        layout(agreements);
        tapAlbum(agreements.getChildAt(slot).findViewById(R.id.iv_image));
        album(p);
        // Each contract photo grows the list to slot + 2 items (2 after the photo in slot 0), and
        // the wait checks that before the next slot is used.
        TestSupport.idleUntil(() -> agreements.getAdapter().getItemCount() == slot + 2);
    }

    private static void tapAlbum(View slot) {
        click(slot);
        // The second option of the source dialog leads to the album pick that album() answers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_second));
    }

    /** The album hands back its picture, and the crop screen its square. */
    private static void album(PublishCarHireSaleActivity p) {
        ShadowActivity screen = shadowOf(p);
        // Takes the pick request and answers it with a media URI served by AlbumProvider; the
        // screen then starts a crop.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop's output file is written before its result arrives, so the file the screen
        // reads back exists; the result intent itself carries nothing.
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** Location through the search screen in "publish" mode. */
    private static void searchPlace(PublishCarHireSaleActivity p) {
        click(p.findViewById(R.id.tv_address));
        // The place search is started for a result, and that result goes back to the publish
        // screen with the same intent.
        Intent search = shadowOf(p).getNextStartedActivityForResult().intent;
        SearchHomeActivity s = Robolectric.buildActivity(SearchHomeActivity.class, search).setup().get();
        ((EditText) s.findViewById(R.id.search_edit)).setText("动物园");
        RecyclerView tips = s.findViewById(R.id.rv_search_list);
        // Typing alone brings up the tips, and the first tip is tapped.
        TestSupport.idleUntil(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() > 0);
        layout(tips);
        click(tips.getChildAt(0));
        shadowOf(p).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("郑州动物园", text(p, R.id.tv_address));
    }

    private static void finishSays(PublishCarHireSaleActivity p, String message) {
        click(p.findViewById(R.id.tv_finish));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void submitSays(PersonalInfoActivity form, String message) {
        click(form.findViewById(R.id.btn_login));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the row that opens a week or price grid, ticks the given cells, confirms. */
    private static void pickInGrid(PersonalInfoActivity form, int row, int... cells) {
        click(form.findViewById(row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        AdapterView<?> grid = dialog.findViewById(R.id.pop_price_list);
        for (int cell : cells) {
            // The same number is passed as both position and id.
            grid.performItemClick(null, cell, cell);
        }
        click(dialog.findViewById(R.id.pop_price_confim));
    }

    /** Sets the hour on the time picker that the row opens (minutes 0) and confirms. */
    private static void pickTime(PersonalInfoActivity form, int row, int hour) {
        click(form.findViewById(row));
        View finish = ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish);
        // The wheels sit in the second child of tv_finish's grandparent; wheel 0 sets the hour and
        // wheel 2 the minute.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) finish.getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(2)).setValue(0);
        click(finish);
    }

    private static PayEstateActivity openBill() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayEstateActivity.class).putExtra("isPay", true);
        PayEstateActivity bill = Robolectric.buildActivity(PayEstateActivity.class, intent).setup().get();
        settle();
        layout(bill.findViewById(R.id.rv_list));
        return bill;
    }

    /** A logged-in owner with one space of his own in the first community. */
    private static void ownerWithSpace(String phone, String space) {
        RegisterBean user = TestSupport.login(phone);
        Map<String, String> params = new HashMap<>();
        params.put("id", user.id);
        params.put("token", user.token);
        params.put("community", "1");
        params.put("park_space", space);
        // The empty callback only lets the post run; settle then waits until it has finished.
        OkHttpUtils.post(CommonUrl.URL_ADDUSERCOMMUNITYSPACE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
        settle();
    }

    private static Intent ownerCheck(Activity host, String phone) {
        TestSupport.login(phone);
        // Passes null as the second argument and reads whatever screen the check started on the
        // host, or null when it started none.
        GlobalUtil.getUserCommunity(host, null);
        settle();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The idle-spaces tab of the main screen, once its list has loaded. */
    private static View idleTab(MainActivity main) {
        click(main.findViewById(R.id.rl_2));
        settle();
        // Returns the view of the tab's SaleCarFragment, or null if no such fragment exists yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaleCarFragment) return f.getView();
        }
        return null;
    }

    /** Taps the idle tab's space of that title and pays on the sheet with the first car and Alipay. */
    private static EmptyPayActivity payFromTab(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(MyOrdersTest.rowWith(idleTab(main).findViewById(R.id.rv_list), R.id.tv_title, title));
        EmptyPayActivity pay = Robolectric.buildActivity(EmptyPayActivity.class, started(main)).setup().get();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 0 of the sheet's list is chosen before paying; the pay screen is returned even when
        // the app refuses the purchase.
        click(BuyAndBookTest.row(sheet.findViewById(R.id.rv_list), 0));
        click(sheet.findViewById(R.id.btn_pay));
        return pay;
    }

    /** Waits until the screen has started its next screen. */
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent taken off the queue while polling; the
        // lambda can only write through the array.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the app's requests are answered and handled. */
    private static void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Three rounds, each waiting for running and queued calls to reach zero, so requests
        // started while an earlier answer is handled are waited for too.
        for (int i = 0; i < 3; i++) {
            TestSupport.idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        }
    }

    /** Taps a view and lets the main looper run (the app's click listeners take one tap per turn). */
    private static void click(View view) {
        view.performClick();
        TestSupport.idleUntil(() -> true);
    }

    private static void toast(String text) {
        // Waits until the latest toast has this text; an earlier toast with the same text already
        // satisfies it.
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(View list) {
        // measure(0, 0) passes an UNSPECIFIED spec; the fixed 1080×1920 layout then lets a list
        // create rows for the positions that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
