/*
 * Data-less home list item that reports the theater group section's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

/**
 * 描述：剧团实体类
 */

public class HomeAdapterTheaterGroup implements AdapterData {
    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_THEATER_GROUP.value();
    }
}
