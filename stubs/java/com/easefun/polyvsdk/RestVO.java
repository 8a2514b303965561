/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.RestVO): one entry of the account's
 * video list.
 */
package com.easefun.polyvsdk;

public class RestVO {
    private final String vid;
    private final String title;

    public RestVO(String vid, String title) {
        this.vid = vid;
        this.title = title;
    }

    @Override
    public String toString() {
        return "RestVO{vid=" + vid + ", title=" + title + "}";
    }
}
