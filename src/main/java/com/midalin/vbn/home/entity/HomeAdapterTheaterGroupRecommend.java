/*
 * Data-less home list item that reports the theater group recommendation section's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

/**
 * 描述：剧团推荐实体类
 */

public class HomeAdapterTheaterGroupRecommend implements AdapterData {

    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_THEATER_GROUP_RECOMMEND.value();
    }
}
