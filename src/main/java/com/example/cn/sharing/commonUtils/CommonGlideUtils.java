package com.example.cn.sharing.commonUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading.
 */
public class CommonGlideUtils {

    /** Loads url into imageView, showing placeholderId until it arrives or when it fails. */
    public static void showImageView(Context context, int placeholderId, String url, ImageView imageView) {
        // No cross-fade: round image views can't draw it.
        Glide.with( context ).load( url ).placeholder( placeholderId ).error( placeholderId )
                .dontAnimate().into( imageView );
    }
}
