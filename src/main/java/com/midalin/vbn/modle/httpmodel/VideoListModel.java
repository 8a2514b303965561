/*
 * List of an actor's videos: extends BaseCallModel and adds a data object holding VideosBean
 * entries with no page count. Besides the id, code and image fields, each entry carries two local
 * flags, isStartPlay and isPlaying, that the UI can flip to track playback per row.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 演员视频列表
 */
public class VideoListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the response omits the list.
         */
        private List<VideosBean> videos;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public static class VideosBean {

            /**
             * Numeric id beside the separate string videoCode.
             */
            private int videoId;
            private String videoCode;
            private String videoImage;
            /**
             * Both flags default to false and sit on the same object as the server fields, so
             * playback state lives with the list entry itself.
             */
            private boolean isStartPlay;
            private boolean isPlaying;

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public String getVideoCode() {
                return videoCode;
            }

            public void setVideoCode(String videoCode) {
                this.videoCode = videoCode;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public boolean isStartPlay() {
                return isStartPlay;
            }

            /**
             * The setter for isStartPlay is named setIsStartPlay, while isPlaying's setter is
             * setPlaying; callers must use these exact names.
             */
            public void setIsStartPlay(boolean isStartPlay) {
                this.isStartPlay = isStartPlay;
            }

            public boolean isPlaying() {
                return isPlaying;
            }

            public void setPlaying(boolean isPlaying) {
                this.isPlaying = isPlaying;
            }
        }
    }
}
