/*
 * One face entry with id, objId, name and photo, all strings readable through getters; nothing
 * here sets or checks them.
 */
package com.midalin.vbn.model;

public class SearchFaceResultDetail {
    private String id;
    private String objId;
    private String name;
    private String photo;

    public String getId() {
        return id;
    }

    public String getObjId() {
        return objId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
