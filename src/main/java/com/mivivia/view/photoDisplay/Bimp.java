/*
 * Decodes image files at a power-of-two reduction chosen from their size, and writes bitmaps back
 * as JPEG. decode reads only the dimensions first, so choosing the factor uses no pixel memory.
 */
package com.mivivia.view.photoDisplay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks large photos before upload.
 */
public class Bimp {
    private static final int MAX_SIDE = 1000;

    /**
     * Decodes the image at path, halved as often as needed until both sides are at most 1000 px.
     */
    public static Bitmap revitionImageSize(String path) {
        return decode(path, MAX_SIDE);
    }

    /**
     * Decodes the image at path, halved as often as needed until both sides are at most maxSide.
     */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 3000x2000 with maxSide 1000, sample 1 and 2 are still too big, while at 4 the sides
        // are 750 and 500, so sample ends at 4. Integer division rounds down, so 2001/2 counts as
        // 1000 and stops the loop.
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // A sample of 4 keeps a quarter of each side, which is a sixteenth of the pixels.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap to path as a JPEG, replacing the file.
     */
    public static void saveFile(Bitmap bm, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            // JPEG quality 90 out of 100.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closed in finally, so the stream is released even when compress throws.
            out.close();
        }
    }
}
