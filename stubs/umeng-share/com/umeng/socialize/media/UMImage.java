// Stand-in for the Umeng share SDK (com.umeng.socialize): a share thumbnail (a resource or a URL).
// The platform chooser gets text only, so the thumbnail is not sent on.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
