/*
 * Drives the plate input of RenzCartInfoActivity with its on-screen plate keyboard, pressing each
 * key by synthetic touches at its centre. The first row in ll_chepai holds a CodeEditText, a group
 * of single-character EditText boxes, and a CarInfoAddBean tag whose cartNumber holds the joined
 * plate. keyboard() finds the shown KeyboardView in the content view, press() finds a key by its
 * label and taps it, and idle() runs posted main-looper work so focus moves and text changes are
 * done before each assertion.
 */
package com.example.cn.sharing.zzc.util;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.activity.RenzCartInfoActivity;
import com.example.cn.sharing.zzc.entity.CarInfoAddBean;
import com.example.cn.sharing.zzc.entity.RenzListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plate entry on the add-space screen: the plate keyboard types into the boxes, deletes, and the
 * row keeps the plate.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeEditTextTest {

    private RenzCartInfoActivity activity;

    @Test
    public void typesDeletesAndKeepsThePlate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenzCartInfoActivity.class)
                .putExtra("item", new RenzListBean()).putExtra("user_community_id", "1").putExtra("community", "1");
        activity = Robolectric.buildActivity(RenzCartInfoActivity.class, intent).setup().get();
        View row = ((LinearLayout) activity.findViewById(R.id.ll_chepai)).getChildAt(0);
        CodeEditText plate = row.findViewById(R.id.codeedittext);

        // Focusing the first box is what brings up the plate keyboard; the idle lets it finish
        // showing.
        box(plate, 0).requestFocus();
        idle();
        KeyboardView keyboard = keyboard();
        assertTrue(keyboard.isShown());
        press(keyboard, "京");
        // A key fills the focused box and moves focus on: 京 lands in box 0 and focus moves to box
        // 1.
        assertEquals("京", box(plate, 0).getText().toString());
        assertTrue(box(plate, 1).hasFocus());
        for (String key : new String[]{"A", "B", "1", "2", "3"}) {
            press(keyboard, key);
        }
        // cartNumber follows every keystroke; after 京, A, B, 1, 2 and 3 it holds those six
        // characters.
        assertEquals("京AB123", ((CarInfoAddBean) row.getTag()).cartNumber);
        press(keyboard, "4");
        assertEquals("京AB1234", ((CarInfoAddBean) row.getTag()).cartNumber);
        // Seven characters fill boxes 0 to 6, and focus moves to box 7, which stays empty.
        assertTrue(box(plate, 7).hasFocus());

        // the 8th box is empty: delete clears the 7th and goes back to it
        press(keyboard, "删除");
        assertEquals("京AB123", ((CarInfoAddBean) row.getTag()).cartNumber);
        // Focus is back on box 6, so the next key replaces the seventh character: 5 gives 京AB1235.
        assertTrue(box(plate, 6).hasFocus());
        press(keyboard, "5");
        assertEquals("京AB1235", ((CarInfoAddBean) row.getTag()).cartNumber);

        activity.findViewById(R.id.ll_root).performClick();
        // A click on the root layout hides the keyboard.
        assertFalse(keyboard.isShown());
    }

    private static EditText box(CodeEditText plate, int index) {
        // Boxes are the direct children of CodeEditText in order, index 0 holding the first
        // character.
        return (EditText) plate.getChildAt(index);
    }

    private KeyboardView keyboard() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Checks isShown so that a keyboard view which is present but hidden is not returned.
            if (content.getChildAt(i) instanceof KeyboardView && content.getChildAt(i).isShown()) {
                return (KeyboardView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no keyboard shown");
    }

    // Taps the key with this label, as a finger does.
    private void press(KeyboardView keyboard, String label) {
        idle();
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                // Key coordinates are relative to the keyboard's content area, so the padding is
                // added to aim at the key's centre.
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long t = SystemClock.uptimeMillis();
                keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // A down and an up 50 ms later at the same point form one tap on that key.
                keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // A label missing from the current keyboard fails the test instead of pressing nothing.
        throw new AssertionError("no key " + label);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
