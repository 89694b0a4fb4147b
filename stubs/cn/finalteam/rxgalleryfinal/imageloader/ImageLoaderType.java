// Stand-in for RxGalleryFinal's ImageLoaderType (cn.finalteam.rxgalleryfinal), written from the
// app's callers: the thumbnail loader the library would use; the system picker draws its own.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
