/*
 * Carries a search reply: an error code, an error message and a list of SearchPeopleResultDetail
 * entries, all read-only through getters here.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 搜索艺人（sys/searchArtist、sys/getFaceRatioById）
 */
public class SearchPeopleResult {
    private int errorCode;
    private String errorMessage;
    private List<SearchPeopleResultDetail> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<SearchPeopleResultDetail> getData() {
        return data;
    }
}
