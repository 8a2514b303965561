package com.midalin.vbn.modle;

/**
 * ApiInterface 中测试接口（getNetworkData、postFormFieldMap）的返回类型，没有调用方读取其内容
 */
public class ApplyActivityEntity {
}
