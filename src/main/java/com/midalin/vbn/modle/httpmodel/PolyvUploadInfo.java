/*
 * Holds the details of one video to upload (local file path, title, size and thumbnail path) as a
 * plain mutable bean with one getter and setter per field.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 上传视频的信息：本地路径、标题、大小、缩略图路径
 */
public class PolyvUploadInfo {

    private String filepath;
    private String title;
    /**
     * Kept as a long so sizes beyond the int range of about 2 GB still fit.
     */
    private long filesize;
    private String videoThumbnailFileUrl;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getVideoThumbnailFileUrl() {
        return videoThumbnailFileUrl;
    }

    public void setVideoThumbnailFileUrl(String videoThumbnailFileUrl) {
        this.videoThumbnailFileUrl = videoThumbnailFileUrl;
    }
}
