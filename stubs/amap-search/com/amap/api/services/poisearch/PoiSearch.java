// Stand-in for the AMap search SDK (com.amap.api.services): keyword POI search over the shipped
// place list, first page of the query's page size.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;

        /** Category and city are not used: the place list has no categories and one city. */
        public Query(String query, String category, String city) {
            this.keyword = query;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }
    }

    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        PlaceList.answer(new Runnable() {
            @Override
            public void run() {
                List<PlaceList.Place> found = PlaceList.find(mQuery.keyword);
                if (found == null) {
                    mListener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    return;
                }
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (PlaceList.Place p : found.subList(0, Math.min(found.size(), mQuery.pageSize))) {
                    pois.add(new PoiItem(p.point, p.name, p.address));
                }
                mListener.onPoiSearched(new PoiResult(mQuery, pois), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
