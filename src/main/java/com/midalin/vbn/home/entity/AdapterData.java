package com.midalin.vbn.home.entity;

/**
 * 描述：适配数据源基类
 */

public interface AdapterData {
    /** 返回适配器条目类型*/
    int getAdapterType();
}
