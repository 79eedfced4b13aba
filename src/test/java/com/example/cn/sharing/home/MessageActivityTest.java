package com.example.cn.sharing.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_list);
        // two messages to everyone and one to this user, newest first
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("订单提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
    }
}
