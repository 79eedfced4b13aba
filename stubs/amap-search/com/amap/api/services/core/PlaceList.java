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
        public final String name, address, district, adcode, city, citycode;
        public final LatLonPoint point;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            district = f[2];
            adcode = f[3];
            city = f[4];
            citycode = f[5];
            point = new LatLonPoint(Double.parseDouble(f[7]), Double.parseDouble(f[6]));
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
     * list can't be read. A city (name, city code or adcode) narrows the search only when the list
     * knows it; an empty or unknown city searches the whole list.
     */
    public static List<Place> find(String keyword, String city) {
        List<Place> all = places();
        if (all == null) return null;
        String kw = keyword == null ? "" : keyword.trim();
        boolean knownCity = false;
        for (Place p : all) knownCity |= inCity(p, city);
        List<Place> found = new ArrayList<>();
        for (Place p : all) {
            if (knownCity && !inCity(p, city)) continue;
            if (!kw.isEmpty() && (p.name.contains(kw) || p.address.contains(kw) || p.district.contains(kw))) found.add(p);
        }
        return found;
    }

    private static boolean inCity(Place p, String city) {
        return city != null && !city.isEmpty()
                && (p.city.startsWith(city) || p.citycode.equals(city) || p.adcode.equals(city)
                || city.equals(p.adcode.substring(0, 4) + "00"));
    }

    /** Metres between two points (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Runs the answer later on the main thread, as the SDK's asynchronous calls do. */
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
