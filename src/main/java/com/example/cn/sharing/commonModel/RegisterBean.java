package com.example.cn.sharing.commonModel;

import android.text.TextUtils;

/**
 * The logged-in user, as the server sends it (Register/telLogin, Mine/getInformation).
 */
public class RegisterBean {

    public String id;
    public String token;
    public String avatar;
    /** Base64 text. */
    public String nickname;
    /** VIP expiry stamp, seconds (fewer than 13 digits) or milliseconds. */
    public String membership;
    /** "2" is a senior user. */
    public String level;
    public String amount;
    public String integration;
    public String email;

    public String getEmail() {
        return email;
    }

    /** Whether the VIP membership runs past now. */
    public boolean isValidDate() {
        if (TextUtils.isEmpty( membership ) || !TextUtils.isDigitsOnly( membership ))
            return false;
        long stamp = Long.parseLong( membership );
        if (membership.length() < 13)
            stamp = stamp * 1000;
        return stamp > System.currentTimeMillis();
    }
}
