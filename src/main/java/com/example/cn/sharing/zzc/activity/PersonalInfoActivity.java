/*
 * Activity with a form for offering a parking space in one of two modes: type 1 (private sharing)
 * needs weekdays, a start and end time, a price from a fixed list and a delay switch, while type 2
 * (sublease) needs a validity date and a typed price. Intent extras are read first, and
 * commonInitView depends on mType from them. For a new listing it loads communities, auto-picks
 * the first, then loads and auto-picks that community's first space; edit mode fills the form from
 * the passed item instead. Pickers and dialogs write shared fields such as infoId, parkId,
 * weekDay, timeStart, mPrice, is_delay and is_cycle. The submit click checks those fields per
 * type, and submitInfo posts them to the add or edit URL.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyGridView;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.DayAdapter;
import com.example.cn.sharing.zzc.adapter.DayAdapterPrice;
import com.example.cn.sharing.zzc.adapter.XiaoqAdapter;
import com.example.cn.sharing.zzc.dialog.ChooseCarInfoDialog;
import com.example.cn.sharing.zzc.dialog.ChooseMulitDialog;
import com.example.cn.sharing.zzc.dialog.ChooseStringDialog;
import com.example.cn.sharing.zzc.entity.ChooseDialogBean;
import com.example.cn.sharing.zzc.entity.MyCommunityParkBean;
import com.example.cn.sharing.zzc.entity.PersonalBean;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.util.ChangeDateForm;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.SlideButton;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends CommonBaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.user_info_back)
    ImageView userInfoBack;
    @BindView(R.id.userinfo_zl_price)
    TextView ZlPrice;
    @BindView(R.id.userinfo_xq_housing)
    TextView xq_housing;
    @BindView(R.id.userinfo_xq_addr)
    TextView userinfoXqAddr;
    @BindView(R.id.userinfo_car_info)
    TextView userinfoCarInfo;
    @BindView(R.id.userinfo_zl_week)
    TextView zl_week;
    @BindView(R.id.userinfo_zl_stime)
    TextView mSTime;
    @BindView(R.id.userinfo_zl_etime)
    TextView mETime;
    @BindView(R.id.userinfo_zl_open)
    SlideButton userinfoZlOpen;
    @BindView(R.id.comm_title)
    TextView commTitle;
    @BindView(R.id.btn_login)
    Button userinfo_sub;
    @BindView(R.id.userinfo_car_txt)
    TextView userinfoCarTxt;
    @BindView(R.id.userinfo_zl_price2)
    EditText userinfo_zl_price2;
    @BindView(R.id.userinfo_zl_rl2)
    RelativeLayout userinfoZlRl2;
    @BindView(R.id.userinfo_xq_rl)
    RelativeLayout userinfoXqRl;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_type_value)
    TextView tvTypeValue;
    @BindView(R.id.rl_validate)
    RelativeLayout rlValidate;
    @BindView(R.id.tv_validate_time)
    TextView tvValidateTime;
    @BindView(R.id.tv_validate_time_value)
    TextView tvValidateTimeValue;
    private TimePickerView pvTime;
    /**
     * Price options shown in the price grid; the tapped string itself becomes mPrice and is sent
     * as "price".
     */
    private String[] price = {"3", "4", "5", "6", "7", "8", "9"};
    /**
     * Weekday labels for the weekday grid; the selected labels, joined by commas, become weekDay.
     */
    private String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    MyGridView price_list;
    /**
     * Price items for the price grid, rebuilt by getPrice each time the price dialog opens.
     */
    List<PersonalBean> grid;
    /**
     * Communities parsed from the getCommunities response; null until that response arrives.
     */
    List<PersonalBean> list;
    /**
     * Chosen community; a null infoName blocks submit, and infoId is sent as "community" and used
     * to fetch that community's spaces.
     */
    String infoName, infoAddr, infoId;
    XiaoqAdapter adapter;
    /**
     * Type-1 form values, each sent as its own request parameter; timeStart and timeEnd come from
     * ChangeDateForm.getTime2, or from GlobalUtil.resetTime when editing.
     */
    String timeStart, timeEnd, mPrice, weekDay;
    /**
     * mList1 holds the weekday labels for the grid, and mList is an empty integer list handed to
     * DayAdapter with them.
     */
    ArrayList<Integer> mList;
    private ArrayList<String> mList1;
    private ArrayList<String> mList2;
    // 1、私人共享 2、车位转租
    private String mType;
    /**
     * When true, the type, community and space pickers ignore clicks, and submitInfo posts park_id
     * to the edit URL instead of community and park.
     */
    private boolean mIsEdit;
    /**
     * Sent as park_id, and only in edit mode.
     */
    private String mParkIdIntent;
    /**
     * Item whose values prefill the form in edit mode; if it is null, the fields stay empty.
     */
    private TransferBean mTransferBeanEdit;
    /**
     * The two fixed type choices built by initType; their ids "1" and "2" match the mType codes.
     */
    private ArrayList<ChooseDialogBean> mChooseDialogBeansList;
    /**
     * Current type. Its id decides which section is visible, which checks run and which parameters
     * are sent; when it is null, submit returns without a message.
     */
    public ChooseDialogBean mChooseItemString;
    /**
     * Community shown as selected when the community dialog opens.
     */
    public PersonalBean mChooseItemXiaoqu;
    /**
     * Chosen space; its park_date is the upper bound of the validity picker.
     */
    public MyCommunityParkBean mChooseItemCarInfo;
    /**
     * Chosen space; parkId is required for a new submit and is sent as "park".
     */
    private String parkName, parkId;
    /**
     * "1" or "0", kept in step with the slide button; starts as "1".
     */
    String is_delay = "1";
    /**
     * "1" when cyclic renting is ticked in the weekday dialog, otherwise "0", or "" when the edit
     * item had none.
     */
    String is_cycle = "0";
    /**
     * weekCopy1 collects picks by weekday index while the dialog is open, and weekCopy takes it
     * over on confirm.
     */
    public String[] weekCopy = new String[7];
    public String[] weekCopy1 = new String[7];

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        // A missing or empty type falls back to "1", so later mType.equals calls have a value to
        // work on.
        mType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(mType)) {
            mType = "1";
        }
        mIsEdit = intent.getBooleanExtra("isEdit", false);
        mParkIdIntent = intent.getStringExtra("park_id");
        mTransferBeanEdit = (TransferBean) intent.getSerializableExtra("item");
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void commonInitView(View currentView) {
        userinfo_sub.setText("提交");
        // Keeps is_delay in step with the switch, so submitInfo sends the switch's current state.
        userinfoZlOpen.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton slideButton, boolean isOpen) {
                if (isOpen) {
                    is_delay = "1";
                } else {
                    is_delay = "0";
                }
            }
        });

        // Used only in edit mode, to relabel the type row.
        String typeName = "";
        if (mType.equals("1")) {
            commTitle.setText("车位管理");
            typeName = "车位管理";
        } else if (mType.equals("2")) {
            commTitle.setText("车位转租");
            typeName = "车位转租";
        }
        // Runs before the edit prefill because setTypeData clears mPrice; prefilling first would
        // lose the stored price.
        initType();

        // New listing: the community request chains into the space request and auto-selects the
        // first entry of each.
        if (!mIsEdit) {
            // 选择小区信息
            getCommunities();
        } else {
            if (mTransferBeanEdit != null) {
                infoName = mTransferBeanEdit.getName();
                xq_housing.setText(infoName);
                infoAddr = mTransferBeanEdit.getAddress();
                userinfoXqAddr.setText(infoAddr);

                String park_space = mTransferBeanEdit.getPark_space();
                userinfoCarInfo.setText(park_space);

                // In edit mode infoId and parkId stay unset; submit relies on infoName and
                // mParkIdIntent instead, and the community and space pickers are disabled.
                mTransferBeanEdit.getId();

                tvTypeValue.setText(typeName);

                if (mType.equals("1")) {
                    weekDay = mTransferBeanEdit.getWeeks();
                    zl_week.setText(weekDay);
                    timeStart = GlobalUtil.resetTime(mTransferBeanEdit.getStime());
                    mSTime.setText(timeStart);
                    timeEnd = GlobalUtil.resetTime(mTransferBeanEdit.getEtime());
                    mETime.setText(timeEnd);
                    mPrice = mTransferBeanEdit.getPrice();
                    ZlPrice.setText(mPrice);
                    // Null becomes "" because popWinPrice calls is_cycle.equals and would throw on
                    // null.
                    is_cycle = mTransferBeanEdit.getIs_cycle();
                    if (is_cycle == null) {
                        is_cycle = "";
                    }
                    is_delay = mTransferBeanEdit.getIs_delay();
                    if (is_delay == null) {
                        is_delay = "";
                    }

                    // Only "1" turns the switch on; "0", "" or any other value leaves it off.
                    if (!TextUtils.isEmpty(is_delay) && is_delay.equals("1")) {
                        userinfoZlOpen.setOpen(true);
                    } else {
                        userinfoZlOpen.setOpen(false);
                    }
                } else if (mType.equals("2")) {
                    // Type 2 prefills the validity text and the typed price; submit reads both
                    // back from these views.
                    tvValidateTimeValue.setText(mTransferBeanEdit.getValid_date());
                    userinfo_zl_price2.setText(mTransferBeanEdit.getPrice());
                }
            }

        }
    }

    /**
     * Dispatches every bound click. Type-1 fields are filled through popWinPrice and dateSelector,
     * type-2 fields through the date picker and the price box, and the submit case validates
     * before calling submitInfo.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.rl_type, R.id.rl_validate, R.id.user_info_back, R.id.userinfo_car_info,
            R.id.userinfo_zl_week, R.id.userinfo_zl_stime, R.id.userinfo_zl_etime,
            R.id.userinfo_zl_rl2, R.id.userinfo_xq_rl, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                // 选择分类
                if (!mIsEdit) {
                    showChooseTypeDialog();
                }

                break;
            case R.id.rl_validate:
                // The validity picker needs a chosen space because its last selectable day is that
                // space's park_date.
                if (mChooseItemCarInfo == null) {
                    ToastUtil.show("请选择车位信息");
                    return;
                }

                // 选择时间 有效期

                // 一般的当前时间
                Calendar cal = Calendar.getInstance();

                cal.setTime(new Date());
                int year = cal.get(Calendar.YEAR);
                // 月份从0开始，需要加1
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);

                long myDate = GlobalUtil.dateToLong(mChooseItemCarInfo.getPark_date());
                Calendar cal2 = Calendar.getInstance();
                Date date = new Date(myDate);
                cal2.setTime(date);
                int year2 = cal2.get(Calendar.YEAR);
                int month2 = cal2.get(Calendar.MONTH) + 1;
                int day2 = cal2.get(Calendar.DAY_OF_MONTH);

                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                // Range runs from today to the space's park_date, both as year, month and day,
                // with months made one-based to match.
                picker.setRangeStart(year, month, day);
                picker.setRangeEnd(year2, month2, day2);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picked date is kept only as this view's text, joined with "-", and
                        // submit reads it from here.
                        tvValidateTimeValue.setText(year + "-" + month + "-" + day);
                    }
                });

                picker.show();
                break;
            case R.id.user_info_back:
                finish();
                break;
            case R.id.userinfo_car_info:
                // 车位信息
                if (!mIsEdit) {
                    showChooseCarInfoDialog();
                }
                break;
            case R.id.userinfo_zl_week:
                popWinPrice(1);
                break;
            case R.id.userinfo_zl_stime:
                dateSelector(1);
                break;
            case R.id.userinfo_zl_etime:
                dateSelector(2);
                break;
            case R.id.userinfo_zl_rl2:
                popWinPrice(2);
                break;
            case R.id.userinfo_xq_rl:
                // 小区信息
                if (!mIsEdit) {
                    showChooseXiaoquDialog();
                }
                break;
            case R.id.btn_login:
                // 提交信息
                if (mChooseItemString == null) {
                    return;
                }
                String id = mChooseItemString.getId();
                if (id == null) {
                    return;
                }
                if (infoName == null) {
                    ToastUtil.show("请选择小区");
                    return;
                }
                // A new listing needs a space; edit mode identifies the record by mParkIdIntent
                // instead.
                if (!mIsEdit) {
                    if (TextUtils.isEmpty(parkId)) {
                        ToastUtil.show("请选择车位信息");
                        return;
                    }
                }

                if (id.equals("1")) {

                    // Type-1 checks run in order (weekday, start, end, price, then time order),
                    // and only the first failure is shown.
                    if (TextUtils.isEmpty(weekDay)) {
                        ToastUtil.show("请选择星期");
                        return;
                    }
                    if (timeStart == null) {
                        ToastUtil.show("请选择开始时间");
                        return;
                    }
                    if (timeEnd == null) {
                        ToastUtil.show("请选择结束时间");
                        return;
                    }
                    if (TextUtils.isEmpty(mPrice)) {
                        ToastUtil.show("请选择价格");
                        return;
                    }

                    // 比较结束时间和开始时间 结束时间要大于开始时间
                    int timeC = ChangeDateForm.getTimeC(timeStart, timeEnd);
                    // Only a result of 3 is accepted; any other result shows the message that the
                    // end must be later than the start.
                    if (timeC != 3) {
                        ToastUtil.show("结束时间不能小于等于开始时间");
                        return;
                    }
                    submitInfo();

                } else if (id.equals("2")) {
                    // The validity date is read from the view, which is cleared whenever the
                    // chosen space changes.
                    String charSequence = tvValidateTimeValue.getText().toString();
                    if (TextUtils.isEmpty(charSequence)) {
                        ToastUtil.show("请选择有效期");
                        return;
                    }
                    String price = userinfo_zl_price2.getText().toString();
                    if (TextUtils.isEmpty(price)) {
                        ToastUtil.show("请输入价格");
                        return;
                    }
                    // The typed price replaces mPrice, because submitInfo sends mPrice.
                    mPrice = price;
                    submitInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets the user pick a community from list, which getCommunities() fills. The current choice is
     * passed in so it shows as selected.
     */
    private void showChooseXiaoquDialog() {
        // list is null until the community request answers, and stays so when it fails.
        if (list == null || list.size() == 0) {
            ToastUtil.show("暂无数据");
            return;
        }
        // Opens the community picker; confirming reads the static
        // ChooseMulitDialog.getChooseItem().
        final ChooseMulitDialog mChooseMulitDialog = ChooseMulitDialog.newInstance(this);
        ArrayList<ChooseMulitDialog.BottomDialogMultiBean> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChooseMulitDialog.BottomDialogMultiBean multiBean = new ChooseMulitDialog.BottomDialogMultiBean(this);
            multiBean.setBean(list.get(i));
            data.add(multiBean);
        }
        mChooseMulitDialog.setChooseItem(mChooseItemXiaoqu);
        mChooseMulitDialog.setData(data);

        mChooseMulitDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseMulitDialog.dismiss();
            }
        });
        mChooseMulitDialog.setConfirmTextColor(Color.parseColor("#37c5f6")); //  设置确定按钮的颜色
        mChooseMulitDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalBean bean = ChooseMulitDialog.getChooseItem();
                mChooseItemXiaoqu = bean;
                infoName = bean.getInfoName();
                infoAddr = bean.getInfoAddress();
                infoId = bean.getInfoId();

                xq_housing.setText(infoName);
                // JSONObject.getString returns the text "null" for a JSON null address, so a
                // placeholder is shown instead.
                if (infoAddr.equals("null")) {
                    userinfoXqAddr.setText("暂无地址信息");
                } else {
                    userinfoXqAddr.setText(infoAddr);
                }

                // A new community reloads its spaces, which also clears the chosen space and the
                // validity date.
                getMyCommunityPark();

                mChooseMulitDialog.dismiss();
            }
        });
        mChooseMulitDialog.build();//  显示
    }

    List<MyCommunityParkBean> communityParkList;

    /**
     * Opens the space picker for the chosen community; confirming sets mChooseItemCarInfo,
     * parkName and parkId.
     */
    private void showChooseCarInfoDialog() {
        // infoId is set just before each getMyCommunityPark call, which creates communityParkList
        // first thing, so passing this check means the list is not null.
        if (TextUtils.isEmpty(infoId)) {
            ToastUtil.show("请选择小区");
            return;
        }

        if (communityParkList.size() == 0) {
            ToastUtil.show("暂无数据");
            return;
        }

        final ChooseCarInfoDialog mChooseMulitDialog = ChooseCarInfoDialog.newInstance(this);
        ArrayList<ChooseCarInfoDialog.BottomDialogMultiBean> data = new ArrayList<>();
        for (int i = 0; i < communityParkList.size(); i++) {
            ChooseCarInfoDialog.BottomDialogMultiBean multiBean = new ChooseCarInfoDialog.BottomDialogMultiBean(this);
            multiBean.setBean(communityParkList.get(i));
            data.add(multiBean);
        }
        mChooseMulitDialog.setChooseItem(mChooseItemCarInfo);
        mChooseMulitDialog.setData(data);

        mChooseMulitDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseMulitDialog.dismiss();
            }
        });
        mChooseMulitDialog.setConfirmTextColor(Color.parseColor("#37c5f6")); //  设置确定按钮的颜色
        mChooseMulitDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCommunityParkBean bean = ChooseCarInfoDialog.getChooseItem();
                mChooseItemCarInfo = bean;

                userinfoCarInfo.setText(bean.getPark_space());

                parkName = bean.getPark_space();
                parkId = bean.getId();

                mChooseMulitDialog.dismiss();

                // Cleared because the old validity date was bounded by the previous space's
                // park_date.
                tvValidateTimeValue.setText("");
            }
        });
        mChooseMulitDialog.build();//  显示
    }

    /**
     * Opens the type picker; confirming applies the choice through setTypeData, which also clears
     * mPrice.
     */
    private void showChooseTypeDialog() {
        final ChooseStringDialog mChooseMulitDialog = ChooseStringDialog.newInstance(this);
        ArrayList<ChooseStringDialog.BottomDialogMultiBean> data = new ArrayList<>();
        for (int i = 0; i < mChooseDialogBeansList.size(); i++) {
            ChooseStringDialog.BottomDialogMultiBean multiBean = new ChooseStringDialog.BottomDialogMultiBean(this);
            multiBean.setBean(mChooseDialogBeansList.get(i));
            data.add(multiBean);
        }
        mChooseMulitDialog.setChooseItem(mChooseItemString);
        mChooseMulitDialog.setData(data);

        mChooseMulitDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseMulitDialog.dismiss();
            }
        });
        mChooseMulitDialog.setConfirmTextColor(Color.parseColor("#37c5f6")); //  设置确定按钮的颜色
        mChooseMulitDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseDialogBean bean = ChooseStringDialog.getChooseItem();
                setTypeData(bean);
                mChooseMulitDialog.dismiss();
            }
        });
        mChooseMulitDialog.build();//  显示
    }

    /**
     * Builds the two type choices and applies the one matching mType; any other non-empty mType
     * leaves mChooseItemString null.
     */
    private void initType() {
        String type1 = "私人共享";
        String type2 = "车位转租";

        mChooseDialogBeansList = new ArrayList<>();
        mChooseDialogBeansList.add(new ChooseDialogBean("1", type1));
        mChooseDialogBeansList.add(new ChooseDialogBean("2", type2));
        if (TextUtils.isEmpty(mType)) {
            setTypeData(mChooseDialogBeansList.get(0));
        } else {
            if (mType.equals("1")) {
                setTypeData(mChooseDialogBeansList.get(0));
            } else if (mType.equals("2")) {
                setTypeData(mChooseDialogBeansList.get(1));
            }
        }
    }

    /**
     * Applies a type: it sets the label, clears mPrice so a price from one mode is not carried
     * into the other, and shows the sharing section for "1" or the sublease section for "2".
     */
    private void setTypeData(ChooseDialogBean bean) {
        mChooseItemString = bean;
        String name = mChooseItemString.getName();
        tvTypeValue.setText(name);
        String id = mChooseItemString.getId();

        // An item without an id only updates the label and leaves the visible section as it was.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        mPrice = "";
        llCar.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);

        if (id.equals("1")) {
            llShare.setVisibility(View.VISIBLE);
        } else if (id.equals("2")) {
            llCar.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Posts the form. Add mode sends community and park to addUserCommunityPark; edit mode sends
     * park_id to the edit URL. Type-specific fields are added after that.
     */
    private void submitInfo() {
        // Read before the request; it is sent only for type 2.
        String showTv = tvValidateTimeValue.getText().toString();
        String addUserCommunityPark = CommonUrl.addUserCommunityPark;

        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("price", mPrice);

        if (!mIsEdit) {
            params.put("community", infoId);
            params.put("park", parkId);
        } else {
            params.put("park_id", mParkIdIntent);
            addUserCommunityPark = CommonUrl.URL_EDITUSERCOMMUNITYPARK;
            params.put("type", mType);
        }
        String id = mChooseItemString.getId();
        // HashMap.put replaces the edit-mode "type" entry, so the chosen item's id is what is
        // sent.
        params.put("type", id);

        // Type 1 sends weekdays, times, delay and cycle flags; type 2 sends only the validity date
        // with the price.
        if (id.equals("1")) {
            params.put("weeks", weekDay);
            params.put("stime", timeStart);
            params.put("etime", timeEnd);
            params.put("is_delay", is_delay);
            params.put("is_cycle", is_cycle);
        } else if (id.equals("2")) {
            params.put("valid_date", showTv);
        }


        OkHttpUtils
                .post(addUserCommunityPark)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String msg = object.getString("msg");
                                String code = object.getString("code");
                                // Code "1" closes the form after showing the server message; any
                                // other code shows the message and keeps the form open.
                                if (code.equals("1")) {
                                    ToastUtil.show(msg);
                                    finish();
                                } else {
                                    ToastUtil.show(msg);
                                }
                            } catch (JSONException e) {
                                // A response that is not valid JSON or lacks msg or code is only
                                // logged, and the form stays open.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors get only the base callback's handling; no message is
                        // shown here.
                        super.onError(call, response, e);
                    }
                });
    }

    //小区信息
    private void getCommunities() {
        OkHttpUtils.post(CommonUrl.getCommunity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // A fresh list on each response, so a repeated load does not add
                                // duplicates.
                                list = new ArrayList<>();
                                JSONObject object = new JSONObject(s);
                                Log.e("ADAD", object.toString());
                                String msg = object.getString("msg");
                                String code = object.getString("code");
                                if (code.equals("1")) {
                                    JSONArray data = object.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject item = (JSONObject) data.get(i);
                                        PersonalBean bean = new PersonalBean();
                                        bean.setInfoId(item.getString("id"));
                                        bean.setInfoName(item.getString("name"));
                                        bean.setInfoAddress(item.getString("address"));

                                        list.add(bean);
                                    }
                                    // With an empty data array, get(0) throws JSONException, which
                                    // the catch below handles; list then stays empty, nothing is
                                    // selected and no space request is made.
                                    JSONObject item = (JSONObject) data.get(0);
                                    infoName = item.getString("name");
                                    infoAddr = item.getString("address");
                                    infoId = item.getString("id");

                                    xq_housing.setText(infoName);

                                    // 默认选择的小区
                                    mChooseItemXiaoqu = list.get(0);

                                    if (infoAddr.equals("null")) {
                                        userinfoXqAddr.setText("暂无地址信息");
                                    } else {
                                        userinfoXqAddr.setText(infoAddr);
                                    }

                                    // The space request runs only after a community is selected,
                                    // because it needs infoId.
                                    getMyCommunityPark();

                                } else {
                                    ToastUtil.show(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void getMyCommunityPark() {
        // Reset before the request so the space picker never offers spaces from the previous
        // community while waiting, and no space of it (nor a validity date bounded by that space)
        // is submitted with the new community.
        communityParkList = new ArrayList<>();
        parkName = null;
        parkId = null;
        mChooseItemCarInfo = null;
        userinfoCarInfo.setText("");
        tvValidateTimeValue.setText("");
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("community", infoId);

        OkHttpUtils
                .post(CommonUrl.URL_GETMYCOMMUNITYPARKSPACE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // Recreated again when the answer arrives, so only spaces from
                                // this response are listed.
                                communityParkList = new ArrayList<>();
                                JSONObject object = new JSONObject(s);
                                Log.e("ADAD", object.toString());
                                String msg = object.getString("msg");
                                String code = object.getString("code");
                                if (code.equals("1")) {
                                    JSONArray data = object.getJSONArray("data");
                                    // With no spaces, no space stays chosen.
                                    if (data != null && data.length() != 0) {
                                        Gson gson = new Gson();
                                        for (int i = 0; i < data.length(); i++) {
                                            // Each element is read back as JSON text and mapped to
                                            // MyCommunityParkBean by Gson.
                                            String da = data.getString(i);

                                            MyCommunityParkBean myCommunityParkBean = gson.fromJson(da, MyCommunityParkBean.class);

                                            communityParkList.add(myCommunityParkBean);
                                        }

                                        // The first space is auto-selected, which makes the
                                        // validity picker and a new submit usable without opening
                                        // the space picker.
                                        MyCommunityParkBean item = communityParkList.get(0);
                                        parkName = item.getPark_space();
                                        parkId = item.getId();

                                        userinfoCarInfo.setText(parkName);
                                        mChooseItemCarInfo = item;
                                    }

                                } else {
                                    ToastUtil.show(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 星期或价格选择
     */
    private void popWinPrice(final int type) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.pop_item_price, null);
        TextView confim = view.findViewById(R.id.pop_price_confim);
        TextView cancel = view.findViewById(R.id.pop_price_cancel);
        TextView title = view.findViewById(R.id.pop_price_title);
        final ImageView pop_select = view.findViewById(R.id.pop_select);

        price_list = view.findViewById(R.id.pop_price_list);
        // A one-element array lets the listeners change the pick; it starts at the current mPrice,
        // so confirming without a tap keeps that price.
        final String[] pickedPrice = {mPrice};

        LinearLayout ll = view.findViewById(R.id.pop_select_ll);
        if (type == 1) {
            title.setText("设置出租时间段");
            ll.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            title.setText("设置出租价格");
            ll.setVisibility(View.GONE);
        }

        // 循环出租的选中状态
        if (is_cycle.equals("1")) {
            pop_select.setImageResource(R.mipmap.selected);
        } else {
            pop_select.setImageResource(R.mipmap.select);
        }

        // The toggle writes is_cycle at once, so the change holds even if the dialog is then
        // cancelled.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!is_cycle.equals("1")) {
                    is_cycle = "1";
                    pop_select.setImageResource(R.mipmap.selected);
                } else {
                    is_cycle = "0";
                    pop_select.setImageResource(R.mipmap.select);
                }

            }
        });


        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        DisplayMetrics d = new DisplayMetrics();
        double w2;
        WindowManager m = getWindowManager();
        Display display = m.getDefaultDisplay();
        display.getMetrics(d);
        // The dialog takes 95% of the screen width; for example, 1080 pixels gives 1026.
        w2 = 0.95 * d.widthPixels;

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The window is sized after show(), and the dialog is anchored to the bottom of the
        // screen.
        dialog.getWindow().setLayout((int) w2, WindowManager.LayoutParams.WRAP_CONTENT);

        if (type == 1) {
            mList1 = new ArrayList<>();
            mList = new ArrayList<>();
            mList2 = new ArrayList<>();
            // A fresh array each time the dialog opens, so no weekday starts selected; confirming
            // without taps clears weekDay.
            weekCopy1 = new String[7];
            getWeek();
            final DayAdapter adapter = new DayAdapter(mList1, mList, this, "week");
            price_list.setAdapter(adapter);
            price_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelection(position);
                    String s = mList1.get(position);
                    adapter.notifyDataSetChanged();
                    // Each tap toggles the weekday at that position between its label and "", so
                    // the array keeps the Monday-to-Sunday order.
                    if (TextUtils.isEmpty(weekCopy1[position])) {
                        weekCopy1[position] = s;
                    } else {
                        weekCopy1[position] = "";
                    }
                }
            });
        } else if (type == 2) {
            grid = new ArrayList<>();
            getPrice();
            final DayAdapterPrice adapter = new DayAdapterPrice(grid, this, "price");
            price_list.setAdapter(adapter);
            price_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelection(position);
                    PersonalBean personalBean = (PersonalBean) adapter.getItem(position);
                    // The tapped price is kept apart. Only the confirm button makes it mPrice,
                    // so cancelling keeps the price shown.
                    pickedPrice[0] = personalBean.getInfoTime();
                }
            });
        }

        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // weekCopy takes the array itself, which the next opening replaces with a new
                    // one.
                    weekCopy = weekCopy1;
                    StringBuilder weekS = new StringBuilder();
                    for (int i = 0; i < weekCopy.length; i++) {
                        String s = weekCopy[i];
                        if (!TextUtils.isEmpty(s)) {
                            weekS.append(s);
                            weekS.append(",");
                        }
                    }

                    // Any selection leaves at least a label and a comma; for example, Monday and
                    // Wednesday build "周一,周三," and the last comma is cut, giving "周一,周三".
                    if (weekS.length() > 1) {
                        weekDay = weekS.substring(0, weekS.length() - 1);
                    } else {
                        // With nothing selected, weekDay becomes null, the view is cleared and
                        // submit asks for a weekday.
                        weekDay = null;
                    }

                    zl_week.setText(weekDay);
                } else if (type == 2) {
                    // Confirming needs a price, either tapped or already set; otherwise the dialog
                    // stays open with a message.
                    if (TextUtils.isEmpty(pickedPrice[0])) {
                        ToastUtil.show("请选择价格");
                        return;
                    }
                    mPrice = pickedPrice[0];
                    ZlPrice.setText(mPrice);
                }

                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills mList1 with the seven weekday labels in array order, so grid positions match weekCopy1
     * indices.
     */
    private void getWeek() {
        for (int i = 0; i < week.length; i++) {
            mList1.add(week[i]);
        }
    }

    /**
     * Wraps each price string in a PersonalBean through setInfoTime; the grid tap reads it back
     * with getInfoTime.
     */
    private void getPrice() {
        for (int i = 0; i < price.length; i++) {
            PersonalBean personalBean = new PersonalBean();
            personalBean.setInfoTime(price[i]);
            grid.add(personalBean);
        }
    }

    /**
     * Hour-and-minute picker: type 1 sets the start time and type 2 the end time, both formatted
     * by ChangeDateForm.getTime2 and shown in their views. pvTime is kept in a field because the
     * custom confirm and cancel buttons act on it. The wheel opens at the current time, not at the
     * previous choice.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)

    public void dateSelector(final int type) {
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    mSTime.setText(ChangeDateForm.getTime2(date));
                    timeStart = ChangeDateForm.getTime2(date);
                } else if (type == 2) {
                    mETime.setText(ChangeDateForm.getTime2(date));
                    timeEnd = ChangeDateForm.getTime2(date);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确定按钮
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击取消按钮
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否，只显示时和分
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .build();

        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }


}
