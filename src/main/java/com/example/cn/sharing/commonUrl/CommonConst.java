/*
 * Holds the fixed string and int codes that other classes compare values against. They fall into
 * groups: car-info list modes, order and sale-or-hire tabs, home intent targets, parking type
 * codes, payment types and ways, adapter view types and result codes. Each is a static final
 * literal, so the compiler copies its value into every class that reads it, and a changed value
 * takes effect there only after those classes are rebuilt too.
 */
package com.example.cn.sharing.commonUrl;

public class CommonConst {
    public static final String PHONE_HELPER = "13000000000";

    public static final int RESULT_CODE_CAR_INFO = 4201;
    //车辆信息
    public static final String CAR_INFO_GROUP="group";
    public static final String CAR_INFO_ADD="car_info_add";
    public static final String CAR_INFO_SUB="car_info_sub";
    public static final String CAR_INFO_NORMAL="normal";

    //出售出租
    public static final String CAR_ORDER_MY_BUY="my_buy";
    public static final String CAR_ORDER_OUT_SALE_HIRE="out_sale_hire";

    /**
     * CAR_SALE_HIRE and INTENT_HOME_HIRE both equal "hire", and the two SALE fields both equal
     * "sale", so a string compare cannot tell which group a value came from.
     */
    public static final String CAR_SALE_HIRE="hire";
    public static final String CAR_SALE_SALE="sale";

    public static final String INTENT_HOME_HIRE="hire";
    public static final String INTENT_HOME_SALE="sale";
    public static final String INTENT_HOME_SEARCH="search";
    public static final String INTENT_HOME_PUBLISH="publish";
    public static final String INTENT_HOME_PARK="park";
    /**
     * The car type codes are digit strings, not ints, so they must be compared with equals against
     * strings; "18" never equals the int 18.
     */
    public static final String CAR_TYPE_ZHUANZU = "18";

    public static final String CAR_TYPE_YUEZU = "3";
    public static final String CAR_TYPE_RIZU = "14";

    public static final String CAR_TYPE_YEZU = "10";
    public static final String PAY_TYPE_HIRE_SALE = "hire_sale"; // hire_sale
    public static final String PAY_TYPE_MONTH_FIXED = "month_fixed";
    public static final String PAY_TYPE_DAY_FIXED = "day_fixed"; // 日租
    public static final String PAY_TYPE_NIGHT_FIXED = "night_fixed"; // 夜
    public static final String PAY_TYPE_YUEZU = "yuezu";
    public static final String PAY_TYPE_ZHUANZU = "zhuanzu";
    public static final String PAY_WAY_ALIPAY ="alipay" ; // 支付方式 alipay wxpay
    public static final String PAY_WAY_WXPAY = "wxpay";
    public static final String ADAPTER_TYPE_SHARE_SUBLET_SHARE="0";
    /**
     * SHARE_MORE and SUBLET both equal "1", so an equals test for one also matches the other, and
     * a switch cannot use both as case labels because duplicate labels do not compile.
     */
    public static final String ADAPTER_TYPE_SHARE_SUBLET_SHARE_MORE="1";
    public static final String ADAPTER_TYPE_SHARE_SUBLET_SUBLET="1";
    public static final String ADAPTER_TYPE_SHARE_SUBLET_SUBLET_MORE="2";
    public static final String ADAPTER_TYPE_SHARE_SUBLET_MONTH = "3";
    public static final String ADAPTER_TYPE_SHARE_SUBLET_DAY = "4";
    public static final String ADAPTER_TYPE_SHARE_SUBLET_NIGHT = "5";

    public static final int RESULT_CODE_PAY_ADD_CAR_DIALOG = 1000;
    public static final int RESULT_CODE_SEARCH=1001;

}
