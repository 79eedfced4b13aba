/*
 * Shows a bottom-sheet payment dialog that collects a car plate and a payment type and hands both
 * to the caller's pay listener. The constructor fixes the window shape, and onCreate inflates the
 * layout and runs init, which builds the car grid and the payment-type list. Tapping an item only
 * moves that adapter's selection. The pay button reads the selections back and calls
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.mineui.model.CarBean;
import com.example.cn.sharing.zzc.adapter.PayCarAdapter;
import com.example.cn.sharing.zzc.adapter.PayCarWayAdapter;
import com.example.cn.sharing.zzc.entity.PayCarWayBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;

import java.util.ArrayList;

public class PayCarHireDialog extends Dialog {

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
     * Cars for the plate grid. init reads this field on first creation, and setData can replace it
     * later. It may be null.
     */
    private ArrayList<CarBean> mDataList;

    private OnMonthChangeListener mMonthChangeListener;

    public PayCarHireDialog(@NonNull Context context) {
        // By default the car title and grid are shown.
        this(context, true);
    }

    /**
     * showCarList false hides the car title and grid, and the pay button then sends an empty car
     * number.
     */
    public PayCarHireDialog(@NonNull Context context, boolean showCarList) {
        super(context);
        mContext = context;
        mShowCarList = showCarList;
        // Zero decor padding and a transparent background let the layout draw edge to edge, and
        // MATCH_PARENT width with bottom gravity pins the dialog across the bottom of the screen.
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
        setContentView(R.layout.layout_pay_car_hire);
        init();
    }

    private void init() {
        mRvList = findViewById(R.id.rv_list);
        mRvListPay = findViewById(R.id.rv_list_pay);
        tvCarList = findViewById(R.id.tv_car_list);
        // This visibility also decides whether the pay button asks for a selected car.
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
                    // A shown grid with items needs a tapped car. A hidden or empty grid sends an
                    // empty car number.
                    if (mShowCarList && mPayCarAdapter.getData() != null && mPayCarAdapter.getData().size() != 0) {
                        CarBean mSelectItem = mPayCarAdapter.getSelectItem();
                        if (mSelectItem == null) {
                            ToastUtil.show("请选择车牌");
                            return;
                        }
                        mCarNumber = mSelectItem.getNumber();
                    } else {
                        mCarNumber = "";
                    }
                    // The payment type is "alipay" unless another entry was tapped. The plate is
                    // either the selected car's number or "".
                    mOnPayButtonListener.onPayButton(mPayCarWayAdapter.getSelectItem(), mCarNumber);
                }
            }
        });
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPayCarAdapter = new PayCarAdapter();
        mPayCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarBean carBean = (CarBean) adapter.getData().get(position);
                // An item with id "0" is the add-car entry. It calls the add-car listener instead
                // of changing the selection.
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
        // The width of the add-car label at 15dp is handed to the adapter as its item width.
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setTextSize(GlobalUtil.dip2px(getContext(), 15));
        float width = mTextPaint.measureText("添加新车牌");
        mPayCarAdapter.setItemWidth(width);
        // The first car is preselected only when the list holds two or more cars. With one car,
        // the user has to tap it.
        if (mDataList != null && mDataList.size() > 1) {
            mPayCarAdapter.setSelectItem(mDataList.get(0).getId());
        }
        mPayCarAdapter.setNewData(mDataList);
        mRvListPay.setLayoutManager(new LinearLayoutManager(getContext()));
        mPayCarWayAdapter = new PayCarWayAdapter();
        mRvListPay.setAdapter(mPayCarWayAdapter);
        // This local list of payment ways hides the car-list field of the same name, so the field
        // keeps the cars.
        ArrayList<PayCarWayBean> mDataList = new ArrayList<>();
        mDataList.add(new PayCarWayBean("支付宝支付", R.mipmap.img_recharge_zhifubao, "alipay"));
        mDataList.add(new PayCarWayBean("微信支付", R.mipmap.img_recharge_wechat, "wxpay"));
        mPayCarWayAdapter.setNewData(mDataList);
        // The "alipay" entry starts selected, so the pay button always has a payment type.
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
        void onPayButton(String payType, String carNumber);
    }

    public interface OnAddCarButtonListener {
        void onAddCarButtonClick();
    }

    public interface OnMonthChangeListener {
        void onMonthChange(String mSelectMonth);
    }

    /**
     * Before the first show, this only stores the list for init. After creation, it also replaces
     * the adapter's data and redraws the grid.
     */
    public void setData(ArrayList<CarBean> mDataList) {
        this.mDataList = mDataList;
        if (mPayCarAdapter != null) {
            mPayCarAdapter.setNewData(mDataList);
            mPayCarAdapter.notifyDataSetChanged();
        }
    }
}
