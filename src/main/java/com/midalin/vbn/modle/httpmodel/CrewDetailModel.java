/*
 * Envelope of a string code, a message and one DataBean holding a crew's descriptive fields,
 * dates, contacts, flags, tag lists and a list of key-value PropertiesBean entries. All three
 * classes here implement Serializable, so a whole model can be written with Java serialization as
 * long as every object it holds is serializable too. No field is validated or converted: dates and
 * times stay strings as received. Ints stay 0 and booleans false when never set, and reference
 * fields stay null.
 */
package com.midalin.vbn.modle.httpmodel;

import java.io.Serializable;
import java.util.List;

public class CrewDetailModel implements Serializable
{


    /**
     * code is a String, so callers compare it as text; a numeric comparison would need parsing.
     */
    private String code;
    private String msg;
    /**
     * data stays null until set, so callers reading getData().getX() must check it first.
     */
    private DataBean data;

    /**
     * Returns code as set, or null if never set.
     */
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * msg is stored unchanged; nothing here chooses between msg and data.
     */
    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no reference to a CrewDetailModel and can be created and
     * serialized on its own.
     */
    public static class DataBean implements Serializable
    {

        private String company;
        /**
         * beginTime, beginDate and the recruit begin and end date and time pairs are separate
         * strings. Nothing here keeps them consistent or parses their format.
         */
        private String beginTime;
        /**
         * id is an int identifier, while usProfessionId further down is kept as a String.
         */
        private int id;
        private String shootCycle;
        private String screenwriter;
        private String original;
        private String director;
        /**
         * Contact fields for the assistant director and planActor, email and mobile, are plain
         * strings with no format checks.
         */
        private String assistantDirectorEmail;
        private String crewName;


        private String planActor;
        /**
         * Flags start false. If filled through Gson's defaults, each binds to a key spelled like
         * the field, such as isShow and not show.
         */
        private boolean isShow;
        private String assistantDirectorMobile;
        private String recruitBeginDate;
        private String producer;
        private String recruitEndTime;
        /**
         * status is a plain int with no constants here; 0 is both its default and a possible
         * value.
         */
        private int status;

        private String usProfessionId;
        private boolean isFirst;
        private String beginDate;
        private String readyAddress;
        private String planActorEmail;
        /**
         * recruitEndDate and recruitEndTime are distinct fields; setting one does not update the
         * other.
         */
        private String recruitEndDate;
        private boolean isDeleted;
        private boolean isOnlyone;
        /**
         * roles and signature are typed Object, so their runtime type depends on whoever sets
         * them. Writing this model with Java serialization throws NotSerializableException if
         * either holds a non-serializable object.
         */
        private Object roles;
        private String memo;
        private String shootAddress;
        private String type;
        private String forwardUrl;
        private boolean isRecruit;
        private String assistantDirector;
        private String crewIntro;
        private String recruitBeginTime;
        private String activityImageUrl;
        private String imageUrl;
        private boolean isFavorite;
        private String activityName;
        private String confirmActor;
        /**
         * platformTags, topicTags and properties stay null until set. Getters hand back the stored
         * list itself, so changes made through it alter this model.
         */
        private List<String> platformTags;
        private List<String> topicTags;
        private boolean isPoster;
        private String planActorMobile;

        /**
         * properties keeps PropertiesBean entries in the order they were set or parsed.
         */
        private List<PropertiesBean> properties;
        private boolean isPreparing;

        private Object signature;

        /**
         * isPoster pairs with setPoster, so bean tools see these as property poster, and the same
         * holds for favorite below.
         */
        public boolean isPoster()
        {
            return isPoster;
        }

        public void setPoster(boolean poster)
        {
            isPoster = poster;
        }

        public boolean isFavorite()
        {
            return isFavorite;
        }

        public void setFavorite(boolean favorite)
        {
            isFavorite = favorite;
        }

        public List<String> getPlatformTags()
        {
            return platformTags;
        }

        public void setPlatformTags(List<String> platformTags)
        {
            this.platformTags = platformTags;
        }

