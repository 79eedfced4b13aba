// Stand-in for the AMap search SDK (com.amap.api.services): input tips from the shipped place list.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    /** The district in a tip includes the city, e.g. "郑州市中原区". */
    public void requestInputtipsAsyn() {
        // Unlike the SDK's online service, the tips are substring matches of the keyword in the
        // shipped place list, in list order.
        PlaceList.answer(new Runnable() {
            @Override
            public void run() {
                List<PlaceList.Place> found = PlaceList.find(mQuery.keyword);
                if (found == null) {
                    mListener.onGetInputtips(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    return;
                }
                List<Tip> tips = new ArrayList<>();
                for (PlaceList.Place p : found) {
                    tips.add(new Tip(p.name, p.city + p.district, p.address, p.point));
                }
                mListener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
