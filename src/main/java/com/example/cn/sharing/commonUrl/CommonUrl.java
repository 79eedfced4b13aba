/*
 * Holds the server endpoint addresses as static strings: a host read once at class load, an API
 * prefix built from it, and one field per remote call. Each of those fields appends a controller
 * and action segment such as "Mine/cardList" to that prefix. There are no methods; callers read a
 * field and send their request to the string it holds. Paths fall under the Register, Mine, Index,
 * Order and Service segments, and several fields build the same path. Static fields initialize in
 * text order, so BASE must come first and BASEURL must come before each URL that uses it.
 */
package com.example.cn.sharing.commonUrl;

public class CommonUrl {

    /**
     * Every URL below is concatenated from BASE once, when the class initializes. The fields are
     * not final, but assigning BASE or BASEURL later leaves every URL already built unchanged, so
     * a different host is set with the system property "commonurl.base" before this class loads.
     */
    public static String BASE = System.getProperty("commonurl.base", "https://parking-share.example");
    /**
     * A fixed literal, not derived from BASE, so changing the host leaves it as it is.
     */
    public static String wxAPPID = "YOUR_WX_APP_ID";
    public static String BASEURL = BASE + "/api.php/";
    /**
     * Equals BASE itself, without the "/api.php/" prefix, so a path appended to it resolves
     * against the host root rather than the API prefix.
     */
    public static String PHOTO = BASE + "";
    public static String GET_YZM_INFO = BASEURL + "Register/sendCode";// 获取验证
    public static String SMS_VALIDATE_INFO = BASEURL + "Register/telLogin";// 短信验证
    public static String URL_GET_INFO = BASEURL + "Mine/getInformation"; // 获取个人信息

    public static String URL_CAR_LIST = BASEURL
            + "Mine/cardList";// 车辆
    public static String URL_CAR_MYORDERLIST = BASEURL
            + "Mine/getMyCommunityOrderList ";// 我的订单列表

    public static String URL_CAR_WALLETDETAIL = BASEURL
            + "Mine/getWalletDetail";// 钱包详情
    public static String URL_DELETE_CAR= BASEURL
            + "Mine/delCard";//删除车辆
    public static String URL_ADD_CAR = BASEURL
            + "Mine/addCard";//添加车辆
    public static String URL_GET_MESSAGE = BASEURL
            + "Index/getSysMessage";

    /**
     * Built on the Order segment, while the neighbouring lookups for public and free parking use
     * Index.
     */
    public static String URL_GET_STOPCARINFO_LIST= BASEURL
            + "Order/getAroundPark";//获取停车列表

    public static String URL_GET_PUBLIC_LIST= BASEURL
            + "Index/getAroundPublic";// 获取附近公共停车场

    public static String URL_GET_FREEPUBLICPARK= BASEURL
            + "Index/getFreePublicPark";//免费信息



    //订单状态

    public static String URL_ADD_ORDER= BASEURL
            + "Order/addCommunityOrderT ";
    public static String URL_ORDER_PUBLIC= BASEURL
            + "Index/addOrderPublic";

    public static String URL_CANCELORDER= BASEURL
            + "Order/cancelCommunityOrderT";//取消订单

    public static String URL_ORDEREND= BASEURL
            + "Order/orderEnd";//结束


    public static String URL_GET_PRIVATEPARK= BASEURL
            + "Index/getPrivatePark";//获取私有车位

    public static String URL_ADD_PRIVATEPARK= BASEURL
            + "Index/addPrivatePark";//添加私有车位


    /**
     * IMAGE_URL and upload further down build the same "Mine/upload" address as separate fields,
     * so changing one leaves the other pointing at the old path.
     */
    public static String IMAGE_URL = BASEURL + "Mine/upload";//更新用户头像
    public static String IMAGE_FEEDBACK = BASEURL + "Mine/saveFeedback";//反馈信息
    public static String CHANGE_USERINFO_URL = BASEURL
            + "Mine/editData";//更改用户信息接口
    public static String URL_GET_FOCUS_LIST = BASEURL
            + "Index/getFocusPublicPark";//获取关注列表
    public static String URL_GET_FOCUS_DETAIL= BASEURL
            + "Index/getFocusPublicParkDetail";//根据ID获取关注详情

