/*
 * Wraps a video query reply: an error code, a message and a list of VideoResultChild items. Each
 * item has getters for its id, video id, name, content, image address and update date, while only
 * id and play also have setters.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 艺人的视频（artist/queryVideoByUserId）；play 为列表中是否正在播放
 */
public class VideoResult {
    private int errorCode;
    private String errorMessage;
    private List<VideoResultChild> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<VideoResultChild> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each item can only be created through an enclosing VideoResult
     * instance.
     */
    public class VideoResultChild {
        private String id;
        private String videoId;
        private String name;
        private String content;
        private String imgAdd;
        private String updateDate;
        /**
         * A plain boolean that starts as false and changes only through setPlay.
         */
        private boolean play;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImgAdd() {
            return imgAdd;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
