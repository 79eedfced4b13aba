/*
 * Checks how the stored user decides login. No user is stored at first; a saved user reads back
 * with the same id and token; and logging out by blanking the id keeps the token. It also checks
 * RegisterBean.isValidDate, which accepts a membership stamp in the future given in seconds or in
 * milliseconds, and rejects a past one or an empty one.
 */
package com.example.cn.sharing.welcome;

import com.example.cn.sharing.commonModel.RegisterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stored user decides login: none or an empty id is logged out. */
@RunWith(RobolectricTestRunner.class)
public class CommonUserHelperTest {

    @Test
    public void savedUserIsLoggedInUntilItsIdIsBlanked() {
        // A fresh Robolectric environment starts with no stored user.
        assertNull(CommonUserHelper.getUserModel());

        RegisterBean user = new RegisterBean();
        user.id = "12";
        user.token = "tk";
        CommonUserHelper.saveUserData(user);
        assertEquals("12", CommonUserHelper.getUserModel().id);
        assertEquals("tk", CommonUserHelper.getUserModel().token);

        // Logout as RegistActivity.clearUser does it: the user stays, its id is blank.
        RegisterBean stored = CommonUserHelper.getUserModel();
        stored.id = "";
        CommonUserHelper.saveUserData(stored);
        assertEquals("", CommonUserHelper.getUserModel().id);
        // Only the id changed, so the token survives logout.
        assertEquals("tk", CommonUserHelper.getUserModel().token);
    }

    @Test
    public void vipIsValidOnlyForAFutureStampInSecondsOrMillis() {
        RegisterBean user = new RegisterBean();
        long now = System.currentTimeMillis();
        // An hour ahead, given in seconds.
        user.membership = String.valueOf(now / 1000 + 3600);
        assertTrue(user.isValidDate());
        // The same hour ahead, given in milliseconds; both units must count as valid.
        user.membership = String.valueOf(now + 3600 * 1000L);
        assertTrue(user.isValidDate());
        user.membership = String.valueOf(now / 1000 - 3600);
        assertFalse(user.isValidDate());
        // An empty stamp gives false instead of throwing.
        user.membership = "";
        assertFalse(user.isValidDate());
    }
}
