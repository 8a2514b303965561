/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.Video): holds the advertisement type
 * handed to IjkVideoView's advertisement listener.
 */
package com.easefun.polyvsdk;

public class Video {

    /** One advertisement shown before or during a video: its picture and how long it shows. */
    public static class ADMatter {
        private final String matterUrl;
        private final int timeSize;

        public ADMatter(String matterUrl, int timeSize) {
            this.matterUrl = matterUrl;
            this.timeSize = timeSize;
        }

        /** Address of the advertisement's picture. */
        public String getMatterUrl() {
            return matterUrl;
        }

        /** Seconds the advertisement shows before the video goes on. */
        public int getTimeSize() {
            return timeSize;
        }
    }
}
