/*
 * Does the app-wide setup that Tinker delegates to this class, reaching the real Application
 * through getApplication. Loading the class sets SmartRefreshLayout's default header and footer,
 * and the constructor registers share platform keys. onBaseContextAttached installs MultiDex and
 * then Tinker through Beta, and onCreate starts push, toasts, Bugly and the default HTTPS socket
 * factory, in that order. Each push registration hands its device token to checkDeviceToken, which
 * syncs it with local storage and the server, and every notification click opens MessageActivity.
 */
package com.example.cn.sharing.welcome;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.SharedPreferencesUtil;
import com.example.cn.sharing.home.MessageActivity;
import com.example.cn.sharing.zzc.MainActivity;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class MyApplicationLike extends DefaultApplicationLike {
    static {

        // Runs once when the class loads, so every SmartRefreshLayout created afterwards gets a
        // white classic header with the last-refresh time hidden.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setEnableLastTime(false);
                return classicsHeader;
            }
        });

        // Footers default to the classic footer with its drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * After Tinker's arguments are passed through, the share platform keys are registered here, so
     * they exist before onCreate runs.
     */
    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Registration is asynchronous: on success the callback passes the token to checkDeviceToken,
     * and on failure it only logs, storing nothing. The app key and secret come from string
     * resources and the channel is the literal "Umeng".
     */
    private void initUmengPush() {

        UMConfigure.setLogEnabled(true);//设置日志模式，方便调试时查看日志
        //初始化相关 Push Appkey Umeng_Message_Secret
        //第三个参数为友盟渠道
        UMConfigure.init(getApplication(), getApplication().getResources().getString(R.string.umeng_appkey), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, getApplication().getResources().getString(R.string.umeng_appsercert));
        PushAgent mPushAgent = PushAgent.getInstance(getApplication());
        mPushAgent.setDisplayNotificationNumber(0);
        // 注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token

                Log.e("123", "注册成功：deviceToken：-------->  " + deviceToken);
                checkDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("123", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        mPushAgent.onAppStart();
        //设置通知的回调
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context,
                                             UMessage uMessage) {//自定义通知点击事件
                Log.e("123", "11111111111111111111111111111111111111111");
                Log.e("123", "接收到的信息-----" + uMessage.custom);
                Log.e("123", "接收到的信息-----" + uMessage.extra.toString());
                Intent intent = new Intent(context, MessageActivity.class);
                // The activity is started from the Application, not from an activity, which
                // requires FLAG_ACTIVITY_NEW_TASK; all three handlers set it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {

                // Unlike the other two handlers, a failure to start MessageActivity here is caught
                // and printed instead of thrown.
                try {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                Log.e("123", "2222222222222222222222222222222222222222");
                Intent intent = new Intent(context, MessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        });
        mPushAgent.onAppStart();
    }


    /**
     * 使用系统默认的证书校验及主机名校验
     */
    public static void handleSSLHandshake() {
        try {
            // Null key and trust managers make init fall back to the platform defaults, so
            // certificate and host checks stay as the system performs them.
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            // Replaces the default factory for HttpsURLConnection across the process; if any step
            // throws, the empty catch leaves the previous default in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns early on an empty token or one equal to the stored copy. With no user logged in the
     * new token is saved locally (the login sends it); otherwise it is saved once the server has
     * taken it, so a failed update is tried again at the next registration.
     */
    private void checkDeviceToken(final String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            Log.e("checkDeviceToken", "deviceToken 为空");
            return;
        }
        final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(getApplication());
        final String dToken = sharedPreferencesUtil.getData("global_umeng_devid");
        if (!TextUtils.isEmpty(dToken) && dToken.equals(deviceToken)) {
            //本地和友盟推送的deviceToken 一致不用更新
            Log.e("checkDeviceToken", "本地友盟推送的deviceToken与获取一致，不需要更新");
            return;
        }
        RegisterBean user = CommonUserHelper.getUserModel();
        if (user == null || TextUtils.isEmpty(user.id)) {
            sharedPreferencesUtil.saveData("global_umeng_devid", deviceToken);
            Log.e("checkDeviceToken", "用户为空，不更新deviceToken");
            return;
        }
        Log.e("checkDeviceToken", "更新deviceToken:" + dToken + "->" + deviceToken);
        // The request carries the stored user id and session token with the new device token and
        // device_type "1"; e.g. with "A" stored, "B" new and a user logged in, "B" is posted and
        // saved only in onSuccess, so a failure keeps "A" and the next registration posts "B"
        // again.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("device", deviceToken);
        params.put("device_type", "1");

        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_UPDATEDEVICE, params, new OkhttpCommonCallBack(String.class) {
            @Override
            public void onSuccess(Object results) {
                sharedPreferencesUtil.saveData("global_umeng_devid", deviceToken);
                Log.e("checkDeviceToken", "更新deviceToken成功，现在的deviceToken为:" + deviceToken);
            }

            @Override
            public void onFaile(Object code) {
                // The cast sits inside the try, so a failure code that is not a String logs the
                // ClassCastException message rather than escaping the callback.
                try {
                    Log.e("checkDeviceToken请求错误：", (String) code);

                } catch (Exception e) {
                    Log.e("checkDeviceToken", "报错:" + e.getMessage());
                    e.printStackTrace();
                    Log.e("checkDeviceToken", "报错结束");
                }
            }
        });
    }

    /**
     * Runs after onBaseContextAttached, so MultiDex and Tinker are already installed; push
     * registration starts before the toast helper, Bugly and the HTTPS default are set up.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initUmengPush();
        //初始化ToastUtil
        ToastUtil.init(getApplication());
        //bugly异常跟踪接入
        buglySet();
        handleSSLHandshake();

    }

    /**
     * Every Beta field is assigned before Bugly.init at the end starts the module with them.
     * Auto-init is on, the automatic upgrade check is off, and initialization waits 1000 ms.
     */
    private void buglySet() {
        /***** Beta高级设置 *****/
		/*
		 * true表示app启动自动初始化升级模块; false不会自动初始化开发者可以调用init发动初始化，后才可以使用Beta的功能
		 */
        Beta.autoInit = true;

        /**
         * true表示初始化时自动检查升级; false表示不会自动检查升级，需要手动调用Beta.checkUpgrade()方法
         */
        Beta.autoCheckUpgrade = false;

		/*
		 * 设置初始化延时，等待时机再初始化
		 */
        Beta.initDelay = 1 * 1000;

		/*
		 * 设置通知栏大图标，largeIconId为项目中的图片资源；
		 */
        Beta.largeIconId = R.mipmap.app_icon;

		/*
		 * 设置状态栏小图标，smallIconId为项目中的图片资源Id;
		 */
        Beta.smallIconId = R.mipmap.app_icon;

		/*
		 * 设置更新弹窗默认图片，defaultBannerId为项目中的图片资源Id;
		 */
        Beta.defaultBannerId = R.mipmap.app_icon;

		/*
		 * 设置sd卡的Download为更新资源保存目录
		 */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		/*
		 * 不再显示已中断的升级弹窗
		 */
        Beta.showInterruptedStrategy = false;
        // 添加可显示弹窗的Activity
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // Upgrade dialogs may appear only over these two activities.
        Beta.canShowUpgradeActs.add(WelcomActivity.class);

        // bugly平台的appId，第三个参数表示是否为开发设备
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
    }


    @Override
    @TargetApi(14)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        //多dex配置
        MultiDex.install(base);
        // MultiDex.install comes first so that classes in secondary dex files can be loaded when
        // Tinker is installed; both steps run before onCreate.
        Beta.installTinker(this);
    }

    /**
     * The delegate is not an Application itself, so callbacks are registered on the real one
     * returned by getApplication.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