        public List<String> getTopicTags()
        {
            return topicTags;
        }

        public void setTopicTags(List<String> topicTags)
        {
            this.topicTags = topicTags;
        }

        public String getImageUrl()
        {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
        }

        public String getActivityImageUrl()
        {
            return activityImageUrl;
        }

        public void setActivityImageUrl(String activityImageUrl)
        {
            this.activityImageUrl = activityImageUrl;
        }

        public String getForwardUrl()
        {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl)
        {
            this.forwardUrl = forwardUrl;
        }

        public String getActivityName()
        {
            return activityName;
        }

        public void setActivityName(String activityName)
        {
            this.activityName = activityName;
        }

        public String getConfirmActor()
        {
            return confirmActor;
        }

        public void setConfirmActor(String confirmActor)
        {
            this.confirmActor = confirmActor;
        }

        public String getAssistantDirectorMobile()
        {
            return assistantDirectorMobile;
        }

        public void setAssistantDirectorMobile(String assistantDirectorMobile)
        {
            this.assistantDirectorMobile = assistantDirectorMobile;
        }

        public String getRecruitEndDate()
        {
            return recruitEndDate;
        }

        public void setRecruitEndDate(String recruitEndDate)
        {
            this.recruitEndDate = recruitEndDate;
        }

        /**
         * Returns whatever object was set, with no cast; callers must check its type before
         * casting.
         */
        public Object getSignature()
        {
            return signature;
        }

        public void setSignature(Object signature)
        {
            this.signature = signature;
        }

        /**
         * As with getSignature, the caller decides how to cast the returned object.
         */
        public Object getRoles()
        {
            return roles;
        }

        public void setRoles(Object roles)
        {
            this.roles = roles;
        }

        public String getShootAddress()
        {
            return shootAddress;
        }

        public void setShootAddress(String shootAddress)
        {
            this.shootAddress = shootAddress;
        }

        public String getMemo()
        {
            return memo;
        }

