/*
 * Describes one image with an id, a url, and external channel and serial strings, through getters
 * and setters that store values unchanged. It is Serializable, so it can travel inside serialized
 * objects.
 */
package com.midalin.vbn.modle.httpmodel;

import java.io.Serializable;

public class ImagesBean implements Serializable
 {

    private String asset;
    private String externalSerial;
    /**
     * This is a primitive int, so an image with no id set reads 0.
     */
    private int id;
    private String externalChannel;
    private String url;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getExternalSerial() {
        return externalSerial;
    }

    public void setExternalSerial(String externalSerial) {
        this.externalSerial = externalSerial;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExternalChannel() {
        return externalChannel;
    }

    public void setExternalChannel(String externalChannel) {
        this.externalChannel = externalChannel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
