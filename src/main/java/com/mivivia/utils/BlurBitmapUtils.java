/*
 * Builds blurred backgrounds by shrinking a bitmap eightfold and box-blurring the small copy in
 * plain Java over its ARGB pixel array. It also downloads pictures, routed through ServerUrl, and
 * decodes them into bitmaps that can be fed to the blur.
 */
package com.mivivia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivivia.http.ServerUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Blurred backgrounds for the picture previews.
 */
public class BlurBitmapUtils {

    /** The picture is shrunk by this factor before blurring, which also softens it. */
    private static final int SCALE = 8;

    /**
     * A small blurred copy of bitmap (a box blur of the given radius, in pixels of the shrunk
     * copy), to be stretched over a background view.
     */
    public static Bitmap getBlurBitmap(Context context, Bitmap bitmap, int radius) {
        // The shrunk size is never below 1. For example, 100x60 becomes 12x7 and 5x5 becomes 1x1.
        int w = Math.max(1, bitmap.getWidth() / SCALE);
        int h = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so a corner pixel with radius 2 averages 9
                // pixels rather than 25. A radius of 0 or more keeps the pixel itself in the
                // window, so n is at least 1.
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int p = pixels[dy * w + dx];
                        // The unsigned shift keeps alpha from going negative. Each sum is at most
                        // 255 times the window size, far below the int range.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Each channel is averaged separately with integer division and packed back as
                // ARGB. The cost grows with w*h*(2r+1)^2.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Downloads and decodes the picture at url; null when it cannot be read. Runs off the main
     * thread.
     */
    public static Bitmap downloadBitmap(String url) {
        // try-with-resources closes the stream on every path. BitmapFactory also returns null for
        // data it cannot decode.
        try (InputStream in = new URL(ServerUrl.of(url)).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
