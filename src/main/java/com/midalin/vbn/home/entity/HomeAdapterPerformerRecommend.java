/*
 * Data-less home list item that reports the performer recommendation section's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

/**
 * 描述：演员推荐实体类
 */

public class HomeAdapterPerformerRecommend implements AdapterData {

    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_PERFORMER_RECOMMEND.value();
    }
}
