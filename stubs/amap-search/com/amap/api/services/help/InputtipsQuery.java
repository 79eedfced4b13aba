// Stand-in for the AMap search SDK (com.amap.api.services): what input tips are asked for.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;

    /** The city is not used: the place list holds one city. */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }
}
