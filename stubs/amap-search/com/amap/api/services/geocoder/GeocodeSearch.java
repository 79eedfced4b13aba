// Stand-in for the AMap search SDK (com.amap.api.services): finds a place name in the shipped place list.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /**
     * Unlike the SDK's online geocoding, this matches the name within the place list's names,
     * addresses and districts; the formatted address joins city, district and address.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        PlaceList.answer(new Runnable() {
            @Override
            public void run() {
                List<PlaceList.Place> found = PlaceList.find(query.locationName);
                if (found == null) {
                    mListener.onGeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    return;
                }
                List<GeocodeAddress> addresses = new ArrayList<>();
                for (PlaceList.Place p : found) {
                    addresses.add(new GeocodeAddress(p.city + p.district + p.address, p.city, p.district, p.adcode, p.point));
                }
                mListener.onGeocodeSearched(new GeocodeResult(addresses), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
