/*
 * Extends the gallery library's MediaBean with an image id and two flags; each setter returns this
 * for chaining, e.g. new ImageBean().setImageID(7).setSelected(true).
 */
package com.mivivia.entity;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageBean extends MediaBean {
    private int  imageId=0;
    private  Boolean isTittleImage=false;//标题图默认为False

    public Boolean isSelected() {
        return isSelecte;
    }

    public ImageBean setSelected(Boolean selecte) {
        isSelecte = selecte;
        return this;
    }

    /**
     * A boxed Boolean: setSelected(null) makes isSelected() return null, and unboxing that in a
     * condition throws NullPointerException.
     */
    private  Boolean isSelecte=false;

    public int getImageID() {
        return imageId;
    }

    public ImageBean setImageID(int imageId) {
        this.imageId=imageId;
        return this;
    }

    public Boolean isTitleImg() {
        return isTittleImage;
    }

    public ImageBean setTitleImg(Boolean titleImg) {
        isTittleImage=titleImg;
        return this;
    }
}
