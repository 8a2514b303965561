/*
 * Carries a search reply: an error code, an error message and a list of SearchDramaResultDetail
 * items, each readable only through its getter.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 搜索剧组角色（sys/searchPart）
 */
public class SearchDramaResult {
    private int errorCode;
    private String errorMessage;
    private List<SearchDramaResultDetail> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<SearchDramaResultDetail> getData() {
        return data;
    }
}
