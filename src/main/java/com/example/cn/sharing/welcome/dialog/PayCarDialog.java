/*
 * Shows a bottom-sheet payment dialog that collects a car plate, a payment type, an optional
 * references text and an optional month choice, then hands them to the caller's pay listener. The
 * constructor fixes the window shape and stores the display flags, and onCreate inflates the
 * layout and runs init, which builds three grids: months, cars and payment types. Tapping an item
 * only moves that adapter's selection. The pay button reads the selections back and calls
 * OnPayButtonListener. setData may be called before or after the dialog is first shown.
 */
package com.example.cn.sharing.welcome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.mineui.model.CarBean;
import com.example.cn.sharing.zzc.adapter.PayCarAdapter;
import com.example.cn.sharing.zzc.adapter.PayCarWayAdapter;
import com.example.cn.sharing.zzc.adapter.PayDialogMonthAdapter;
import com.example.cn.sharing.zzc.entity.PayCarWayBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class PayCarDialog extends Dialog {

    private TextView tvCarList;
    private Context mContext;
    private RecyclerView mRvList;
    private RecyclerView mRvListPay;
    private boolean mShowCarList;
    private PayCarAdapter mPayCarAdapter;
    private PayCarWayAdapter mPayCarWayAdapter;
    private OnPayButtonListener mOnPayButtonListener;
    private OnAddCarButtonListener mOnAddCarButtonListener;
    /**
     * Cars for the plate grid. init reads this field when the dialog is first created, and setData
     * can replace it later. It may be null, in which case the grid gets no data.
     */
    private ArrayList<CarBean> mDataList;
    private RecyclerView rvListMonth;
    private YuePayParamsBean mYuePayParamsBean;
    private PayDialogMonthAdapter mPayDialogMonthAdapter;

    private OnMonthChangeListener mMonthChangeListener;
    /**
     * Plate sent on pay when the car grid holds no items. It is "" when the one-argument
     * constructor is used.
     */
    private String mCarNumber;
    private LinearLayout llReferences;
    private EditText etReferences;
    private boolean mShowRefercensName;
    /**
     * Comma-separated month options. When this is null or empty, the month row is hidden and the
     * pay button sends "" as the month.
     */
    private String mMonthStr;
    private LinearLayout llMonth;

    public PayCarDialog(@NonNull Context context) {
        // Defaults: references row hidden, car grid shown, no fallback plate and no month options.
        this(context, false, true, "", "");
    }

    public PayCarDialog(@NonNull Context context, boolean showReferencesName, boolean showCarList, String carNumber, String mMonthStr) {
        super(context);
        mContext = context;
        mShowRefercensName = showReferencesName;
        mShowCarList = showCarList;
        mCarNumber = carNumber;
        this.mMonthStr = mMonthStr;
        // The window is configured in the constructor. Zero decor padding and a transparent decor
        // background let the layout draw edge to edge, and MATCH_PARENT width with bottom gravity
        // makes the dialog a full-width sheet anchored to the screen bottom.
        Window window = getWindow();
        //去掉边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置背景颜色
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //对话框底部显示
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_car);
        // init looks views up with findViewById, so the content view must be set first.
        init();
    }

    private void init() {
        mRvList = findViewById(R.id.rv_list);
        mRvListPay = findViewById(R.id.rv_list_pay);
        tvCarList = findViewById(R.id.tv_car_list);
        llReferences = findViewById(R.id.ll_references);
        etReferences = findViewById(R.id.et_references);
        rvListMonth = findViewById(R.id.rv_list_month);
        rvListMonth.setLayoutManager(new GridLayoutManager(mContext, 3));
        llMonth = findViewById(R.id.ll_month);
        mPayDialogMonthAdapter = new PayDialogMonthAdapter();
        // For example, "1,3,6" becomes three cells in one row of the three-column grid.
        // String.split drops trailing empty pieces, but an inner empty piece such as the middle of
        // "3,,6" still appears as a cell.
        if (!TextUtils.isEmpty(mMonthStr)) {
            llMonth.setVisibility(View.VISIBLE);
            String[] dataString = mMonthStr.split(",");
            ArrayList<String> mMonthList = new ArrayList<>();
            Collections.addAll(mMonthList, dataString);
            mPayDialogMonthAdapter.addData(mMonthList);
            rvListMonth.setAdapter(mPayDialogMonthAdapter);
            mPayDialogMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on an empty month cell is ignored, so it neither notifies the listener
                    // nor moves the selection.
                    String mSelectMonth = (String) adapter.getData().get(position);
                    if (!TextUtils.isEmpty(mSelectMonth)) {
                        if (mMonthChangeListener != null) {
                            mMonthChangeListener.onMonthChange(mSelectMonth);
                        }
                        mPayDialogMonthAdapter.setSelectItem(mSelectMonth);
                        mPayDialogMonthAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The first option starts selected, so pressing pay without touching the months sends
            // it. With "1,3,6" that would be "1".
            mPayDialogMonthAdapter.setSelectItem(mMonthList.get(0));
            mPayDialogMonthAdapter.notifyDataSetChanged();
        } else {
            llMonth.setVisibility(View.GONE);
        }

        if (!mShowRefercensName) {
            llReferences.setVisibility(View.GONE);
        } else {
            llReferences.setVisibility(View.VISIBLE);
        }

        if (!mShowCarList) {
            tvCarList.setVisibility(View.GONE);
            mRvList.setVisibility(View.GONE);
        } else {
            tvCarList.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayButtonListener != null) {
                    String mCarNumber;
                    // The choice depends only on whether the adapter holds cars, not on whether
                    // the grid is visible. With cars present, a selection is required: without one
                    // a toast is shown and the listener is not called. With no cars, the
                    // constructor's plate is used instead.
                    if (mPayCarAdapter.getData() != null && mPayCarAdapter.getData().size() != 0) {
                        CarBean mSelectItem = mPayCarAdapter.getSelectItem();
                        if (mSelectItem == null) {
                            ToastUtil.show("请选择车牌");
                            return;
                        }
                        mCarNumber = mSelectItem.getNumber();
                    } else {
                        mCarNumber = PayCarDialog.this.mCarNumber;
                    }
                    // When the month row was hidden, the adapter has no selection and the month is
                    // sent as "".
                    String mMonthStr = mPayDialogMonthAdapter.getSelectItem();
                    if (mMonthStr == null) {
                        mMonthStr = "";
                    }
                    // Arguments are the selected payment type ("alipay" or "wxpay"), the plate,
                    // the raw references text, and the month.
                    mOnPayButtonListener.onPayButton(mPayCarWayAdapter.getSelectItem(), mCarNumber, etReferences.getText().toString(), mMonthStr);
                }
            }
        });
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPayCarAdapter = new PayCarAdapter();
        mPayCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarBean carBean = (CarBean) adapter.getData().get(position);
                // An item whose id is "0" acts as the add-car entry. It calls the add-car listener
                // and never becomes the selected car.
                if (carBean.getId().equals("0")) {
                    if (mOnAddCarButtonListener != null) {
                        mOnAddCarButtonListener.onAddCarButtonClick();
                    }
                } else {
                    mPayCarAdapter.setSelectItem(carBean.getId());
                    mPayCarAdapter.notifyDataSetChanged();
                }
            }
        });
        mRvList.setAdapter(mPayCarAdapter);
        // The pixel width of the add-car label at 15dp is passed to the adapter as its item width.
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setTextSize(GlobalUtil.dip2px(getContext(), 15));
        float width = mTextPaint.measureText("添加新车牌");
        mPayCarAdapter.setItemWidth(width);
        // The first car is preselected only when there are at least two cars. A single-car list
        // gets no preselection here.
        if (mDataList != null && mDataList.size() > 1) {
            mPayCarAdapter.setSelectItem(mDataList.get(0).getId());
        }
        mPayCarAdapter.setNewData(mDataList);
        mRvListPay.setLayoutManager(new LinearLayoutManager(getContext()));
        mPayCarWayAdapter = new PayCarWayAdapter();
        mRvListPay.setAdapter(mPayCarWayAdapter);
        // This local list of payment ways shadows the car-list field, so the field is left
        // untouched.
        ArrayList<PayCarWayBean> mDataList = new ArrayList<>();
        mDataList.add(new PayCarWayBean("支付宝支付", R.mipmap.img_recharge_zhifubao, "alipay"));
        mDataList.add(new PayCarWayBean("微信支付", R.mipmap.img_recharge_wechat, "wxpay"));
        mPayCarWayAdapter.setNewData(mDataList);
        // The "alipay" entry starts selected, so the pay button always has a payment type even if
        // the user never taps one.
        mPayCarWayAdapter.setSelectItem("alipay");
        mPayCarWayAdapter.notifyDataSetChanged();
        mPayCarWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayCarWayBean payCarWayBean = (PayCarWayBean) adapter.getData().get(position);
                mPayCarWayAdapter.setSelectItem(payCarWayBean.getType());
                mPayCarWayAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnPayButtonListener(OnPayButtonListener onPayButtonListener) {
        mOnPayButtonListener = onPayButtonListener;
    }

    public void setOnAddCarButtonListener(OnAddCarButtonListener onAddCarButtonListener) {
        mOnAddCarButtonListener = onAddCarButtonListener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener monthChangeListener) {
        mMonthChangeListener = monthChangeListener;
    }

    public interface OnPayButtonListener {
        void onPayButton(String payType, String carNumber, String references, String mSelectMonth);
    }

    public interface OnAddCarButtonListener {
        void onAddCarButtonClick();
    }

    public interface OnMonthChangeListener {
        void onMonthChange(String mSelectMonth);
    }

    /**
     * Before the first show, this only stores the list for init to use. After creation, it also
     * pushes the list into the car adapter and refreshes the grid.
     */
    public void setData(ArrayList<CarBean> mDataList) {
        this.mDataList = mDataList;
        if (mPayCarAdapter != null) {
            mPayCarAdapter.setNewData(mDataList);
            mPayCarAdapter.notifyDataSetChanged();
        }
    }
}
