// Stand-in for the AMap search SDK (com.amap.api.services): reverse geocoding is never asked for here.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
