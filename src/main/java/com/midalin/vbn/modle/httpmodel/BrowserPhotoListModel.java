/*
 * Wraps one list of ImagesBean in a Serializable object; Java serialization then also needs each
 * ImagesBean in it to be Serializable.
 */
package com.midalin.vbn.modle.httpmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览演员图片时传给 BrowserActorPhotoAty 的图片列表
 */
public class BrowserPhotoListModel implements Serializable {

    private List<ImagesBean> images;

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }
}
