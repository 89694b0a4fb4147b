/*
 * Returns a cached thumbnail at once through the callback, or decodes the file on a worker at no
 * more than 256 px a side and reports it on the main thread. The cache is read on the calling
 * thread and written in onPostExecute, which runs on the main thread.
 */
package com.mivivia.view.photoDisplay;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads thumbnails of local photos off the main thread and keeps recent ones in memory. The
 * result goes to the callback together with the path, so the caller can check that the view
 * still shows that path.
 */
public class BitmapCache {
    private static final int THUMB_SIDE = 256;
    /**
     * Bounded at 4 MiB of bitmap bytes as counted by sizeOf, and the least recently used
     * thumbnails are evicted first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public void displayBmp(final ImageView iv, final String path, final ImageCallback callback) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            // On a hit, the callback runs synchronously, before displayBmp returns.
            callback.imageLoad(iv, cached, path);
            return;
        }
        // Runs on the thread pool so several thumbnails decode in parallel. Requests for the same
        // uncached path each decode on their own.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return Bimp.decode(path, THUMB_SIDE);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed decode is not cached, so the next call tries again, but the callback
                // still receives the null.
                if (bitmap != null) {
                    cache.put(path, bitmap);
                }
                callback.imageLoad(iv, bitmap, path);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
