/*
 * Static helpers shared across the app's screens: time formatting and parsing, dp/px conversion,
 * text and bitmap measuring, tier lookups over rule and node lists, screen launches, map
 * navigation, pay-type labels, and server calls for owner verification and private-space orders.
 * None of the helpers keeps state between calls. Several build on each other: getTimes pads with
 * doubleCheck, setLeftWidth measures with getTextWidth, showLocationDialog checks isAvilible
 * first, getUserCommunity opens gotoRenzheng, and the "now,old" string from isEqualOne is split
 * again by setOldPrice. The network helpers post the id and token returned by
 * CommonUserHelper.getUserModel(), so a user model must be set before they are called. They report
 * through toasts, screen launches or listener callbacks.
 */
package com.example.cn.sharing.zzc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.amap.dialog.AmapDialog;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.mineui.activity.PayEstateActivity;
import com.example.cn.sharing.mineui.activity.VipRechargeActivity;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.model.SwiperBean;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.activity.CommonWebviewActivity;
import com.example.cn.sharing.zzc.activity.ExamineActivity;
import com.example.cn.sharing.zzc.activity.RenzActivity;
import com.example.cn.sharing.zzc.activity.RichTextActivity;
import com.example.cn.sharing.zzc.entity.CarParkInfoPerBean;
import com.example.cn.sharing.zzc.entity.CommunityBean;
import com.example.cn.sharing.zzc.entity.NodeBean;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.example.cn.sharing.zzc.entity.RuleArr;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//全局工具类
public class GlobalUtil
{
    public static final int AMAP_DEFAULT_ZOOM = 18;
    public static final String GLOBAL_UMENG_DEVID = "global_umeng_devid";

    // 获得时间。
    public static String timeStamp2Date(long seconds,String format) {
        // The long is handed to Date as milliseconds since the epoch and formatted in the device's
        // default zone and locale; a null or empty format falls back to the full date-time
        // pattern. Example: 90000 with format "mm:ss" gives "01:30" in any zone whose offset is a
        // whole number of hours.
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter is built on every call because SimpleDateFormat instances are not
        // thread-safe and must not be shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds));
    }



