/*
 * Plain data holder for one carousel entry, listed by both FirstScreenActorModel and
 * FirstScreenCrewModel: two text fields, an image address, a forward address, two flags and two
 * integer ids, with nothing beyond getters and setters.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 轮播图
 */
public class CarouselsBean {

    private String title;
    private String content;
    private String imageUrl;
    private String forwardUrl;
    private boolean isExternal;
    private boolean isCopyrighted;
    /**
     * Both ints read 0 until set, which cannot be told apart from an explicit 0.
     */
    private int categoryId;
    private int identifier;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean isExternal) {
        this.isExternal = isExternal;
    }

    public boolean isCopyrighted() {
        return isCopyrighted;
    }

    public void setCopyrighted(boolean isCopyrighted) {
        this.isCopyrighted = isCopyrighted;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }
}
