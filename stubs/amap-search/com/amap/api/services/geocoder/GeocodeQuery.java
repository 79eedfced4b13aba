// Stand-in for the AMap search SDK (com.amap.api.services): a place name to find, in a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;

    /** The city is not used: the place list holds one city. */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
