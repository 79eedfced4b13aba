/*
 * Sends an already signed WeChat Pay order to the WeChat app. WXPayBuilder collects the seven
 * order fields from the server's response, and build wraps the builder. toWXPayNotSign creates an
 * IWXAPI for the app id, registers it, copies every field into a PayReq unchanged and sends it. No
 * field is computed or checked on the device; fields left unset stay null.
 */
package com.example.cn.sharing.zzc.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay with an order the server has already signed.
 */
public class WXPayUtils {

    private WXPayBuilder builder;

    /**
     * The constructor is private, so instances come only from WXPayBuilder.build.
     */
    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /** Hands the signed order to the WeChat app. */
    public void toWXPayNotSign(Context context) {
        // The false argument turns off the SDK's signature check of the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, builder.appId, false);
        // The app id is registered before sendReq so the WeChat app accepts the request.
        api.registerApp(builder.appId);
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        // This carries the order's "package" field; the Java name avoids the keyword.
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        // The sign must cover these exact values, so changing any copied field here would
        // invalidate the order.
        request.sign = builder.sign;
        api.sendReq(request);
    }

    public static class WXPayBuilder {
        private String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * The builder itself is kept, not copied, so setter calls after build still change the
         * order that is sent.
         */
        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
