/*
 * Makes picture file paths, launches the system crop screen and writes bitmaps as JPEG.
 * saveBitmapByQuality takes its file name from generateImgePathInStoragePath, and startPhotoZoom
 * crops a source file the caller gives into an output file the caller gives.
 */
package com.example.cn.sharing.commonUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.cn.sharing.welcome.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files: new paths, cropping, saving.
 */
public class FileClass {

    /** A new .jpg path in the app's picture folder. */
    public static String generateImgePathInStoragePath() {
        File dir = App.getInstance().getExternalFilesDir( Environment.DIRECTORY_PICTURES );
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        if (dir == null)
            dir = App.getInstance().getFilesDir();
        dir.mkdirs();
        // Names come from the current milliseconds, so two calls within the same millisecond
        // return the same path.
        return new File( dir, "img_" + System.currentTimeMillis() + ".jpg" ).getAbsolutePath();
    }

    /** Opens the system crop screen on src; the square result is written to out. */
    public static void startPhotoZoom(Activity activity, File src, File out, int requestCode) {
        Intent intent = new Intent( "com.android.camera.action.CROP" );
        Uri srcUri;
        // From Android N a file Uri cannot be handed to another app, so the source goes through
        // FileProvider under the package name plus .fileprovider, with read and write access
        // granted to the crop app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            srcUri = FileProvider.getUriForFile( activity, activity.getPackageName() + ".fileprovider", src );
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
        } else {
            srcUri = Uri.fromFile( src );
        }
        intent.setDataAndType( srcUri, "image/*" );
        intent.putExtra( "crop", "true" );
        intent.putExtra( "aspectX", 1 );
        intent.putExtra( "aspectY", 1 );
        intent.putExtra( "outputX", 600 );
        intent.putExtra( "outputY", 600 );
        // With return-data false, the cropped image is not sent back in the result Intent but
        // written to the EXTRA_OUTPUT file.
        intent.putExtra( "return-data", false );
        intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( out ) );
        intent.putExtra( "outputFormat", Bitmap.CompressFormat.JPEG.toString() );
        activity.startActivityForResult( intent, requestCode );
    }

    /** Saves bitmap as a JPEG of the given quality; returns its path (no file there if it failed). */
    public static String saveBitmapByQuality(Bitmap bitmap, int quality) {
        String path = generateImgePathInStoragePath();
        if (bitmap == null)
            return path;
        try (FileOutputStream out = new FileOutputStream( path )) {
            bitmap.compress( Bitmap.CompressFormat.JPEG, quality, out );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
}
