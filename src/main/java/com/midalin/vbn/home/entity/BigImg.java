package com.midalin.vbn.home.entity;

/**
 * 描述：轮播中的一张图片（HomeAdapterBigImg 的元素）
 */
public class BigImg {
}
