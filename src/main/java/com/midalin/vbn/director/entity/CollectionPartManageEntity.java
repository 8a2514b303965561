/*
 * Read-only model of the favourite-roles reply: errorCode, and under data a list of entries, each
 * holding a role, its favourite time, and the crew name and director, which sit beside the role
 * rather than inside it. Values come from deserializing the reply into these getter-only fields.
 */
package com.midalin.vbn.director.entity;

import java.util.List;

/**
 * 收藏的角色（artist/getFavoriteByUserId，type=partManage）
 */
public class CollectionPartManageEntity {
    /**
     * An int, so a missing key reads as 0 rather than null.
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
         * Stays null if the reply carries no such list, since nothing initializes it.
         */
        private List<PartManageFavoriteResultListBean> partManageFavoriteResultList;

        public List<PartManageFavoriteResultListBean> getPartManageFavoriteResultList() {
            return partManageFavoriteResultList;
        }

        public static class PartManageFavoriteResultListBean {
            private PartManageBean partManage;
            private String favoriteTime;
            private String crewName;
            private String director;

            public PartManageBean getPartManage() {
                return partManage;
            }

            public String getFavoriteTime() {
                return favoriteTime;
            }

            public String getCrewName() {
                return crewName;
            }

            public String getDirector() {
                return director;
            }

            public static class PartManageBean {
                /**
                 * The role carries objId and playId but no id field of its own.
                 */
                private String objId;
                private String playId;
                private String name;
                private String titlePage;

                public String getObjId() {
                    return objId;
                }

                public String getPlayId() {
                    return playId;
                }

                public String getName() {
                    return name;
                }

                public String getTitlePage() {
                    return titlePage;
                }
            }
        }
    }
}
