/*
 * Wraps an image list reply: the class extends BaseCallModel and adds data holding a list of
 * ImagesBean entries plus two counts, each with a plain getter and setter.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 演员图片列表
 */
public class ActorPhotoListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ImagesBean> images;
        private int pageCount;
        /**
         * tupleCount sits beside pageCount with its own setter; nothing here derives either count
         * from images.size(), and both are 0 until set.
         */
        private int tupleCount;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getTupleCount() {
            return tupleCount;
        }

        public void setTupleCount(int tupleCount) {
            this.tupleCount = tupleCount;
        }
    }
}
