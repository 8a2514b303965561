/*
 * One search hit with id, name, title-page text and director, all kept as strings and exposed only
 * through getters, with no setters.
 */
package com.midalin.vbn.model;

public class SearchDramaResultDetail {
    private String id;
    private String name;
    private String titlePage;
    private String director;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public String getDirector() {
        return director;
    }
}
