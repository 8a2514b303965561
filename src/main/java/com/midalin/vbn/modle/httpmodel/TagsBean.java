/*
 * One dictionary entry pairing a numeric id with a display name.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 标签字典的一项（system/search/datas）
 */
public class TagsBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
