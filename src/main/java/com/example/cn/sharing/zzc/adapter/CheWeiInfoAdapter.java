/*
 * Binds a list of CarInfoAddBean rows, each an editable text field plus an add or remove icon, and
 * reports icon taps to an OnCarAddListener. The icon on the last row asks the listener to add a
 * row, and every other icon asks it to remove that row. Typing writes straight back into the bound
 * bean's cartNumber, so the data list holds the edited values. setAdapterType and
 * setOnCarAddListener must both be called before rows are bound or tapped.
 */
package com.example.cn.sharing.zzc.adapter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.zzc.entity.CarInfoAddBean;
import com.example.cn.sharing.zzc.listener.OnCarAddListener;

import java.util.List;

public class CheWeiInfoAdapter extends BaseQuickAdapter<CarInfoAddBean, BaseViewHolder> {

    private OnCarAddListener mOnCarAddListener;
    /**
     * Only the value "group" makes the icon visible; convert calls equals on it, so it must be set
     * before the first bind.
     */
    private String mAdapterType;

    public CheWeiInfoAdapter(){
        super(R.layout.item_chewei);
    }


    @Override
    protected void convert(@NonNull final BaseViewHolder helper, CarInfoAddBean item) {
        ImageView ivAdd = helper.getView(R.id.iv_add);

        // the last row carries the add button, all others a remove button
        List<CarInfoAddBean> data = getData();
        // With three rows, positions 0 and 1 get the remove icon and position 2 gets the add icon.
        if(helper.getAdapterPosition()==data.size()-1) {
            ivAdd.setImageResource(R.mipmap.icon_add);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCarAddListener.onCarAddClick("car_info_add");
                }
            });
        }else {
            ivAdd.setImageResource(R.mipmap.icon_sub);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not bind time, so it matches the row's
                    // current place in the list.
                    mOnCarAddListener.onCarSubClick("car_info_sub", helper.getAdapterPosition());
                }
            });
        }
        if (mAdapterType.equals("group")) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }

        final EditText etInfo = helper.getView(R.id.et_info_chewei);

        etInfo.setText(getData().get(helper.getAdapterPosition()).cartNumber);

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the bean at the row's current position, so getData() carries the typed
                // text whenever the list is read later.
                getData().get(helper.getAdapterPosition()).cartNumber = s.toString();
            }
        });
    }

    public void setOnCarAddListener(OnCarAddListener onCarAddListener) {
        mOnCarAddListener = onCarAddListener;
    }

    public void setAdapterType(String adapterType) {
        mAdapterType = adapterType;
    }
}
