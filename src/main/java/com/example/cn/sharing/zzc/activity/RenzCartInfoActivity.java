/*
 * Lets the user enter parking space numbers and licence plates for a community and posts them to
 * the server. Space rows live in the CheWeiInfoAdapter list, while each plate row is an inflated
 * item_chepai view in ll_chepai whose tag holds a CarInfoAddBean with the typed plate and its own
 * custom KeyboardUtil. mCarType switches between "normal" (one row of each) and "group" (rows can
 * be added and removed), and resetViewButton keeps the row icons in step with it. When a plate
 * field gains focus, the custom keyboard is shown and ll_root is scrolled up by the running total
 * in allHeight; hiding the keyboard scrolls it back. On submit, both lists are joined into
 * comma-separated strings and sent by addCartInfo.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.CheWeiInfoAdapter;
import com.example.cn.sharing.zzc.entity.CarInfoAddBean;
import com.example.cn.sharing.zzc.entity.RenzListBean;
import com.example.cn.sharing.zzc.listener.OnCarAddListener;
import com.example.cn.sharing.zzc.util.CodeEditText;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.KeyboardUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RenzCartInfoActivity extends CommonBaseActivity {

    @BindView(R.id.user_info_back)
    ImageView userInfoBack;
    @BindView(R.id.comm_title)
    TextView comm_title;
    @BindView(R.id.cb_checkbox)
    CheckBox cb_checkbox;
    @BindView(R.id.btn_login)
    Button renzSure;
    @BindView(R.id.rv_chewei)
    RecyclerView rvCheWei;
    @BindView(R.id.rv_chepai)
    RecyclerView rvChePai;
    @BindView(R.id.cb_cheweizhu)
    CheckBox cbCheweizhu;
    @BindView(R.id.ll_isSelf)
    LinearLayout llIsSelf;
    @BindView(R.id.nsv_root)
    NestedScrollView nsvRoot;
    @BindView(R.id.ll_chepai)
    LinearLayout ll_chepai;
    @BindView(R.id.v_empty)
    View v_empty;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private RenzListBean mRenzListBean;
    private CheWeiInfoAdapter mCheWeiInfoAdapter;

    /**
     * Either "normal" or "group", set by cbCheweizhu; setCarType and resetViewButton read it to
     * choose row layout and icon visibility.
     */
    public String mCarType = "normal";
    /**
     * mCartNumber and mParkSpace are built in onClick just before addCartInfo; the two community
     * values come from intent extras and are sent unchanged.
     */
    private String mCartNumber, mParkSpace, mUser_community_id, mCommunity;
    private KeyboardUtil keyboardUtil;
    /**
     * Pixels ll_root has been scrolled up so the focused plate field stays above the custom
     * keyboard; it grows on each focus that needs a shift and is reversed and reset to 0 when the
     * keyboard hides.
     */
    public int allHeight = 0;

    public ArrayList<CarInfoAddBean> carInfoAddBeanList = new ArrayList<>();

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mRenzListBean = (RenzListBean) intent.getSerializableExtra("item");
        mUser_community_id = intent.getStringExtra("user_community_id");
        mCommunity = intent.getStringExtra("community");
    }

    /**
     * 初始化view
     *
     * @param rootView
     */
    @Override
    protected void commonInitView(View rootView) {
        comm_title.setText("添加车位信息");
        renzSure.setText("提交");


        rvCheWei.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off and focus disabled, the list moves with the outer scroll view
        // instead of scrolling or taking focus on its own.
        rvCheWei.setNestedScrollingEnabled(false);
        rvCheWei.setHasFixedSize(true);
        rvCheWei.setFocusable(false);
        mCheWeiInfoAdapter = new CheWeiInfoAdapter();
        mCheWeiInfoAdapter.setAdapterType("normal");
        // Starts with one blank space row; setCarType keeps get(0) in normal mode and the submit
        // join expects at least one entry.
        mCheWeiInfoAdapter.addData(new CarInfoAddBean());
        rvCheWei.setAdapter(mCheWeiInfoAdapter);
        mCheWeiInfoAdapter.setOnCarAddListener(new OnCarAddListener() {
            @Override
            public void onCarAddClick(String cartNumber) {
                mCheWeiInfoAdapter.addData(new CarInfoAddBean());
                // The list does not scroll by itself, so after adding or removing a row the layout
                // is requested again to resize it inside the page.
                mCheWeiInfoAdapter.notifyDataSetChanged();
                rvCheWei.requestLayout();
            }

            @Override
            public void onCarSubClick(String cartNumber, int position) {
                mCheWeiInfoAdapter.remove(position);
                mCheWeiInfoAdapter.notifyDataSetChanged();
                rvCheWei.requestLayout();
            }
        });

        cbCheweizhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCarType = "group";
                } else {
                    mCarType = "normal";
                }
                setCarType();
            }
        });


        // Wrap-content height lets ll_chepai grow by one row each time addChePaiView runs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_chepai.setLayoutParams(layoutParams);
        addChePaiView();

        // Tapping the page background closes whichever plate keyboard is open.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeysoft();
            }
        });
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * Applies mCarType to both lists. Group mode only switches the adapter and hides the "is
     * myself" row. Normal mode also trims the page back to the first plate view and the first
     * space bean, so three plates and two spaces become one of each. The notify and
     * resetViewButton calls then redraw the space list and hide the plate add/remove icons.
     */
    public void setCarType() {
        if (mCarType.equals("group")) {
            mCheWeiInfoAdapter.setAdapterType("group");
            llIsSelf.setVisibility(View.GONE);

        } else if (mCarType.equals("normal")) {
            mCheWeiInfoAdapter.setAdapterType("normal");
            llIsSelf.setVisibility(View.VISIBLE);

            View view0 = ll_chepai.getChildAt(0);

            ll_chepai.removeAllViews();
            ll_chepai.addView(view0);

            ArrayList<CarInfoAddBean> carInfoAddBeen = new ArrayList<>();
            carInfoAddBeen.add(mCheWeiInfoAdapter.getData().get(0));
            mCheWeiInfoAdapter.setNewData(carInfoAddBeen);
        }
        mCheWeiInfoAdapter.notifyDataSetChanged();
        resetViewButton();
    }

    public void addChePaiView() {

        // Inflated with a null parent, so ll_chepai supplies default layout params when the row is
        // added.
        View view = LayoutInflater.from(RenzCartInfoActivity.this).inflate(R.layout.item_chepai, null);

        ImageView iv_add = view.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener only lasts until resetViewButton below, which rewires every row's
                // icon.
                addChePaiView();
            }
        });
        // Wires the plate field to its own keyboard and bean before the row is shown.
        setKeyBoard(view);

        carInfoAddBeanList.add(new CarInfoAddBean());

        ll_chepai.addView(view);

        // Re-runs the icon pass so the new row becomes the last one with the add icon and the
        // earlier rows get the remove icon.
        resetViewButton();
    }


    /**
     * Prepares one plate row. A freshly inflated view has no tag, so a new bean is created and
     * captured by both listeners. It is attached as the view's tag only on the first focus, and
     * that is how submit, hideKeysoft and onKeyDown find the row's typed plate and keyboard.
     */
    private void setKeyBoard(final View view) {
        final CodeEditText editText = view.findViewById(R.id.codeedittext);
        // 点击编辑框  设置软键盘

        CarInfoAddBean carInfoAddBean2 = (CarInfoAddBean) view.getTag();

        final CarInfoAddBean carInfoAddBean = carInfoAddBean2 == null ? new CarInfoAddBean() : carInfoAddBean2;

        editText.setOnFocusListener(new CodeEditText.OnFocusListener() {
            @Override
            public void onFocus(final EditText edit, boolean hasFocus, int fouceType) {
                KeyboardUtil keyboardUtil = carInfoAddBean.keyboardUtil;

                if (hasFocus) {
                    // Creates the keyboard for this row once and stores it in the bean, so later
                    // focus events reuse it.
                    if (keyboardUtil == null) {
                        keyboardUtil = new KeyboardUtil(RenzCartInfoActivity.this);
                        carInfoAddBean.keyboardUtil = keyboardUtil;
                        view.setTag(carInfoAddBean);
                        keyboardUtil.setOnHideKeyBoard(new KeyboardUtil.OnHideKeyBoard() {
                            @Override
                            public void onHide(KeyboardUtil keyboardUtil) {
                                // Undoes every scroll shift made while the keyboard was up, then
                                // clears the total and the spacer.
                                ll_root.scrollBy(0, -allHeight);
                                ll_root.requestLayout();
                                allHeight = 0;
                                v_empty.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (keyboardUtil.mEdit != edit) {
                        keyboardUtil.setEdit(edit);
                    }
                    // Suppresses the system input method so only the custom keyboard appears over
                    // the field.
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, keyboardUtil.getKeyBoardView().getHeight());
                    // The spacer takes the keyboard's height, giving the page room to scroll
                    // content above the keyboard.
                    v_empty.setLayoutParams(layoutParams);

                    v_empty.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    editText.getLocationOnScreen(location);


                    // When the keyboard view has not been laid out yet, it is measured first so
                    // the overlap below has a height to use.
                    if (keyboardUtil.getKeyBoardView().getMeasuredHeight() == 0) {
                        keyboardUtil.getKeyBoardView().measure(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                    }

                    // Overlap between the field's bottom edge and the keyboard's top edge.
                    // Example: screen 1920, keyboard 600, so the keyboard starts at 1320; a field
                    // at 1300 with height 80 ends at 1380, giving 60. A zero or negative value
                    // means no scroll is needed.
                    final int height = location[1] + editText.getHeight() - (getScreenHeight(RenzCartInfoActivity.this) - keyboardUtil.getKeyBoardView().getMeasuredHeight());

                    Log.e("aaaaaaaaa", location[1] + "," + editText.getHeight() + "," + getScreenHeight(RenzCartInfoActivity.this) + "," + keyboardUtil.getKeyBoardView().getMeasuredHeight());

                    if (height > 0) {
                        // Scrolls by the overlap plus a 16dp margin and adds the same amount to
                        // allHeight, so the hide callback can scroll back exactly.
                        allHeight += height + GlobalUtil.dip2px(RenzCartInfoActivity.this, 16);
                        ll_root.scrollBy(0, height + GlobalUtil.dip2px(RenzCartInfoActivity.this, 16));
                        ll_root.requestLayout();
                    }


                    keyboardUtil.setOnKeyDownListener(new KeyboardUtil.OnKeyDownListener() {
                        @Override
                        public void keyDown(EditText edit, int keyCode) {
                            // delete key of the custom keyboard
                            if (keyCode == -3) {
                                editText.delDown(edit);
                            }
                        }
                    });

                    keyboardUtil.changeKeyboard(fouceType != 0);
                } else {
                    // On focus loss the keyboard is hidden; the scroll is restored through the
                    // onHide callback.
                    keyboardUtil.hideKeyboard();
                }
            }
        });

        // Both callbacks copy the current text into the bean, so partially typed plates are
        // submitted as well.
        editText.setOnCompleteListener(new CodeEditText.Listener() {
            @Override
            public void onComplete(String result) {
                carInfoAddBean.cartNumber = result;
            }

            @Override
            public void onChange(String result) {
                carInfoAddBean.cartNumber = result;
            }
        });
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Rewires the icons of all plate rows: every row except the last gets a remove icon for that
     * row, and the last gets an add icon. With three rows, rows 0 and 1 show remove and row 2
     * shows add. Icons are visible only in group mode, so normal mode cannot add rows. Because
     * only non-last rows can be removed, at least one row always remains.
     */
    private void resetViewButton() {
        int childCount = ll_chepai.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final View childAt = ll_chepai.getChildAt(i);
            ImageView iv_add = childAt.findViewById(R.id.iv_add);
            if (i != childCount - 1) {
                iv_add.setImageResource(R.mipmap.icon_sub);
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeChePaiView(childAt);
                    }
                });
            } else {
                iv_add.setImageResource(R.mipmap.icon_add);
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addChePaiView();
                    }
                });
            }

            if (mCarType.equals("group")) {
                iv_add.setVisibility(View.VISIBLE);
            } else if (mCarType.equals("normal")) {
                iv_add.setVisibility(View.GONE);
            }
        }
    }

    private void removeChePaiView(View view) {
        ll_chepai.removeView(view);
        // Re-runs the pass so the row that is now last shows the add icon.
        resetViewButton();
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_renz_add_cartinfo;
    }

    /**
     * The back icon closes the page; the submit button joins both lists and posts them.
     */
    @OnClick({R.id.user_info_back, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.btn_login:
                String cartNumbers = "";
                // Appends each space row's value with a trailing comma; "A1" and "B2" give
                // "A1,B2,".
                for (CarInfoAddBean bean : mCheWeiInfoAdapter.getData()) {
                    cartNumbers += bean.cartNumber;
                    cartNumbers += ",";
                }

                // Trimming the last character removes the trailing comma; this needs at least one
                // row, which commonInitView provides.
                Log.e("最后的数据", cartNumbers.substring(0, cartNumbers.length() - 1));

                int childCount = ll_chepai.getChildCount();
                String cartNumbers1 = "";
                // Reads plates from each row's tag in on-screen order, so the plate order follows
                // the rows shown.
                for (int i = 0; i < childCount; i++) {
                    View childAt = ll_chepai.getChildAt(i);

                    CarInfoAddBean carInfoAddBean = (CarInfoAddBean) childAt.getTag();

                    // the tag is only set once the plate field has been focused
                    cartNumbers1 += carInfoAddBean == null ? null : carInfoAddBean.cartNumber;
                    cartNumbers1 += ",";
                }

                Log.e("最后的数据1", cartNumbers1.substring(0, cartNumbers1.length() - 1));
                // the plates go as car_number, the space numbers as park_space
                mCartNumber = cartNumbers1.substring(0, cartNumbers1.length() - 1);
                mParkSpace = cartNumbers.substring(0, cartNumbers.length() - 1);
                addCartInfo();
                break;
        }
    }

    /**
     * Sends the session id and token together with the joined values while the loading dialog is
     * shown. The page closes only when the response JSON has code 1, and the server's msg is shown
     * as a toast either way. The dialog is closed in the finally block after parsing, or in
     * onError when the request fails.
     */
    private void addCartInfo() {
        CommonLoadingUtils.getInstance().showLoading(null);

        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);

        params.put("user_community_id", mUser_community_id);
        params.put("community", mCommunity);
        params.put("car_number", mCartNumber);
        params.put("park_space", mParkSpace);
        // The server receives "1" or "0" depending on the "is myself" checkbox.
        params.put("is_myself", cb_checkbox.isChecked() ? "1" : "0");


        OkHttpUtils.post(CommonUrl.URL_ADDUSERCOMMUNITYSPACE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("添加车位", s);

                        if (s != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                ToastUtil.showToast(jsonObject.getString("msg"), RenzCartInfoActivity.this);
                                if (code == 1) {
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not valid JSON, or lacks code or msg, shows a
                                // parse-failure toast instead of closing the page.
                                ToastUtil.showToast("数据解析失败", RenzCartInfoActivity.this);
                            } finally {
                                CommonLoadingUtils.getInstance().closeFunction();
                            }

                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        CommonLoadingUtils.getInstance().closeFunction();
                    }
                });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeysoft() {
        int childCount = ll_chepai.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = ll_chepai.getChildAt(i);

            CarInfoAddBean carInfoAddBean = (CarInfoAddBean) childAt.getTag();
            if (carInfoAddBean != null && carInfoAddBean.keyboardUtil != null && carInfoAddBean.keyboardUtil.isShow()) {
                carInfoAddBean.keyboardUtil.hideKeyboard();
                break;
            }
        }
    }

    /**
     * Back first closes any open plate keyboards and leaves the page only when none was open.
     * False is returned for every key, and super is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获back键，在展示键盘的情况下隐藏键盘
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int childCount = ll_chepai.getChildCount();

            boolean isHaveKeyBoard = false;
            for (int i = 0; i < childCount; i++) {
                View childAt = ll_chepai.getChildAt(i);

                CarInfoAddBean carInfoAddBean = (CarInfoAddBean) childAt.getTag();
                if (carInfoAddBean != null && carInfoAddBean.keyboardUtil != null && carInfoAddBean.keyboardUtil.isShow()) {
                    isHaveKeyBoard = true;
                    carInfoAddBean.keyboardUtil.hideKeyboard();
                }
            }

            if (!isHaveKeyBoard)
                finish();
        }
        return false;
    }

}
