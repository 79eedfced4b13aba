// Part of the AMap search stand-in (no such class in the SDK): the place list shipped beside this
// class (places.txt), its keyword search, and answers posted to the main thread.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

    public static final class Place {
        public final String name, address, district, adcode, city;
        public final LatLonPoint point;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            district = f[2];
            adcode = f[3];
            city = f[4];
            point = new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[5]));
        }
    }

    private static List<Place> sPlaces;

    private PlaceList() {
    }

    private static synchronized List<Place> places() {
        if (sPlaces == null) {
            InputStream in = PlaceList.class.getResourceAsStream("places.txt");
            if (in == null) return null;
            List<Place> places = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) places.add(new Place(line.split("\t")));
                }
            } catch (Exception e) {
                return null;
            }
            sPlaces = places;
        }
        return sPlaces;
    }

    /**
     * The places whose name, address or district contains the keyword, in list order; null if the
     * list can't be read. The list holds one city, so a query's city narrows nothing.
     */
    public static List<Place> find(String keyword) {
        List<Place> all = places();
        if (all == null) return null;
        String kw = keyword == null ? "" : keyword.trim();
        List<Place> found = new ArrayList<>();
        for (Place p : all) {
            if (!kw.isEmpty() && (p.name.contains(kw) || p.address.contains(kw) || p.district.contains(kw))) found.add(p);
        }
        return found;
    }

    /** Runs the answer later on the main thread, as the SDK's asynchronous calls do. */
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
