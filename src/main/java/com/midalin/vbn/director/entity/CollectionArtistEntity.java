/*
 * Read-only model of the favourite-artists reply: errorCode, and under data a list of entries,
 * each pairing an artist summary with the time it was favourited. Fields have no setters, so their
 * values come from deserializing the reply, matched by field name.
 */
package com.midalin.vbn.director.entity;

import java.util.List;

/**
 * 收藏的艺人（artist/getFavoriteByUserId，type=artist）
 */
public class CollectionArtistEntity {
    /**
     * An int, so a reply without this key reads as 0.
     */
    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when the reply has no such list.
         */
        private List<ArtistFavoriteResultListBean> artistFavoriteResultList;

        public List<ArtistFavoriteResultListBean> getArtistFavoriteResultList() {
            return artistFavoriteResultList;
        }

        public static class ArtistFavoriteResultListBean {
            private ArtistBean artist;
            private String favoriteTime;

            public ArtistBean getArtist() {
                return artist;
            }

            public String getFavoriteTime() {
                return favoriteTime;
            }

            public static class ArtistBean {
                /**
                 * Every artist field, height and weight included, is a string, so numeric use
                 * needs parsing.
                 */
                private String id;
                private String name;
                private String birth;
                private String height;
                private String weight;
                private String titlePage;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getBirth() {
                    return birth;
                }

                public String getHeight() {
                    return height;
                }

                public String getWeight() {
                    return weight;
                }

                public String getTitlePage() {
                    return titlePage;
                }
            }
        }
    }
}
