/*
 * Covers two push-related paths for a logged-in user. The first opens MessageActivity with the
 * Intent a notification tap sends and checks that the list shows the user's system messages,
 * newest first. The second calls MyApplicationLike's private checkDeviceToken through reflection.
 * It shows that a token lands under the global_umeng_devid preference only once the server accepts
 * it, and that a refused token leaves the earlier one in place.
 */
package com.example.cn.sharing.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUtils.SharedPreferencesUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.MyApplicationLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A4: a tap on a push notification opens the system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void notificationTapListsTheUsersSystemMessages() {
        TestSupport.login("13800000001");
        // the Intent MyApplicationLike's click handler sends
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup runs create, start and resume, so the screen has already issued its load request.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_list);
        // two messages to everyone and one to this user, newest first
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Idling a little longer lets the RecyclerView lay out its rows; getChildAt(0) is null
        // until it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("订单提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
    }

    /** A4: a token that the server refused is not kept, so the next registration sends it again. */
    @Test
    public void pushTokenIsKeptOnlyOnceTheServerHasIt() throws Exception {
        RegisterBean user = TestSupport.login("13800000001");
        // The constructor arguments only satisfy its signature; the test uses the instance just to
        // call checkDeviceToken.
        MyApplicationLike like = new MyApplicationLike(RuntimeEnvironment.getApplication(), 7, false, 0, 0, null);
        // getDeclaredMethod finds the private method, and setAccessible is needed before invoke
        // can call it.
        Method check = MyApplicationLike.class.getDeclaredMethod("checkDeviceToken", String.class);
        check.setAccessible(true);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        check.invoke(like, "token-1");
        // The token is written only after the server's answer, so the test waits for the
        // preference rather than checking at once.
        TestSupport.idleUntil(() -> "token-1".equals(prefs.getData("global_umeng_devid")));

        // Saving an invalid token makes the server refuse the next registration.
        user.token = "expired";
        CommonUserHelper.saveUserData(user);
        check.invoke(like, "token-2");
        // Waits for the log line the failure path writes under the checkDeviceToken tag, so the
        // assertion below runs only after that path has finished.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("checkDeviceToken").stream().anyMatch(l -> "报错结束".equals(l.msg)));
        assertEquals("token-1", prefs.getData("global_umeng_devid"));
    }
}
