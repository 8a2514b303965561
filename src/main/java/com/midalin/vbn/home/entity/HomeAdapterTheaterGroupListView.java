/*
 * Data-less home list item that reports the theater group list section's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

/**
 * 描述：剧团列表实体类
 */

public class HomeAdapterTheaterGroupListView implements AdapterData {
    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_THEATER_GROUP_LIST_VIEW.value();
    }
}
