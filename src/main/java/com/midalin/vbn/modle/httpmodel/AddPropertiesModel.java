/*
 * Holds one key and value pair through plain getters and setters, with no checks on either field.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 剧组的其他内容（properties）一项，转成 JSON 提交
 */
public class AddPropertiesModel {

    /**
     * Both fields stay null until their setters run.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
