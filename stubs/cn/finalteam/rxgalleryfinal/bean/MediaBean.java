// Stand-in for RxGalleryFinal's MediaBean (cn.finalteam.rxgalleryfinal), written from the app's
// callers: one picked image (media id, local file path, size in bytes), Parcelable so lists of
// them travel in Intents.
package cn.finalteam.rxgalleryfinal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds and parcels only a media id, a file path and a byte size in this stub, while the library's
 * MediaBean carries further media details.
 */
public class MediaBean implements Parcelable {

    private long id;
    private String originalPath;
    private long length;

    public MediaBean() {
    }

    protected MediaBean(Parcel in) {
        id = in.readLong();
        originalPath = in.readString();
        length = in.readLong();
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(originalPath);
        dest.writeLong(length);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
