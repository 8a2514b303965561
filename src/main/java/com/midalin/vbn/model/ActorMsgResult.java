/*
 * Status, message and one profile block. setData is the only setter, so the status and message
 * stay as received.
 */
package com.midalin.vbn.model;

/**
 * 艺人资料（artist/queryArtistByUserId）的返回
 */
public class ActorMsgResult {
    private int errorCode;
    private String errorMessage;
    private ActorMsgResultData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ActorMsgResultData getData() {
        return data;
    }

    public void setData(ActorMsgResultData data) {
        this.data = data;
    }
}