    public static String URL_ZAN= BASEURL + "Index/addFocusPublicSupport";//点赞
    public static String URL_PINGLUN= BASEURL + "Index/addFocusPublicComment";//评论

    public static String URL_GET_RECHARGE= BASEURL + "Mine/getRecharge";//获取充值信息

    public static String URL_RECHARGE= BASEURL + "Mine/chargePay";//充值

    public static String URL_ORDERPAY= BASEURL + "Order/orderPay";//支付时判断是否对方已经付款

    public static String URL_ORDERALLOWPAY= BASEURL + "Order/orderAllowPay";//预支付

    public static String URL_GETUSERCOMMUNITY= BASEURL + "Mine/getUserCommunity";//判断用户是否已经认证

    public static String URL_ADDUSERCOMMUNITYSPACE= BASEURL + "Mine/addUserCommunitySpace";//添加-车位

    public static String URL_DELUSERCOMMUNITYSPACE= BASEURL + "Mine/delUserCommunitySpace";//删除-车位

	/**
	 * From here the fields use camelCase names instead of the URL_ prefix. The naming makes no
	 * difference to how they are built.
	 */
	public static String getMyCollect = BASEURL + "Index/getMyCollect";//获取车位收藏列表

	public static String getOrderIng = BASEURL + "Order/getOrderIng";//获取进行中的订单

	public static String getAroundCommunity = BASEURL + "Index/getAroundCommunity";//附近停车场并判断车主

	public static String addUserCommunityCollect = BASEURL + "Mine/addUserCommunityCollect";//添加收藏，取消收藏

	public static String getCommunityDetail = BASEURL + "Index/getCommunityDetail";//停车场详情

	/**
	 * cancelCommunityOrder and addCommunityOrder request different server actions from
	 * URL_CANCELORDER and URL_ADD_ORDER above, whose action names end in T.
	 */
	public static String cancelCommunityOrder = BASEURL + "Order/cancelCommunityOrder";

	public static String addCommunityOrder = BASEURL + "Order/addCommunityOrder";

	public static String orderCommunityDetail = BASEURL + "Order/orderCommunityDetail";//获取订单信息

	public static String communityOrderPay = BASEURL + "Order/communityOrderPay";//预支付

	public static String getCommunity = BASEURL + "Index/getCommunity";//根据ID获取停车场信息

	public static String upload = BASEURL + "Mine/upload";//上传


	public static String addUserCommunityPark = BASEURL + "Mine/addUserCommunityPark";//认证

	public static String delayCommunityOrder = BASEURL + "Order/delayCommunityOrder";//延时

	/**
	 * The name says list, but this field builds "Mine/getMyCommunityParkStatus", the same string
	 * as getMyCommunityParkStatus below.
	 */
	public static String getMyCommunityParkList = BASEURL + "Mine/getMyCommunityParkStatus";//获取车位

	/**
	 * A different action from URL_GETUSERCOMMUNITY ("Mine/getUserCommunity"), although both sit
	 * under Mine.
	 */
	public static String checkUserCommunity = BASEURL + "Mine/checkUserCommunity";//用户是否认证

	public static String updateUserCommunityPark = BASEURL + "Mine/updateUserCommunityPark";

	public static String orderCommunityEnd = BASEURL + "Order/orderCommunityEnd";//停车结束

	public static String orderCommunityAllowPay = BASEURL + "Order/orderCommunityAllowPay";

