package com.midalin.vbn.model;

/**
 * One artist entry with id, objId, type, name and photo; height and weight are also kept as
 * strings, so any numeric use needs parsing by the caller, and no setters exist.
 */
public class SearchPeopleResultDetail {
    private String id;
    private String objId;
    private String type;
    private String name;
    private String photo;
    private String height;
    private String weight;

    public String getId() {
        return id;
    }

    public String getObjId() {
        return objId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }
}