        public void setMemo(String memo)
        {
            this.memo = memo;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        /**
         * isIsRecruit reads the field directly; bean tools see this property as isRecruit, unlike
         * poster above.
         */
        public boolean isIsRecruit()
        {
            return isRecruit;
        }

        public void setIsRecruit(boolean isRecruit)
        {
            this.isRecruit = isRecruit;
        }

        public String getAssistantDirector()
        {
            return assistantDirector;
        }

        public void setAssistantDirector(String assistantDirector)
        {
            this.assistantDirector = assistantDirector;
        }

        public String getCrewIntro()
        {
            return crewIntro;
        }

        public void setCrewIntro(String crewIntro)
        {
            this.crewIntro = crewIntro;
        }

        public String getRecruitBeginTime()
        {
            return recruitBeginTime;
        }

        public void setRecruitBeginTime(String recruitBeginTime)
        {
            this.recruitBeginTime = recruitBeginTime;
        }

        public boolean isIsFirst()
        {
            return isFirst;
        }

        public void setIsFirst(boolean isFirst)
        {
            this.isFirst = isFirst;
        }

        public String getPlanActorMobile()
        {
            return planActorMobile;
        }

        public void setPlanActorMobile(String planActorMobile)
        {
            this.planActorMobile = planActorMobile;
        }

        public String getPlanActorEmail()
        {
            return planActorEmail;
        }

        public void setPlanActorEmail(String planActorEmail)
        {
            this.planActorEmail = planActorEmail;
        }

        /**
         * isDeleted is only stored; nothing in this class filters or hides a deleted crew.
         */
        public boolean isIsDeleted()
        {
            return isDeleted;
        }

        public void setIsDeleted(boolean isDeleted)
        {
            this.isDeleted = isDeleted;
        }

        public boolean isIsOnlyone()
        {
            return isOnlyone;
        }

        public void setIsOnlyone(boolean isOnlyone)
        {
            this.isOnlyone = isOnlyone;
        }


        public String getUsProfessionId()
        {
            return usProfessionId;
        }

        public void setUsProfessionId(String usProfessionId)
        {
            this.usProfessionId = usProfessionId;
        }

        public String getCompany()
        {
            return company;
        }

        public void setCompany(String company)
        {
            this.company = company;
        }

        public String getBeginTime()
        {
            return beginTime;
        }

        public void setBeginTime(String beginTime)
        {
            this.beginTime = beginTime;
        }

        /**
         * Returns 0 when id was never set.
         */
        public int getId()
        {
            return id;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public String getShootCycle()
        {
            return shootCycle;
        }

        public void setShootCycle(String shootCycle)
        {
            this.shootCycle = shootCycle;
        }

        public String getScreenwriter()
        {
            return screenwriter;
        }

        public void setScreenwriter(String screenwriter)
        {
            this.screenwriter = screenwriter;
        }

        public String getOriginal()
        {
            return original;
        }

        public void setOriginal(String original)
        {
            this.original = original;
        }

        public String getDirector()
        {
            return director;
        }

        public void setDirector(String director)
        {
            this.director = director;
        }

        public String getAssistantDirectorEmail()
        {
            return assistantDirectorEmail;
        }

        public void setAssistantDirectorEmail(String assistantDirectorEmail)
        {
            this.assistantDirectorEmail = assistantDirectorEmail;
        }

        public String getCrewName()
        {
            return crewName;
        }

        public void setCrewName(String crewName)
        {
            this.crewName = crewName;
        }

        /**
         * planActor is a single string, and confirmActor below is likewise one string rather than
         * a list.
         */
        public String getPlanActor()
        {
            return planActor;
        }

        public void setPlanActor(String planActor)
        {
            this.planActor = planActor;
        }

        /**
         * Just returns the stored flag; no rule here derives it from other fields.
         */
        public boolean isIsShow()
        {
            return isShow;
        }

        public void setIsShow(boolean isShow)
        {
            this.isShow = isShow;
        }

        public String getBeginDate()
        {
            return beginDate;
        }

        public void setBeginDate(String beginDate)
        {
            this.beginDate = beginDate;
        }

        public String getReadyAddress()
        {
            return readyAddress;
        }

        public void setReadyAddress(String readyAddress)
        {
            this.readyAddress = readyAddress;
        }

        public String getRecruitBeginDate()
        {
            return recruitBeginDate;
        }

        public void setRecruitBeginDate(String recruitBeginDate)
        {
            this.recruitBeginDate = recruitBeginDate;
        }

        public String getProducer()
        {
            return producer;
        }

        public void setProducer(String producer)
        {
            this.producer = producer;
        }

        public String getRecruitEndTime()
        {
            return recruitEndTime;
        }

        public void setRecruitEndTime(String recruitEndTime)
        {
            this.recruitEndTime = recruitEndTime;
        }

        /**
         * Returns the raw int; no mapping to a state is done here.
         */
        public int getStatus()
        {
            return status;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        /**
         * Returns the stored list or null; entries may repeat a key, since nothing here checks for
         * duplicates.
         */
        public List<PropertiesBean> getProperties()
        {
            return properties;
        }

        public void setProperties(List<PropertiesBean> properties)
        {
            this.properties = properties;
        }


        /**
         * Follows the poster pattern: the setter is named setPreparing, so the bean property is
         * preparing.
         */
        public boolean isPreparing()
        {
            return isPreparing;
        }

        public void setPreparing(boolean preparing)
        {
            isPreparing = preparing;
        }


        /**
         * Static nested key-value pair held in the properties list; both parts are plain strings
         * and either may be null.
         */
        public static class PropertiesBean implements Serializable
        {

            private String key;
            private String value;

            /**
             * Returns the key as stored, with no trimming or case change.
             */
            public String getKey()
            {
                return key;
            }

            public void setKey(String key)
            {
                this.key = key;
            }

            /**
             * Returns the value unchanged, or null if never set.
             */
            public String getValue()
            {
                return value;
            }

            public void setValue(String value)
            {
                this.value = value;
            }
        }
    }
}