	/**
	 * getAroundCommunityT and getOrderIngT request actions separate from getAroundCommunity and
	 * getOrderIng above; only the final T differs.
	 */
	public static String getAroundCommunityT = BASEURL + "Index/getAroundCommunityT";//获取周边停车
	public static String getOrderIngT = BASEURL + "Order/getOrderIngT";//获取正在使用的当前订单
	public static String communityMonthOrderPayT = BASEURL + "Order/communityMonthOrderPayT";
	public static String getMyMonthOrder = BASEURL + "Mine/getMyMonthOrder";//根据用户ID获取车位的月租订单

//-----------------------------月租车位--------------------------------------
	public static String getCommunityConfigs = BASEURL + "Index/getCommunityConfigs";//根据停车场ID获取对应的月租车位
	public static String communityOrderPayYzc = BASEURL + "Order/communityOrderPayYzc";
	/**
	 * Builds the same path as URL_MONTHORDERAPPLYREFUND further down; the two are independent
	 * strings, so both must be edited together to keep them equal.
	 */
	public static String monthOrderApplyRefund = BASEURL + "Mine/monthOrderApplyRefund";//月租车位申请退款
	/**
	 * The field name and the path differ: it requests "Mine/getConfigs".
	 */
	public static String getVipDiscount = BASEURL + "Mine/getConfigs";//获取当前VIP折扣
	public static String drawCash = BASEURL + "Mine/drawCash";//微信提现
	public static String getMyCommunityParkStatus = BASEURL + "Mine/getMyCommunityParkStatus";//车位设置页面，获取当前车位状态
	public static String URL_SETMYCOMMUNITYPARK=BASEURL+"Mine/setMyCommunityPark";//设置月租状态

	public static String queryCommunityChannelOrderByNumber=BASEURL+"Index/queryCommunityChannelOrderByNumber";//根据车牌号查询存不存在存停车场


	public static String URL_GETMYPAIDORDERS =BASEURL+"Index/getMyPaidOrders";//获取我的缴费单

	public static String URL_GETMYOWNORDERS =BASEURL+"Index/getMyOwnOrders";

	public static String URL_BANNERS =BASEURL+"Index/banners";//广告

	public static String URL_UPDATEDEVICE =BASEURL+"Mine/updateDevice";//推送接口




////-------------------------- 车位服务  --------------------------------
	/*获取车位服务*/
	public static String URL_GETALLCARSERVICES =BASEURL+"Service/getAllCarServices";//根据停车场id，获取车位服务
	/*获取商品服务*/
	public static String URL_GETALLCARSERVICESHOPS =BASEURL+"Service/getAllCarServiceShops";//根据停车场id，获取车位服务商品
	/*获取车位订单*/
	public static String URL_GETMYCARSERVICEORDERS =BASEURL+"Service/getMyCarServiceOrders";//根据用户ID获取车位服务订单列表
	/*收藏车位服务和取消*/
	public static String URL_ADDCARSERVICEUSERCOLLECT=BASEURL+"Service/addCarServiceUserCollect";//添加车位服务收藏
	public static String URL_GETCARSERVICESHOPACTIVITY=BASEURL+"Service/getCarServiceShopActivity";//获取换购商品
	public static String URL_GETCARSERVICEORDERING=BASEURL+"Service/getCarServiceOrderIng";//获取正在执行车位服务
	public static String URL_GETCARSERVICEORDERFINISH=BASEURL+"Service/getCarServiceOrderFinish";//车位服务执行完成
	/**
	 * The action segment starts with a capital C, unlike its neighbours, and is appended exactly
	 * as written with no case change.
	 */
	public static String URL_CARSERVICEORDERSPAY=BASEURL+"Service/CarServiceOrdersPay";//车位服务订单支付
	public static String URL_ADDCARSERVICEORDERS=BASEURL+"Service/addCarServiceOrders";//添加车位服务订单
	public static String URL_GETCARSERVICESHOPCOMMENT=BASEURL+"Service/getCarServiceShopComment";//商品评论
	public static String URL_ADDCARSERVICESHOPCOMMENT=BASEURL+"Service/addCarServiceShopComment";//添加车位服务评论
	public static String URL_ADDCARSERVICEORDERFINISH=BASEURL+"Service/addCarServiceOrderFinish";//车位服务订单完成