    public static long dateToLong( String birthday) {
        // Parses a full "yyyy-MM-dd HH:mm:ss" string in the device's time zone and returns epoch
        // milliseconds. On a ParseException the stack trace is printed and 0 is returned, so
        // callers cannot tell a failed parse from the epoch itself.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long millionSeconds = 0;
        try {
            millionSeconds = simpleDateFormat.parse(birthday).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;

    }
    public static long dateToLong2( String birthday) {
        // Same as dateToLong but with minute precision. DateFormat.parse does not have to consume
        // the whole text, so a string that also has seconds still parses here, and the seconds are
        // ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long millionSeconds = 0;
        try {
            millionSeconds = simpleDateFormat.parse(birthday).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;

    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
        // 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, so the result is 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px, with the same half-up rounding. Example: 45px at density 2.0 gives
        // 22.5 + 0.5 = 23.0, so the result is 23dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    public static String getTimeStr() {
        String year = "";
        String month = "";
        String day = "";
        String hour = "";
        String minute = "";
        String second = "";
        // Builds a 14-digit local timestamp: the four-digit year, then month, day, hour, minute
        // and second, each padded to two digits. The month gets +1 because Calendar.MONTH counts
        // from 0.
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR) + "";
        month = checkDouble((ca.get(Calendar.MONTH) + 1) + "");
        day = checkDouble(ca.get(Calendar.DAY_OF_MONTH) + "");
        hour = checkDouble(ca.get(Calendar.HOUR_OF_DAY) + "");
        minute = checkDouble(ca.get(Calendar.MINUTE) + "");
        second = checkDouble(ca.get(Calendar.SECOND) + "");
        HexUtils.stringToHexString("01");
        return year + month + day + hour + minute + second;
    }
    /**
     * 判断BCD码，符合要求,因为2013-1-1  13：04：59  只有一个个位数，需要在个位数前加0
     *
     * @param s
     * @return
     */
    public static String checkDouble(String s) {
        // Only a one-character string is padded: "7" becomes "07". An empty string or a longer one
        // is returned unchanged.
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * 点击轮播图的时候会调用
     * @param banneritem
     */
    public static void clickUrl(Activity context, SwiperBean banneritem) {
        // A null banner, or one whose flag is 0, is ignored. Otherwise resource_type picks the
        // screen to open, and any type other than the four handled here does nothing. The Activity
        // passed in starts the new screen itself, so no new-task flag is needed.
        if(banneritem==null||banneritem.getFlag()==0)
            return;
        if(banneritem.getResource_type()
                .equals("url")){
            Intent intent=new Intent(context, CommonWebviewActivity.class);
            intent.putExtra("CommonWebview.link.url", banneritem.getBanners_url());
            intent.putExtra("commonwebview.webview.type", 1002);
            context.startActivity(intent);
        }else if(banneritem.getResource_type()
                .equals("html")){
            Intent intent=new Intent(context, RichTextActivity.class);
            intent.putExtra("html", banneritem.getBanners_url());
            context.startActivity(intent);
        }else if(banneritem.getResource_type()
                .equals("charge")){
            Intent intent=new Intent(context, VipRechargeActivity.class);
            context.startActivity(intent);
        }else if(banneritem.getResource_type()
                .equals("question")){
            Intent intent=new Intent(context, ExamineActivity.class);
            intent.putExtra("id", banneritem.getId());
            context.startActivity(intent);
        }
    }
    // 动态测量View所占据的宽度
    public static void setLeftWidth(final View fatherView,
                                    final TextView leftView, final TextView rightView) {
        // The work is posted to the view's queue so that it runs after layout, when
        // getMeasuredWidth returns real values instead of 0.
        leftView.post(new Runnable() {
            @Override
            public void run() {
                // The right view's width is computed from its text and paint rather than its
                // measured width, so it reflects the full text even if the view is currently
                // squeezed.
                int rightViewWidth = GlobalUtil.getTextWidth(rightView
                                .getText().toString(),
                        rightView.getPaint());
                rightViewWidth += rightView.getPaddingLeft()
                        + rightView.getPaddingRight();
                // Both text views must sit in a LinearLayout; any other layout params type makes
                // this cast throw ClassCastException.
                LinearLayout.LayoutParams rightLP = (LinearLayout.LayoutParams) rightView.getLayoutParams();
                rightViewWidth += rightLP.leftMargin
                        + rightLP.rightMargin;

                int leftViewWidth = leftView.getMeasuredWidth();
                LinearLayout.LayoutParams leftLP = (LinearLayout.LayoutParams) leftView.getLayoutParams();
                leftViewWidth += leftView.getPaddingLeft()
                        + leftView.getPaddingRight()
                        + leftLP.leftMargin
                        + leftLP.rightMargin;

                // 获取fatherView的宽度; the measured width holds the padding, so it is taken off
                int fatherViewWidth = fatherView.getMeasuredWidth();
                fatherViewWidth -= fatherView.getPaddingLeft()
                        + fatherView.getPaddingRight();
                // The left view is narrowed only when the right view would not fit. Example:
                // father 300 after padding, left 220, right 100: 300 - 220 = 80 < 100, so the left
                // view is set to 300 - 100 = 200.
                if ((fatherViewWidth - leftViewWidth) < rightViewWidth) {
                    leftView.setWidth(fatherViewWidth - rightViewWidth);
                }

            }
        });
    }

    /**
     * 动态获取 文字的宽度
     *
     * @param text
     * @param paint
     * @return
     */
    public static int getTextWidth(String text, Paint paint) {
        // A null or empty text gives 0. Otherwise each character's advance is rounded up before
        // summing, so the total can exceed the paint's own measureText result by up to one pixel
        // per character.
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            // getTextWidths fills one width per char of the string, which is why the array is
            // sized to text.length().
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public static String getTimes(String second) {
        // Passes isnew = false, so the seconds part is cut from the result.
        return getTimes(second,false);

    }
    /**
     * 根据秒钟计算相应的时间差
     *
     * @param second
     * @return
     */
    public static String getTimes(String second,boolean isnew) {
        String str = "";
        int day, hour, min, sec;
        // The string must be a plain integer, or parseInt throws NumberFormatException. Example:
        // "3725" gives 0 days, 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 5 seconds.
        int secInt = Integer.parseInt(second);
        day = secInt / (24 * 3600);
        hour = (secInt % (24 * 3600)) / 3600;
        min = (secInt % 3600) / 60;
        sec = (secInt % 60);
        String dayStr = doubleCheck(day);
        String hourStr = doubleCheck(hour);
        String minStr = doubleCheck(min);
        String secStr = doubleCheck(sec);
        // Days appear only when non-zero. Otherwise the result always starts at hours, shown as
        // "00时" when there are none. Example: 90061 seconds gives "01天01时01分01秒".
        if (!dayStr.equals("00")) {
            str = dayStr + "天" + hourStr + "时" + minStr + "分"+secStr+"秒";
        } else {
            if (!hourStr.equals("00")) {
                str = hourStr + "时" + minStr + "分"+secStr+"秒";
            } else {
                if (!minStr.equals("00")) {
                    str = hourStr + "时" + minStr + "分"+secStr+"秒";
                } else {
                    str = "00时00分"+secStr+"秒";
                }
            }
        }
        // Every branch above ends with two seconds digits plus "秒", so cutting the last three
        // chars drops the seconds. Example: "01时02分05秒" becomes "01时02分" when isnew is false and
        // stays whole when it is true.
        if(str.length()>2) {
            if (!isnew) {
                return str.substring(0, str.length() - 3);
            } else {
                return str;
            }
        }else{
            return "00";
        }
    }

    public static String[] splitChinese(String str){
        List <String >list = new ArrayList<>();
        String info ="";
        char ch;
        // Collects runs of ASCII digits, and a run is added only when a non-digit follows it.
        // Example: "12a3b45" gives ["12", "3"], because the trailing "45" has no terminator. Two
        // non-digits in a row add an empty string.
        for(int i=0;i<str.length();i++){
            ch = str.charAt(i);

            if (ch >= '0'&&ch <= '9'){

                info +=ch;

            }else {
                list.add(info);
                info = "";
                continue;
            }

        }
        // The list is copied into a plain array of the same length and order.
        String[] values = new String[list.size()];
        for(int k=0;k<list.size();k++) values[k] = list.get(k);
        return values;
    }

    /**
     * 时间补0
     *
     * @param value
     * @return
     */
    public static String doubleCheck(int value) {
        // Pads only values below 10, so 5 gives "05" and 120 stays "120".
        String strRet = "";
        if (value < 10) {
            strRet = "0" + value;
        } else {
            strRet = "" + value;
        }
        return strRet;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // From KitKat on, getAllocationByteCount also counts memory kept for a reused larger
        // bitmap. Honeycomb MR1 to Jelly Bean use getByteCount. Older releases fall back to bytes
        // per row times the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    //缩放图片
    public  Bitmap resizeImage(Bitmap bitmap, int w, int h)
    {
        // This is an instance method, unlike the rest of the class, so it needs a GlobalUtil
        // object. The x and y scale factors are independent, so the aspect ratio is not kept.
        // Example: a 200x100 bitmap resized to 50x50 is scaled by 0.25 horizontally and 0.5
        // vertically.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth=((float)newWidth)/width;
        float scaleHeight=((float)newHeight)/height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // The whole source area is drawn through the scale matrix, and filter = true smooths the
        // scaled pixels.
        Bitmap resizedBitmap =Bitmap.createBitmap(bitmap,0,0,width, height,matrix,true);

        return resizedBitmap;
    }

    /**
     * 给图片添加白边
     * @param bitmap
     * @param outWidth
     * @param outHeight
     * @return
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap,int outWidth,int outHeight){
        // Creates a fresh ARGB_8888 canvas of the requested size filled with white, so the areas
        // the source does not cover become a white border.
        Bitmap output = Bitmap.createBitmap(
                outWidth,
                outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();

        canvas.drawBitmap(output, 0, 0, paint);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The source is centred with integer division. Example: a 200x100 source on a 300x300
        // output lands at (50, 100). A source larger than the output gets negative offsets and is
        // cropped on each side.
        canvas.drawBitmap(bitmap, (outWidth-width)/2, (outHeight-height)/2, paint);

        canvas.save();
        canvas.restore();
        return output;
    }

    /**
     * 获取当前多少人 享受哪种折扣
     * @return
     */
    public static  String getHaveSub(List<RuleArr> rule_arr,String stationCount){
        // Rules are expected in ascending order of their people thresholds, and stationCount must
        // be an integer string. The result is "people still needed;discount of the next tier", or
        // just the last tier's discount once every threshold is reached. A null or empty list
        // gives "".
        String sub="";
        if (rule_arr!=null) {
            RuleArr ruleArr = null;
            RuleArr ruleArr2 = null;
            int size = rule_arr.size();
            for (int i = 0; i < size; i++) {
                int i1=(i+1);
                // With thresholds 2, 5 and 10: a count of 3 matches at i = 0 and gives "2;" plus
                // the second discount; a count of 1 is below the first threshold and gives "1;"
                // plus the first discount; a count of 7 gives "3;" plus the third discount.
                if(i1!=size) {
                    ruleArr = rule_arr.get(i);
                    ruleArr2 = rule_arr.get(i1);
                    // Every parse runs inside the loop, so a non-numeric count or threshold throws
                    // NumberFormatException on the first pair that is compared.
                    int sc =Integer.parseInt(stationCount);
                    int index1=Integer.parseInt(ruleArr.getPeoples());
                    int index2=Integer.parseInt(ruleArr2.getPeoples());
                    if (sc>=index1&&sc<index2) {
                        sub=(index2-sc) +";"+ruleArr2.getDiscount();
                        break;
                    }else if(sc<index1){
                        sub=(index1-sc)+";"+ruleArr.getDiscount();
                        break;
                    }
                }else{
                    // Reached only when no earlier pair broke out of the loop. With thresholds 2,
                    // 5 and 10 and a count of 12, the result is the last discount alone, with no
                    // ";". A single-rule list always lands here, whatever the count.
                    sub=rule_arr.get(rule_arr.size()-1).getDiscount();
                }
            }
        }
        return sub;
    }

    /**
     * 判断是否安装了指定包名的应用
     *
     * @param context
     * @param packageName
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Gathers the package name of every entry the package manager returns; the lookup
            // below then needs an exact match on the name.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有指定的包名
        return packageNames.contains(packageName);
    }
    /**
     * 展示定位
     *
     * @param context
     */
    public static void showLocationDialog(Context context, String myLat,
                                          String myLon, String latitude, String longitude,
                                          String address) {
        // Both coordinate strings must parse as doubles, or NumberFormatException is thrown before
        // any dialog exists.
        showLocationDialog(context, myLat, myLon,
                new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)),
                address);
    }

    /**
     * 展示定位
     *
     * @param context
     */
    public static void showLocationDialog(Context context, String myLat,
                                          String myLon,final LatLng target, final String address) {
        // The dialog opens only when at least one of the two listed map packages is installed.
        // Otherwise a toast asks the user to install a map app, and myLat and myLon are never
        // parsed.
        if (!isAvilible(context, "com.baidu.BaiduMap")
                && !isAvilible(context, "com.autonavi.minimap")) {

            Toast.makeText(context, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
        } else {
            // Your own coordinates are parsed only on this branch, so malformed strings throw
            // NumberFormatException only when a map app is present.
            AmapDialog amapDialog = new AmapDialog(context, Double.parseDouble(myLat),
                    Double.parseDouble(myLon), target, address);
            amapDialog.show();
        }

    }

    /**
     * 获取当前走到第几步
     * @param people
     * @return
     */
    public static int getCurrentPeople(String people,ArrayList<NodeBean> list){
        // Maps a head count to a position in an alternating sequence of nodes and gaps, with nodes
        // in ascending order of people. The result is 2i when the count equals node i, and 2i+1
        // when it lies between node i and node i+1. An empty list or a count below the first node
        // gives 0.
        int index=0;
        int ladder = Integer.parseInt(people);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int i1=(i+1);
            if(i1<size) {
                NodeBean ladderBean = list.get(i);
                NodeBean ladderNextBean = list.get(i1);
                // With nodes 3, 6 and 9: a count of 6 matches at i = 1 and equals that node,
                // giving 2; a count of 7 gives 2 + 1 = 3.
                if (ladderBean.getPeople() <= ladder
                        && ladderNextBean.getPeople() > ladder) {
                    index = i*2;
                    if (ladderBean.getPeople() != ladder) {
                        index+=1;
                    }
                    break;
                }
            }else{
                // For the last node, a count at or above it gives 2i. Example: with nodes 3, 6 and
                // 9, a count of 10 gives 4. The gap index is never added here.
                NodeBean ladderBean = list.get(i);
                if (ladderBean.getPeople() <= ladder ) {
                    index = i*2;
                }
            }
        }
        return index;
    }

    public static void changePayType(String paytype,Context context) {

        // Turns a pay-type code into its display label. A null code returns without writing, so
        // any earlier stored label stays; an unrecognised code stores an empty string.
        if(paytype==null)
            return;
        if(paytype.equals("alipay")){
            paytype = "支付宝支付";
        }else if(paytype.equals("wxpay")){
            paytype = "微信支付";
        }else if(paytype.equals("yuepay")){
            paytype = "钱包余额支付";
        }else{
            paytype = "";
        }
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously before returning, so a read
        // right after this call sees the new label.
        SharedPreferences sp = context.getSharedPreferences("pay", 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("type", paytype);
        editor.commit();
    }

    /**
     * 获取自己加入的所有楼盘缴费状态
     */
    public static void getUserCommunity(final Activity activity,
                                        final EmptyLayout myListLayout) {
        // Shows the loading state, posts the user's id and token, then acts on the reply. If the
        // community is not paid online, a toast says to pay offline; if it is unverified, the
        // verification screen opens; otherwise the property-payment screen opens. Any code other
        // than 1 shows the server's msg.
        if (myListLayout != null)
            myListLayout.showLoading();
        Map<String, String> map = new HashMap<String, String>();
        // getUserModel() must return a logged-in model, or reading id throws NullPointerException
        // before any request is sent.
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        OkHttpUtils.post(CommonUrl.URL_GETUSERCOMMUNITY).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("获取业主认证信息展示", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // An error reply may come without "data", so it is read optionally
                                // and the server's msg is shown below.
                                String data = jsonObject.optString("data");
                                int code = jsonObject.getInt("code");
                                // The code must be numeric; getInt throws JSONException for a
                                // missing or non-numeric code, which the catch below shows as a
                                // toast.
                                if (code == 1) {
                                    Gson gson = new Gson();
                                    CommunityBean communityBean = gson.fromJson(jsonObject.getString("data"), CommunityBean.class);
                                    // The online-payment flag is checked before the verification
                                    // status, so an offline community never reaches the
                                    // verification screen.
                                    if (communityBean != null&&
                                            communityBean.getIs_app_open() != null&&
                                            communityBean.getStatus() != null
                                    ) {
                                        //是否线上   0否  1是
                                        if ((communityBean.getIs_app_open().equals("0"))) {
                                            ToastUtil.showToast("请线下前往物业处缴费！", activity);
                                        } else if(communityBean.getStatus().equals("0")) {
                                            //判断认证状态
                                            ToastUtil.showToast("请先完成认证", activity);

                                            gotoRenzheng(communityBean, activity);
                                        }
                                        else {
                                            //缴费
                                            Intent intent = new Intent(activity,PayEstateActivity.class);
                                            // isPay = true goes to PayEstateActivity with the
                                            // intent.
                                            intent.putExtra("isPay", true);
                                            activity.startActivity(intent);
                                        }

                                    } else {
                                        // A missing body or a missing status or open flag is
                                        // treated as unverified, and the verification screen opens
                                        // with a null item.
                                        ToastUtil.showToast("请先完成认证", activity);
                                        gotoRenzheng(null, activity);
                                    }

                                } else {
                                    // If msg is missing, getString throws, and the catch shows the
                                    // exception message instead.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtil.showToast(msg, activity);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(e.getMessage(), activity);
                            } finally {
                                // The loading state is hidden on both the normal path and the
                                // JSON-error path, but only when the reply string was non-null.
                                if (myListLayout != null)
                                    myListLayout.hideLoading();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a transport error the loading state is cleared without any toast.
                        super.onError(call, response, e);
                        if (myListLayout != null)
                            myListLayout.hideLoading();
                    }
                });
    }
    /**
     * 获取自己加入的所有楼盘缴费状态
     */
    public static void getUserCommunity(final Activity activity,
                                        final EmptyLayout myListLayout, final OnResultCommunityListener onResultCommunityListener) {
        // Same request and checks as the overload above, but navigation is left to the listener:
        // onEnterRenZheng gets the bean or null, and onEnterPayEstate gets the bean. With a null
        // listener only the toasts appear.
        if (myListLayout != null)
            myListLayout.showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        OkHttpUtils.post(CommonUrl.URL_GETUSERCOMMUNITY).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("获取业主认证信息展示", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.optString("data");
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    Gson gson = new Gson();
                                    CommunityBean communityBean = gson.fromJson(jsonObject.getString("data"), CommunityBean.class);
                                    if (communityBean != null&&
                                            communityBean.getIs_app_open() != null&&
                                            communityBean.getStatus() != null
                                    ) {
                                        //是否线上   0否  1是
                                        if ((communityBean.getIs_app_open().equals("0"))) {
                                            ToastUtil.showToast("请线下前往物业处缴费！", activity);
                                        } else if(communityBean.getStatus().equals("0")) {
                                            //判断认证状态
                                            ToastUtil.showToast("请先完成认证", activity);

                                            // The listener is optional; with null, the unverified
                                            // case only shows its toast.
                                            if(onResultCommunityListener!=null){
                                                onResultCommunityListener.onEnterRenZheng(communityBean);
                                            }
                                        }
                                        else {
                                            //缴费
                                            if(onResultCommunityListener!=null){
                                                onResultCommunityListener.onEnterPayEstate(communityBean);
                                            }
                                        }

                                    } else {
                                        ToastUtil.showToast("请先完成认证", activity);
                                        if(onResultCommunityListener!=null){
                                            onResultCommunityListener.onEnterRenZheng(null);
                                        }
                                    }

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtil.showToast(msg, activity);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(e.getMessage(), activity);
                            } finally {
                                if (myListLayout != null)
                                    myListLayout.hideLoading();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (myListLayout != null)
                            myListLayout.hideLoading();
                    }
                });
    }


