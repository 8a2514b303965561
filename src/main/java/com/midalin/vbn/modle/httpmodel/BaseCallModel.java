/*
 * Holds the status code and message shared by the response models in this package; they extend it
 * and add their own payload.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 所有接口返回的公共部分：code（"0000" 为成功，见 ResponseCode）与 msg（提示信息）
 */
public class BaseCallModel {

    /**
     * Kept as a String, so success checks must compare text with equals; it is null until set.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