	//------------------停车缴费接口------------
	public static String URL_GETMYCOMMUNITYPAYMENTHISTORY=BASEURL+"Mine/getMyCommunityPaymentHistory";//获取历史缴费单

	/*获取缴费单*/
	public static String URL_GETMYCOMMUNITYPAYMENT=BASEURL+"Mine/getMyCommunityPayment";//获取缴费单
	/*获取缴费单详情*/
	public static String URL_GETMYCOMMUNITYPAYMENTHISTORYDETAIL=BASEURL+"Mine/getMyCommunityPaymentHistoryDetail ";//根据订单号，获取缴费单详情
	/*支付*/
	public static String URL_COMMUNITYPAYMENTPAY=BASEURL+"Mine/communityPaymentPay ";//缴费单支付
	public static String URL_ADDBANNERFEEDBACK=BASEURL+"Index/addBannerFeedback";//反馈
	public static String URL_GETCOMMUNITYBYKEYWORDS=BASEURL+"Index/getCommunityByKeywords";//根据关键词获取停车场

	public static String URL_ADDUSERINVOICE=BASEURL+"Mine/addUserInvoice";//开发票
	public static String URL_GETUSERBYTELPHONE=BASEURL+"Mine/getUserByTelphone";//转租根据手机号获取用户信息
	public static String URL_TRANSFERMONTHORDER=BASEURL+"Mine/transferMonthOrder";//转租

	public static String URL_GETMYCOMMUNITYPARK=BASEURL+"Mine/getMyCommunityPark";
	public static String URL_GETCOMMUNITYALLDETAIL=BASEURL+"Index/getCommunityAllDetail";//获取停车场车位状态

	public static String URL_GETCOMMUNITYPRIVATECAR=BASEURL+"Index/getCommunityPrivateCar";//获取私有车位
	public static String URL_GETCOMMUNITYMONTHCAR=BASEURL+"Index/getCommunityMonthCar";//获取月租车位

	public static String URL_MONTHORDERAPPLYREFUND=BASEURL+"Mine/monthOrderApplyRefund";//月租车位申请退款


	/**
	 * URL_GETMYCOMMUNITYPARKSPACE and URL_GETMYCOMMUNITYPARK above are distinct Mine actions, the
	 * first ending in Space.
	 */
	public static String URL_GETMYCOMMUNITYPARKSPACE=BASEURL+"Mine/getMyCommunityParkSpace";//获取我的车位
	public static String URL_EDITUSERCOMMUNITYPARK=BASEURL+"Mine/editUserCommunityPark";//编辑车位
	/**
	 * Sits under the Order segment, unlike the Mine-segment parking-space fields around it.
	 */
	public static String URL_ADDCOMMUNITYPRIVATERORDER=BASEURL+"Order/addCommunityPrivateROrder";//锁车位
	///-------------------------------------------------共享车位
	public static String URL_ADDPRIVATESPACE=BASEURL+"Mine/addPrivateSpace";//添加共享车位
	/**
	 * URL_GETPRIVATESPACE and URL_GETMYPRIVATESPACE below request different actions,
	 * "getPrivateSpace" and "getMyPrivateSpace".
	 */
	public static String URL_GETPRIVATESPACE=BASEURL+"Mine/getPrivateSpace";//获取共享车位

	public static String URL_ADDPRIVATEORDER=BASEURL+"Order/addPrivateOrder";//共享车位就近停车

	public static String URL_GETMYPRIVATESPACEORDERS=BASEURL+"Mine/getMyPrivateSpaceOrders";//获取共享车位订单
	public static String URL_GETMYPRIVATESPACE=BASEURL+"Mine/getMyPrivateSpace";//共享车位发布历史
	/**
	 * The field name is shortened, but the path ends in the full "confirmMyPrivateSpaceOrder"
	 * action.
	 */
	public static String URL_CONFIRMMYPRIVATESPACE=BASEURL+"Mine/confirmMyPrivateSpaceOrder";//共享车位确定使用
	public static String URL_CANCELMYPRIVATESPACE=BASEURL+"Mine/cancelMyPrivateSpace";//取消共享车位

}
