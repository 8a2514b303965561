/*
 * Data-less home list item that reports the performer list section's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

/**
 * 描述：演员列表实体类
 */

public class HomeAdapterPerformerListView implements AdapterData {

    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_PERFORMER_LIST_VIEW.value();
    }
}
