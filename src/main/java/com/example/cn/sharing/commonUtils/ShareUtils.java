package com.example.cn.sharing.commonUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Sharing through Umeng.
 */
public class ShareUtils {

    /**
     * Shares the page url with title and text to platform; the thumbnail is imageUrl, or imageId
     * when imageUrl is empty.
     */
    public static void shareWeb(Activity activity, String url, String title, String text,
                                String imageUrl, int imageId, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb( url );
        web.setTitle( title );
        web.setDescription( text );
        web.setThumb( TextUtils.isEmpty( imageUrl ) ? new UMImage( activity, imageId ) : new UMImage( activity, imageUrl ) );
        new ShareAction( activity ).setPlatform( platform ).withMedia( web ).share();
    }
}
