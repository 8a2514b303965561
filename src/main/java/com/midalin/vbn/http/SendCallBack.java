package com.midalin.vbn.http;

/**
 * 功 能:用于http的回调接口
 */
public interface SendCallBack {

    void onSucceeed(Object Model);  //获取数据成功

    void onError(String msg);  //提示信息

    void onNetError();  //网络出错

    void onSocketTimeout();  //网络连接超时

}
