// Stand-in for RxGalleryFinal's ImageCropBean (cn.finalteam.rxgalleryfinal), written from the
// app's callers: a picked image with the path of its cropped copy.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean extends MediaBean {

    private String cropPath;

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }
}
