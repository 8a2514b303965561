/*
 * Plain holder for one search record: a database id, the keyword text and the date string, read
 * and written by the DAO through these constructors and accessors.
 */
package com.midalin.vbn.db.model;

/**
 * 搜索记录（表 SEARCH_HISTORY）：关键字和搜索时间
 */
public class Search_History {

    /**
     * Null until the record is inserted, when the DAO writes the new row id back.
     */
    private Long id;
    private String keyword;
    private String date;

    public Search_History() {
    }

    public Search_History(Long id) {
        this.id = id;
    }

    public Search_History(Long id, String keyword, String date) {
        this.id = id;
        this.keyword = keyword;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "Search_History{id=" + id + ", keyword=" + keyword + ", date=" + date + "}";
    }
}
