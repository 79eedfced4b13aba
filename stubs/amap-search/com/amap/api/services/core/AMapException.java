// Stand-in for the AMap search SDK (com.amap.api.services): its answer codes.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The place list could not be read. */
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
}
