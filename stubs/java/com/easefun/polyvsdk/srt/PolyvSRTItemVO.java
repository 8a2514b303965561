/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.srt.PolyvSRTItemVO): one subtitle cue.
 */
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
    private final String subTitle;

    public PolyvSRTItemVO(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
