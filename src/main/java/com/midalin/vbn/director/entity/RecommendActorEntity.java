/*
 * Read-only model of the daily recommended-artists reply: errorCode, errorMessage and a list of
 * artists, each with profile fields, a phone number, a URL field and a read flag, all as strings.
 */
package com.midalin.vbn.director.entity;

import java.util.List;

/**
 * 每日推荐的艺人（recommendation/getRecommendationList）
 */
public class RecommendActorEntity {
    /**
     * An int, so a missing key reads as 0.
     */
    private int errorCode;
    private String errorMessage;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Snake-case names such as user_id and is_read match the reply's keys; renaming a field
         * would stop its value from being filled.
         */
        private String user_id;
        private String name;
        private String birthday;
        private String height;
        private String weight;
        private String mobile;
        private String artist_url;
        private String is_read;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArtist_url() {
            return artist_url;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
