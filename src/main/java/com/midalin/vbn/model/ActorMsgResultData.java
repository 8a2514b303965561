/*
 * Wraps the artist with the cover URL and a favourite flag kept as a string. Only the artist can
 * be replaced after deserialization.
 */
package com.midalin.vbn.model;

/**
 * 艺人资料：封面 titlePageUrl、是否已收藏 favoriteStatus（"1" 已收藏）、艺人 artist
 */
public class ActorMsgResultData {
    private String titlePageUrl;
    private String favoriteStatus;
    private ActorMsgResultDataArtist artist;

    public String getTitlePageUrl() {
        return titlePageUrl;
    }

    public String getFavoriteStatus() {
        return favoriteStatus;
    }

    public ActorMsgResultDataArtist getArtist() {
        return artist;
    }

    public void setArtist(ActorMsgResultDataArtist artist) {
        this.artist = artist;
    }
}
