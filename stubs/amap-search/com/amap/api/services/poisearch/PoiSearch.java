// Stand-in for the AMap search SDK (com.amap.api.services): keyword POI search over the shipped
// place list, within an optional bound, first page of the query's page size.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;

        /** The category is not used: the place list has none. */
        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        PlaceList.answer(new Runnable() {
            @Override
            public void run() {
                List<PlaceList.Place> found = PlaceList.find(mQuery.keyword, mQuery.city);
                if (found == null) {
                    mListener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    return;
                }
                if (mBound != null) {
                    List<PlaceList.Place> inBound = new ArrayList<>();
                    for (PlaceList.Place p : found) {
                        if (PlaceList.distance(mBound.center, p.point) <= mBound.radius) inBound.add(p);
                    }
                    found = inBound;
                    if (mBound.distanceSort) {
                        Collections.sort(found, new Comparator<PlaceList.Place>() {
                            @Override
                            public int compare(PlaceList.Place a, PlaceList.Place b) {
                                return Double.compare(PlaceList.distance(mBound.center, a.point), PlaceList.distance(mBound.center, b.point));
                            }
                        });
                    }
                }
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (PlaceList.Place p : found.subList(0, Math.min(found.size(), mQuery.pageSize))) {
                    pois.add(new PoiItem(p.adcode, p.point, p.name, p.address));
                }
                mListener.onPoiSearched(new PoiResult(mQuery, pois), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
