// Stand-in for the AMap search SDK (com.amap.api.services): one address found by name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final String formatAddress, city, district, adcode;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(String formatAddress, String city, String district, String adcode, LatLonPoint point) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.latLonPoint = point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
