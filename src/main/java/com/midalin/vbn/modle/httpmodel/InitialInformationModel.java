/*
 * Wraps a response made of a code, a message and a data payload, where the payload groups many tag
 * lists of TagsBean plus one sample-video entry. Every accessor stores or returns its value
 * unchanged, so an absent list stays null and callers must check for null before iterating. Its
 * getCode and getMsg match the names CusCallbackN reads from BaseCallModel, but this class does
 * not extend BaseCallModel, so it cannot serve as that callback's type parameter.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

public class InitialInformationModel {


    /**
     * The code is a string, and for its own models CusCallbackN counts only the exact text "0" as
     * success.
     */
    private String code;
    private String msg;
    /**
     * This stays null until it is set, so callers must check it before reading any list inside.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * It is a static nested class, so it can be created and filled without an enclosing
     * InitialInformationModel instance.
     */
    public static class DataBean {

        private SampleVideosBean sampleVideos;
        /**
         * Poster templates use the same TagsBean element type as the tag lists below.
         */
        private List<TagsBean> posterTemplates;
        private List<TagsBean> topicTags;
        private List<TagsBean> ageTags;
        private List<TagsBean> characterTags;
        private List<TagsBean> feedbackTags;
        /**
         * Here platform tags arrive as TagsBean objects, whereas CrewsBean and RolesBean hold
         * platformTags as plain strings.
         */
        private List<TagsBean> platformTags;
        private List<TagsBean> roleLevelTags;
        private List<TagsBean> specialityTags;
        private List<TagsBean> zodiacTags;
        private List<TagsBean> actorCategoryTags;
        private List<TagsBean> crewTypes;
        private List<TagsBean> weightTags;
        private List<TagsBean> heightTags;

        /**
         * Each getter returns the stored list or object itself, so a caller that edits it changes
         * this payload for every other holder of the same reference.
         */
        public SampleVideosBean getSampleVideos() {
            return sampleVideos;
        }

        public void setSampleVideos(SampleVideosBean sampleVideos) {
            this.sampleVideos = sampleVideos;
        }

        public List<TagsBean> getWeightTags() {
            return weightTags;
        }

        public void setWeightTags(List<TagsBean> weightTags) {
            this.weightTags = weightTags;
        }

        public List<TagsBean> getCrewTypes() {
            return crewTypes;
        }

        public void setCrewTypes(List<TagsBean> crewTypes) {
            this.crewTypes = crewTypes;
        }

        public List<TagsBean> getActorCategoryTags() {
            return actorCategoryTags;
        }

        public void setActorCategoryTags(List<TagsBean> actorCategoryTags) {
            this.actorCategoryTags = actorCategoryTags;
        }

        public List<TagsBean> getZodiacTags() {
            return zodiacTags;
        }

        public void setZodiacTags(List<TagsBean> zodiacTags) {
            this.zodiacTags = zodiacTags;
        }

        public List<TagsBean> getHeightTags() {
            return heightTags;
        }

        public void setHeightTags(List<TagsBean> heightTags) {
            this.heightTags = heightTags;
        }

        public List<TagsBean> getSpecialityTags() {
            return specialityTags;
        }

        public void setSpecialityTags(List<TagsBean> specialityTags) {
            this.specialityTags = specialityTags;
        }

        public List<TagsBean> getRoleLevelTags() {
            return roleLevelTags;
        }

        public void setRoleLevelTags(List<TagsBean> roleLevelTags) {
            this.roleLevelTags = roleLevelTags;
        }

        public List<TagsBean> getPlatformTags() {
            return platformTags;
        }

        public void setPlatformTags(List<TagsBean> platformTags) {
            this.platformTags = platformTags;
        }

        public List<TagsBean> getFeedbackTags() {
            return feedbackTags;
        }

        public void setFeedbackTags(List<TagsBean> feedbackTags) {
            this.feedbackTags = feedbackTags;
        }

        public List<TagsBean> getCharacterTags() {
            return characterTags;
        }

        public void setCharacterTags(List<TagsBean> characterTags) {
            this.characterTags = characterTags;
        }

        public List<TagsBean> getAgeTags() {
            return ageTags;
        }

        public void setAgeTags(List<TagsBean> ageTags) {
            this.ageTags = ageTags;
        }

        public List<TagsBean> getTopicTags() {
            return topicTags;
        }

        public void setTopicTags(List<TagsBean> topicTags) {
            this.topicTags = topicTags;
        }

        public List<TagsBean> getPosterTemplates() {
            return posterTemplates;
        }

        public void setPosterTemplates(List<TagsBean> posterTemplates) {
            this.posterTemplates = posterTemplates;
        }

        /**
         * A nested static class with two string fields, where id is a String, unlike the int ids
         * in ImagesBean and RolesBean.
         */
        public static class SampleVideosBean {

            private String id;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
