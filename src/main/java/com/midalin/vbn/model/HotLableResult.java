/*
 * Status, message and a list of hot search labels, each a HotLableResultDetail with only a name;
 * there are no setters.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 热门搜索标签（sys/searchHotLabel）
 */
public class HotLableResult {
    private int errorCode;
    private String errorMessage;
    private List<HotLableResultDetail> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<HotLableResultDetail> getData() {
        return data;
    }
}
