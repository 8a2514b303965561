/*
 * Carries an error code and a list of SearchFaceResultDetail items; unlike the sibling result
 * classes it has no error message field.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 明星脸列表（sys/getStarFace）
 */
public class SearchFaceResult {
    private int errorCode;
    private List<SearchFaceResultDetail> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<SearchFaceResultDetail> getData() {
        return data;
    }
}
