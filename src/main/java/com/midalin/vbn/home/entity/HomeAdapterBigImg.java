/*
 * Home list item for the image carousel section; it holds the BigImg entries and reports the
 * carousel's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

import java.util.ArrayList;

/**
 * 描述：图片轮播实体类
 */

public class HomeAdapterBigImg implements AdapterData {

    private ArrayList<BigImg> bigImgs;

    /**
     * Leaves bigImgs null until setBigImgs is called.
     */
    public HomeAdapterBigImg() {
        super();
    }

    public HomeAdapterBigImg(ArrayList<BigImg> bigImgs) {
        this.bigImgs = bigImgs;
    }

    public ArrayList<BigImg> getBigImgs() {
        return bigImgs;
    }

    public void setBigImgs(ArrayList<BigImg> bigImgs) {
        this.bigImgs = bigImgs;
    }

    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_VIEWPAGER.value();
    }
}
