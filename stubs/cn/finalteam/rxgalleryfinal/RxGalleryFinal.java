// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written from the app's callers: the
// builder opens the system's image picker (ACTION_GET_CONTENT) from a headless fragment, copies
// each picked image to a local file and hands the subscriber an ImageMultipleResultEvent or, in
// radio mode, an ImageRadioResultEvent (with crop(), a centred square copy as the crop path).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {

    private final Activity activity;
    private boolean radio;
    private boolean crop;
    private int maxSize = Integer.MAX_VALUE;
    private int selectedCount;
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        activity = (Activity) context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Only images are offered. */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        radio = false;
        return this;
    }

    public RxGalleryFinal radio() {
        radio = true;
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    /** Images chosen before; they count against maxSize. */
    public RxGalleryFinal selected(List<MediaBean> list) {
        selectedCount = list.size();
        return this;
    }

    public RxGalleryFinal maxSize(int size) {
        maxSize = size;
        return this;
    }

    /** The system picker loads its own thumbnails. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        PickerFragment fragment = new PickerFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "rxgalleryfinal").commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !radio);
        // The stub hands selection to the system picker, unlike RxGalleryFinal, which opens its
        // own gallery screen and draws thumbnails through the configured image loader.
        fragment.startActivityForResult(intent, 1);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int limit = radio ? 1 : maxSize - selectedCount;
        List<MediaBean> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (picked.size() >= limit) {
                break;
            }
            try {
                MediaBean bean = toBean(uri, radio ? new ImageCropBean() : new MediaBean());
                if (radio && crop) {
                    ((ImageCropBean) bean).setCropPath(cropSquare(bean.getOriginalPath()));
                }
                picked.add(bean);
            } catch (IOException e) {
                // An image that cannot be read is left out.
                Log.w("RxGalleryFinal", "cannot read " + uri, e);
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        RxBusResultDisposable<Object> target = (RxBusResultDisposable<Object>) subscriber;
        if (radio) {
            target.onNext(new ImageRadioResultEvent((ImageCropBean) picked.get(0)));
        } else {
            target.onNext(new ImageMultipleResultEvent(picked));
        }
    }

    /** A local file for the image: a file uri as it is, any other uri copied to the cache. */
    private MediaBean toBean(Uri uri, MediaBean bean) throws IOException {
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            file = new File(activity.getCacheDir(), "picked_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            bean.setId(Long.parseLong(last));
        }
        bean.setOriginalPath(file.getAbsolutePath());
        bean.setLength(file.length());
        return bean;
    }

    /** Writes the centred square of the image to the cache; an undecodable file is kept whole. */
    private String cropSquare(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        // The stub crops on its own, always keeping the centred square, unlike RxGalleryFinal,
        // whose crop() opens a crop screen where the user picks the area.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File file = new File(activity.getCacheDir(), "crop_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Starts the picker and receives its answer; it is kept across configuration changes. */
    public static class PickerFragment extends Fragment {

        private RxGalleryFinal request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // request is gone when the process was restarted meanwhile.
            if (resultCode == Activity.RESULT_OK && data != null && request != null) {
                request.deliver(data);
            }
        }
    }
}
