/*
 * Holds a reply made of an int errorCode, an errorMessage and a data payload. The payload wraps a
 * list of entries, and each entry pairs a DirectorBean record with a favoriteTime string. All four
 * classes are plain mutable beans with no logic beyond getters, setters and toString. Callers
 * reach one record by walking getData(), then getDirectorFavoriteResultList(), then an entry's
 * getDirector(). Nothing here checks values: a missing data object or list stays null, and an
 * unset errorCode reads as 0.
 */
package com.midalin.vbn.director.entity;

import java.util.List;

/**
 * Top-level wrapper with no default objects, so callers must null-check getData() before they
 * descend into the list.
 */
public class CollectionDirectorEntity {

    /**
     * Stays null until setData is called; nothing creates an empty DataBean on demand.
     */
    private DataBean data;
    /**
     * A primitive int, so a reply without a code reads as 0 rather than null.
     */
    private int errorCode;
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the text null. The data field is rendered through
        // DataBean.toString, which renders each entry in turn, so one call dumps the whole tree. A
        // fresh object prints as CollectionDirectorEntity{data=null, errorCode=0,
        // errorMessage='null'}.
        return "CollectionDirectorEntity{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class DataBean {
        /**
         * Has no default value, so a missing list stays null. An empty list and a null list are
         * different states, and callers must handle both.
         */
        private List<DirectorFavoriteResultListBean> directorFavoriteResultList;

        public List<DirectorFavoriteResultListBean> getDirectorFavoriteResultList() {
            // Returns the stored list reference itself, so changes made through the returned list
            // are seen by this bean.
            return directorFavoriteResultList;
        }

        public void setDirectorFavoriteResultList(List<DirectorFavoriteResultListBean> directorFavoriteResultList) {
            this.directorFavoriteResultList = directorFavoriteResultList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "directorFavoriteResultList=" + directorFavoriteResultList +
                    '}';
        }

        /**
         * One list entry: a DirectorBean plus favoriteTime, which is kept as a raw string with no
         * date parsing.
         */
        public static class DirectorFavoriteResultListBean {

            /**
             * Null unless set; getDirector() hands back this same object.
             */
            private DirectorBean director;
            /**
             * Stored exactly as given; no format or range is checked.
             */
            private String favoriteTime;

            public DirectorBean getDirector() {
                return director;
            }

            public void setDirector(DirectorBean director) {
                this.director = director;
            }

            public String getFavoriteTime() {
                return favoriteTime;
            }

            public void setFavoriteTime(String favoriteTime) {
                this.favoriteTime = favoriteTime;
            }

            @Override
            public String toString() {
                return "DirectorFavoriteResultListBean{" +
                        "director=" + director +
                        ", favoriteTime='" + favoriteTime + '\'' +
                        '}';
            }

            /**
             * Every String field starts as "" instead of null, so a fresh bean's getters return
             * empty strings and toString shows name='' rather than name='null'. A setter that is
             * given null still stores null.
             */
            public static class DirectorBean {

                /**
                 * The date-like fields here, like every other field, are plain strings; no
                 * ordering or format check is made on them.
                 */
                private String updateDate = "";
                private String id = "";
                private String name = "";
                private String playBill = "";
                private String produceCompany = "";
                private String style = "";
                private String startDate = "";
                private String actor = "";
                private String producer = "";
                private String director = "";
                private String playWright = "";
                private String associateDirector = "";
                private String broadcast = "";
                private String phone = "";
                /**
                 * jobStartDate and jobEndDate are set independently, and nothing checks that the
                 * start comes before the end.
                 */
                private String jobStartDate = "";
                private String jobEndDate = "";
                private String address = "";
                private String fullAddress = "";
                private String playIntroduction = "";
                /**
                 * Two accessor pairs, getcId/setcId and getCId/setCId, read and write this same
                 * field, so a value set through one pair is visible through the other.
                 */
                private String cId = "";
                private String recuitStatus = "";
                private String titlePage = "";