    public static void gotoRenzheng(CommunityBean item, Activity activity) {
        // Opens the verification screen with item in the "item" extra; item may be null when the
        // server sent no usable community.
        Intent intent = new Intent(activity, RenzActivity.class);
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }
    /**
     * 展示软键盘
     */
    public static void showSoftKeybord(Context context, View view) {
        // flags = 0 asks for a normal, unforced show. If the input service is unavailable, the
        // call silently does nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }
    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeybord(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen. The
            // window token must belong to an attached view for the hide to take effect.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 重置时间
     *
     * @param oldTimes
     * @return
     */
    public static String resetTime(String oldTimes) {
        // An empty or null input gives "", and one with no dot is returned unchanged. Otherwise
        // everything from the last dot is cut, then everything from the last colon. Example:
        // "08:15:00.0" becomes "08:15:00" and then "08:15".
        String newString = "";
        if (TextUtils.isEmpty(oldTimes))
            return newString;
        int index = oldTimes.indexOf(".");
        if (index == -1)
            return oldTimes;
        String substring = oldTimes.substring(0, oldTimes.lastIndexOf("."));
        // The part before the dot must contain a colon; otherwise lastIndexOf returns -1, and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        newString = substring.substring(0, substring.lastIndexOf(":"));
        return newString;
    }

    /**
     * @param time_type
     * @param time_start
     * @param time_end
     * @param start_date
     * @param end_date
     * @return
     */
    public static String getTimeByType(String time_type, String time_start, String time_end, String start_date, String end_date) {
        String timers = "";
        // Switching on a String throws NullPointerException for a null time_type. Any type not
        // listed here, including CAR_TYPE_ZHUANZU, gives "".
        switch (time_type) {
            case CommonConst.CAR_TYPE_YUEZU:
                //月租
                timers = "全天";
                break;
            case CommonConst.CAR_TYPE_YEZU:
                //夜租
                timers = time_start + "-" + time_end;
                break;
            case CommonConst.CAR_TYPE_RIZU:
                //日租
                timers = start_date + "-" + end_date;
                break;
        }
        return timers;
    }

    public static String getStrType(String time_type) {
        // Maps a rental type to its label. Unlike getPayType there is no empty check, so a null
        // type throws NullPointerException, and an unmatched type gives "".
        String timers = "";
        switch (time_type) {
            case CommonConst.CAR_TYPE_YUEZU:
                //月租
                timers = "月租车";
                break;
            case CommonConst.CAR_TYPE_YEZU:
                //夜租
                timers = "夜租车";
                break;
            case CommonConst.CAR_TYPE_RIZU:
                //日租
                timers = "日租车";
                break;
            case CommonConst.CAR_TYPE_ZHUANZU:
                //车位转租
                timers = "车位转租";
                break;
        }
        return timers;
    }

    public static String getPayType(String time_type) {
        // Null or empty input returns "" before the switch. The sublet type CAR_TYPE_ZHUANZU has
        // no case here, so it also gives "".
        if (TextUtils.isEmpty(time_type)) {
            return "";
        }
        String paytype = "";
        switch (time_type) {
            case CommonConst.CAR_TYPE_YUEZU:
                //月租
                paytype = "month_fixed";
                break;
            case CommonConst.CAR_TYPE_YEZU:
                //夜租
                paytype = "night_fixed";
                break;
            case CommonConst.CAR_TYPE_RIZU:
                //日租
                paytype = "day_fixed";
                break;

        }
        return paytype;
    }


    public static String isEqualOne(CarParkInfoPerBean carParkInfoPerBean, String type) {
        // Builds the price text later split by setOldPrice. "amount" gives the monthly amount, and
        // "price" gives the starting price; a null bean or any other type gives "".
        String str = "";
        if (carParkInfoPerBean == null)
            return str;
        if (type.equals("amount")) {
            if (carParkInfoPerBean != null&&!TextUtils.isEmpty(carParkInfoPerBean.getAmount())) {
                str = carParkInfoPerBean.getAmount() + "/月";
                String CurrentOldPrice = carParkInfoPerBean.getOld_amount();
                if (TextUtils.isEmpty(CurrentOldPrice)) {
                    return str;
                }
                String oldStr = CurrentOldPrice + "/月";
                // The old amount is appended only when it is strictly higher. Example: amount 300
                // and old 400 give "300/月,400/月". Both must be integer strings here, or parseInt
                // throws.
                if((Integer.parseInt(carParkInfoPerBean.getAmount())<Integer.parseInt(CurrentOldPrice))){
                    return str + "," + oldStr;
                }
            }
        } else if (type.equals("price")) {
            if (carParkInfoPerBean != null&&!TextUtils.isEmpty(carParkInfoPerBean.getPrice())) {
                // Only the price with a "起" suffix is returned; no comma is ever added on this
                // path.
                str = carParkInfoPerBean.getPrice() + "/起";
            }
        }
        return str;
    }

    public static void setOldPrice(String price,BaseViewHolder helper, int priceId, int oldPriceId) {
        // Passes an empty prefix.
        setOldPrice( price,helper, priceId,  oldPriceId,"");
    }

    /**
     * A price holding exactly one comma puts the second part, struck through, into oldPriceId and
     * the first part into priceId. Otherwise the oldPriceId view is left untouched and keeps any earlier
     * text in a recycled holder. setFlags replaces every paint flag with strike-through and
     * anti-alias.
     */
    public static void setOldPrice(String price,BaseViewHolder helper, int priceId, int oldPriceId,String prefix) {
        // Example: "300/月,400/月" with prefix "￥" puts "￥300/月" in priceId and a struck-through
        // "￥400/月" in oldPriceId. The old price always gets "￥", whatever prefix is passed.
        String[] oldAndNewPrice = price.split(",");
        if (oldAndNewPrice.length == 2) {
            price = "￥"+oldAndNewPrice[1];
            TextView old = helper.getView(oldPriceId);
            old.setText(price);
            old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                    Paint.ANTI_ALIAS_FLAG
            );
        }
        // Without a comma, split returns the whole string as element 0, so the price view still
        // gets the full text.
        helper.setText(priceId, prefix + oldAndNewPrice[0]);

    }

    /**
     * 设置沉浸式状态栏
     */
    public static void setBarStatusTranslate(Activity activity) {
        // Steps run in order: disable fitsSystemWindows on the root view, make the bar
        // translucent, then request dark icons. The bar colour is set only if the dark-icon
        // request reports success.
        StatusBarUtil.setRootViewFitsSystemWindows(activity, false);
        //设置状态栏为透明
        StatusBarUtil.setTranslucentStatus(activity);
        // 设置深色文字图标风格，成功时再设置半透明的状态栏颜色
        if (StatusBarUtil.setStatusBarDarkTheme(activity, true)) {
            StatusBarUtil.setStatusBarColor(activity,0x55000000);
        }
    }

    /**
     * 根据收租和出售类型获取
     * @param type
     * @return
     */
    public static String getSaleHireType(String type) {
        // Codes "0", "1" and "2" map to their labels; any other non-empty code gives "".
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        String result = "";
        switch (type) {
            case "0":
                result = "地上";
                break;
            case "1":
                result = "地下";
                break;
            case "2":
                result = "地下车库";
                break;
        }
        return result;
    }

    /**
     * 确认或取消私家车位订单时
     * @param id
     * @param confirmType  订单确认类型
     * @param listener
     */
    public static void confirmMyPrivateSpace(String id,String confirmType,OnOrderResultListener listener){
        // Posts the order key and confirm type with the user's credentials. The reply's msg goes
        // to the listener's onSuccess when the code is "1" and to onError otherwise. Parse and
        // transport failures also reach onError, and the listener may be null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("key", id);
        map.put("confirm_type", confirmType);
        OkHttpUtils.post(CommonUrl.URL_CONFIRMMYPRIVATESPACE).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("我对外出租出售的车位,我购买的车位", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // msg is read before the code, so a reply without msg fails with a
                                // JSONException and goes to onError, even if its code is "1".
                                String msg = jsonObject.getString("msg");
                                // getString converts a numeric 1 to "1", so a code sent as a
                                // number or as a string both match.
                                if (jsonObject.getString("code").equals("1")) {
                                    if(listener!=null){
                                        listener.onSuccess(msg);
                                    }
                                } else {
                                    if(listener!=null){
                                        listener.onError(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if(listener!=null){
                                    listener.onError(e.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The exception message handed to onError may be null.
                        super.onError(call, response, e);
                        if(listener!=null){
                            listener.onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Callback for the order requests: onSuccess gets the server's msg, and onError gets the msg
     * or an exception message.
     */
    public interface OnOrderResultListener{
        void onSuccess(String s);
        void onError(String s);
    }




    /**
     * 取消订单
     */
    public static void cancelMyPrivateSpace(OrderBean item,OnOrderResultListener listener){
        // Cancels the order with the same request and reply handling as confirmMyPrivateSpace, but
        // without a confirm type. item must be non-null because its id is read before the request
        // is built.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("key", item.getId());
        OkHttpUtils.post(CommonUrl.URL_CANCELMYPRIVATESPACE).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("我对外出租出售的车位,我购买的车位", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.getString("msg");
                                if (jsonObject.getString("code").equals("1")) {
                                    if(listener!=null){
                                        listener.onSuccess(msg);
                                    }
                                } else {
                                    if(listener!=null){
                                        listener.onError(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if(listener!=null){
                                    listener.onError(e.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(listener!=null){
                            listener.onError(e.getMessage());
                        }
                    }
                });
    }



    /**
     * Receives the branch chosen by the listener overload of getUserCommunity: verification needed
     * (bean or null), or ready to pay.
     */
    public interface OnResultCommunityListener{
        public void onEnterRenZheng(CommunityBean communityBean);
        public void onEnterPayEstate(CommunityBean communityBean);
    }



}
