package com.example.cn.sharing.zzc.util;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The switch of a space: a tap flips it and reports the new state; the state set while a row is
 * bound is not reported (it would be sent to the server as a change).
 */
@RunWith(RobolectricTestRunner.class)
public class SlideButtonTest {

    @Test
    public void tapFlipsAndReportsButSetOpenDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideButton button = new SlideButton(activity, null);
        final List<Boolean> reported = new ArrayList<>();
        button.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton slideButton, boolean open) {
                reported.add(open);
            }
        });
        button.setOpen(true);
        assertEquals(0, reported.size());
        button.performClick();
        button.performClick();
        assertEquals("[false, true]", reported.toString());
    }
}