                /**
                 * Lower-case c form; getCId further down returns the same field.
                 */
                public String getcId() {
                    return cId;
                }

                public void setcId(String cId) {
                    this.cId = cId;
                }

                public String getTitlePage() {
                    return titlePage;
                }

                public void setTitlePage(String titlePage) {
                    this.titlePage = titlePage;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPlayBill() {
                    return playBill;
                }

                public void setPlayBill(String playBill) {
                    this.playBill = playBill;
                }

                public String getProduceCompany() {
                    return produceCompany;
                }

                public void setProduceCompany(String produceCompany) {
                    this.produceCompany = produceCompany;
                }

                public String getStyle() {
                    return style;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getActor() {
                    return actor;
                }

                public void setActor(String actor) {
                    this.actor = actor;
                }

                public String getProducer() {
                    return producer;
                }

                public void setProducer(String producer) {
                    this.producer = producer;
                }

                public String getDirector() {
                    return director;
                }

                public void setDirector(String director) {
                    this.director = director;
                }

                public String getPlayWright() {
                    return playWright;
                }

                public void setPlayWright(String playWright) {
                    this.playWright = playWright;
                }

                public String getAssociateDirector() {
                    return associateDirector;
                }

                public void setAssociateDirector(String associateDirector) {
                    this.associateDirector = associateDirector;
                }

                public String getBroadcast() {
                    return broadcast;
                }

                public void setBroadcast(String broadcast) {
                    this.broadcast = broadcast;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getJobStartDate() {
                    return jobStartDate;
                }

                public void setJobStartDate(String jobStartDate) {
                    this.jobStartDate = jobStartDate;
                }

                public String getJobEndDate() {
                    return jobEndDate;
                }

                public void setJobEndDate(String jobEndDate) {
                    this.jobEndDate = jobEndDate;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getFullAddress() {
                    return fullAddress;
                }

                public void setFullAddress(String fullAddress) {
                    this.fullAddress = fullAddress;
                }

                public String getPlayIntroduction() {
                    return playIntroduction;
                }

                public void setPlayIntroduction(String playIntroduction) {
                    this.playIntroduction = playIntroduction;
                }

                /**
                 * Same field as getcId. If one pair's behaviour is changed without the other, the
                 * two spellings would disagree.
                 */
                public String getCId() {
                    return cId;
                }

                public void setCId(String cId) {
                    this.cId = cId;
                }

                public String getRecuitStatus() {
                    return recuitStatus;
                }

                public void setRecuitStatus(String recuitStatus) {
                    this.recuitStatus = recuitStatus;
                }

                @Override
                public String toString() {
                    // Fields are printed in declaration order, but titlePage is left out of this
                    // string, so it does not show when the bean is logged.
                    return "DirectorBean{" +
                            "updateDate='" + updateDate + '\'' +
                            ", id='" + id + '\'' +
                            ", name='" + name + '\'' +
                            ", playBill='" + playBill + '\'' +
                            ", produceCompany='" + produceCompany + '\'' +
                            ", style='" + style + '\'' +
                            ", startDate='" + startDate + '\'' +
                            ", actor='" + actor + '\'' +
                            ", producer='" + producer + '\'' +
                            ", director='" + director + '\'' +
                            ", playWright='" + playWright + '\'' +
                            ", associateDirector='" + associateDirector + '\'' +
                            ", broadcast='" + broadcast + '\'' +
                            ", phone='" + phone + '\'' +
                            ", jobStartDate='" + jobStartDate + '\'' +
                            ", jobEndDate='" + jobEndDate + '\'' +
                            ", address='" + address + '\'' +
                            ", fullAddress='" + fullAddress + '\'' +
                            ", playIntroduction='" + playIntroduction + '\'' +
                            ", cId='" + cId + '\'' +
                            ", recuitStatus='" + recuitStatus + '\'' +
                            '}';
                }
            }
        }
    }
}
