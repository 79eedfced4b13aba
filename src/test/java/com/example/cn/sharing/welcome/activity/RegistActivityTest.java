/*
 * Walks the SMS login flow. A seven-digit phone is refused with an alert, and a full one sends a
 * code and starts a countdown that makes the send button unclickable. Login refuses an empty code
 * and a three-digit one by toast. With the code the backend recorded, login finishes the screen,
 * starts MainActivity and stores a user with a non-empty id.
 */
package com.example.cn.sharing.welcome.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A3: asking for an SMS code and logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void codeFromTheServerLogsInAndOpensTheMainTabs() {
        String phone = "13900001234";
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        EditText etPhone = activity.findViewById(R.id.edit_phone);
        EditText etCode = activity.findViewById(R.id.edit_yzm);
        final Button send = activity.findViewById(R.id.btn_send);
        Button login = activity.findViewById(R.id.btn_login);

        // Too short to pass the phone check, so an alert is shown instead of a request.
        etPhone.setText("1390000");
        send.performClick();
        assertEquals("请输入您的正确手机号", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());

        etPhone.setText(phone);
        send.performClick();
        TestSupport.idleUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown is running once the button text ends in seconds.
        TestSupport.idleUntil(() -> send.getText().toString().endsWith("s"));
        assertFalse(send.isClickable());

        login.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Three digits is refused as a wrongly formatted code, before any request.
        etCode.setText("123");
        login.performClick();
        assertEquals("您输入的验证码格式有误,请重新输入", ShadowToast.getTextOfLatestToast());

        // The backend records the code it sent for each phone, and that code is typed in here.
        etCode.setText(TestSupport.backend().lastCode(phone));
        login.performClick();
        TestSupport.idleUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty stored id means logged in, as CommonUserHelperTest shows.
        assertFalse(CommonUserHelper.getUserModel().id.isEmpty());
    }
}
