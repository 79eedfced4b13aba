/*
 * Holds one check: the whole string must match the e-mail pattern, and null fails.
 */
package com.example.cn.sharing.zzc.util;

/**
 * Input rules.
 */
public class VerifyUtils {

    /** name@host.tld */
    public static boolean isEmail(String email) {
        return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }
}
