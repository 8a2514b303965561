/*
 * Lists the home screen section kinds, each with a fixed integer code from 0 to 6.
 */
package com.midalin.vbn.home.constan;

/**
 * 描述：主页组数据枚举
 */

public enum HomeTypeEnum {

    HOME_TYPE_VIEWPAGER(0),
    HOME_TYPE_THEATER_GROUP(1),
    HOME_TYPE_PERFORMER(2),
    HOME_TYPE_PERFORMER_RECOMMEND(3),
    HOME_TYPE_THEATER_GROUP_RECOMMEND(4),
    HOME_TYPE_THEATER_GROUP_LIST_VIEW(5),
    HOME_TYPE_PERFORMER_LIST_VIEW(6);

    private int mCode;

    HomeTypeEnum(int code) {
        mCode = code;
    }

    /**
     * Returns that code, which the home entities give back as their adapter item type.
     */
    public int value() {
        return this.mCode;
    }
}
