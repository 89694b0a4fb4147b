/*
 * Loads a picture into an ImageView with xUtils' image loader. Each overload fills a fresh
 * ImageOptions builder, and bind builds it and passes it on with the address run through
 * ServerUrl.of.
 */
package com.mivivia.utils;

import android.widget.ImageView;

import com.mivivia.http.ServerUrl;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Image loading into ImageViews through xUtils' x.image().
 */
public class xUtilsImageUtils {

    public static void display(ImageView imageView, String url) {
        bind(imageView, url, new ImageOptions.Builder());
    }

    public static void display(ImageView imageView, String url, ImageView.ScaleType scaleType) {
        bind(imageView, url, new ImageOptions.Builder().setImageScaleType(scaleType));
    }

    /**
     * circular: crops the image to a circle, as for avatars.
     */
    public static void display(ImageView imageView, String url, boolean circular) {
        bind(imageView, url, new ImageOptions.Builder().setCircular(circular));
    }

    /**
     * Shows failureResId while loading and when the image cannot be loaded.
     */
    public static void Failurdisplay(ImageView imageView, String url, int failureResId) {
        // One resource serves as placeholder and as error image, so a failed load looks the same
        // as one still loading.
        bind(imageView, url, new ImageOptions.Builder()
                .setLoadingDrawableId(failureResId)
                .setFailureDrawableId(failureResId));
    }

    private static void bind(ImageView imageView, String url, ImageOptions.Builder builder) {
        // Each call builds its own options, so settings never carry over between calls.
        x.image().bind(imageView, ServerUrl.of(url), builder.build());
    }
}
