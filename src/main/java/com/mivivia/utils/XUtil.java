/*
 * Downloads files with the xUtils HTTP client, sending each address through ServerUrl.of first.
 * One method hands the caller's progress callback straight to xUtils; the other saves an image
 * into the shared Pictures folder, has the media scanner pick it up and shows a toast with the
 * outcome.
 */
package com.mivivia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.mivivia.http.ServerUrl;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * File downloads through xUtils.
 */
public class XUtil {

    /**
     * Downloads url into savePath, reporting progress and the saved file to callback.
     */
    public static void DownLoadFile(String url, String savePath, Callback.ProgressCallback<File> callback) {
        RequestParams params = new RequestParams(ServerUrl.of(url));
        // xUtils writes the response to this path and hands the resulting File to the callback.
        params.setSaveFilePath(savePath);
        x.http().get(params, callback);
    }

    /**
     * Saves the image at url into the public Pictures folder, adds it to the gallery and tells
     * the user how it went.
     */
    public static void downloadImagesByUrl(final Context context, String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures folder if it does not exist yet, so the download has a place to
        // land.
        dir.mkdirs();
        RequestParams params = new RequestParams(ServerUrl.of(url));
        // The file name is the last segment of the raw url: a url ending in /img/a.jpg saves as
        // Pictures/a.jpg.
        params.setSaveFilePath(new File(dir, Uri.parse(url).getLastPathSegment()).getAbsolutePath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The scan broadcast makes the gallery list the new file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)));
                // Tells the user which folder holds the image.
                Toast.makeText(context, "图片已保存到" + result.getParent(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any error reported by xUtils ends in the same failure toast; the cause is
                // dropped.
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
