/*
 * Data-less home list item that reports the performer section's item type.
 */
package com.midalin.vbn.home.entity;

import com.midalin.vbn.home.constan.HomeTypeEnum;

/**
 * 描述：演员实体类
 */

public class HomeAdapterPerformer implements AdapterData {
    @Override
    public int getAdapterType() {
        return HomeTypeEnum.HOME_TYPE_PERFORMER.value();
    }
}
