/*
 * Asserts, in plain JUnit, the outputs of ChangeDateForm, DayTimeUtil, ConstUtils and VerifyUtils
 * for fixed inputs built from a local Calendar and literal strings.
 */
package com.example.cn.sharing.zzc.util;

import com.example.cn.sharing.commonUtils.ConstUtils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time, date and input rules the screens check before sending. */
public class DateAndInputRulesTest {

    @Test
    public void endTimeMustBeAfterStartTime() {
        Calendar c = Calendar.getInstance();
        // The five-argument set keeps the current seconds, and the expected "08:05" shows that
        // they are not formatted.
        c.set(2024, Calendar.MAY, 6, 8, 5);
        assertEquals("08:05", ChangeDateForm.getTime2(c.getTime()));
        // Only the result 3, for an end after the start, is pinned; equal or reversed times must
        // merely give something other than 3.
        assertEquals(3, ChangeDateForm.getTimeC("08:05", "18:00"));
        assertTrue(ChangeDateForm.getTimeC("18:00", "18:00") != 3);
        assertTrue(ChangeDateForm.getTimeC("18:00", "08:05") != 3);
    }

    @Test
    public void nextDayAndVipDateAreCalendarDates() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.DECEMBER, 30, 10, 0, 0);
        // Three days from 30 December crosses into 2025.
        assertEquals("2025-01-02", ChangeDateForm.addNetDay(3, c.getTimeInMillis()));
        assertEquals("2024-12-30", ChangeDateForm.addNetDay(0, c.getTimeInMillis()));
        // Rounding down to whole seconds drops the milliseconds that Calendar.getInstance left in
        // place.
        assertEquals("2024-12-30 10:00:00", DayTimeUtil.stamp2Date(String.valueOf(c.getTimeInMillis() / 1000 * 1000)));
    }

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(ConstUtils.isMobileNO("13800000000"));
        // Refused for its second digit; the next two are refused for having ten digits and for a
        // leading space that is not trimmed.
        assertFalse(ConstUtils.isMobileNO("12800000000"));
        assertFalse(ConstUtils.isMobileNO("1380000000"));
        assertFalse(ConstUtils.isMobileNO(" 13800000000"));
        assertTrue(VerifyUtils.isEmail("li.ming@mail.example.cn"));
        assertFalse(VerifyUtils.isEmail("li.ming@example"));
        assertFalse(VerifyUtils.isEmail("li ming@example.cn"));
    }
}
