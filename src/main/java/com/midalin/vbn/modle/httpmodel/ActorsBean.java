/*
 * Plain data holder for one actor entry: private fields with matching getters and setters and no
 * logic. Getters return the stored references, so a caller mutating a returned tag list changes
 * this bean.
 */
package com.midalin.vbn.modle.httpmodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or renaming fields makes earlier serialized forms unreadable.
 */
public class ActorsBean implements Serializable
{

    /**
     * If filled through Gson with default settings, each field binds to the JSON key spelled like
     * the field, so renaming a field changes the key it reads.
     */
    private int recommendId;
    private int actorId;
    private int gender;
    private String weightIntervel;
    private String heightIntervel;
    private String imageUrl;
    /**
     * An int left unset stays 0 and a boolean stays false, which cannot be told apart from a sent
     * 0 or false.
     */
    private int weight;
    private String actorName;
    /**
     * isScheduled is read through isIsScheduled and written through setIsScheduled, so bean tools
     * see it under those method names rather than the field's.
     */
    private boolean isScheduled;

    private int height;
    /**
     * The three tag lists stay null until set, so readers must check for null before iterating.
     */
    private List<String> characterTags;
    private List<String> ageTags;
    private List<String> specialityTags;
    private boolean isIconOld;
    private int similarity;


    public int getRecommendId()
    {
        return recommendId;
    }

    public void setRecommendId(int recommendId)
    {
        this.recommendId = recommendId;
    }

    public int getActorId()
    {
        return actorId;
    }

    public void setActorId(int actorId)
    {
        this.actorId = actorId;
    }


    public int getGender()
    {
        return gender;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }


    public String getWeightIntervel()
    {
        return weightIntervel;
    }

    public void setWeightIntervel(String weightIntervel)
    {
        this.weightIntervel = weightIntervel;
    }

    public String getHeightIntervel()
    {
        return heightIntervel;
    }

    public void setHeightIntervel(String heightIntervel)
    {
        this.heightIntervel = heightIntervel;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }


    public int getWeight()
    {
        return weight;
    }

    public void setWeight(int weight)
    {
        this.weight = weight;
    }


    public String getActorName()
    {
        return actorName;
    }

    public void setActorName(String actorName)
    {
        this.actorName = actorName;
    }

    public boolean isIsScheduled()
    {
        return isScheduled;
    }

    public void setIsScheduled(boolean isScheduled)
    {
        this.isScheduled = isScheduled;
    }


    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }


    public List<String> getCharacterTags()
    {
        return characterTags;
    }

    public void setCharacterTags(List<String> characterTags)
    {
        this.characterTags = characterTags;
    }

    public List<String> getAgeTags()
    {
        return ageTags;
    }

    public void setAgeTags(List<String> ageTags)
    {
        this.ageTags = ageTags;
    }

    public List<String> getSpecialityTags()
    {
        return specialityTags;
    }

    public void setSpecialityTags(List<String> specialityTags)
    {
        this.specialityTags = specialityTags;
    }


    public boolean isIconOld()
    {
        return isIconOld;
    }

    public void setIconOld(boolean iconOld)
    {
        isIconOld = iconOld;
    }

    public int getSimilarity()
    {
        return similarity;
    }

    public void setSimilarity(int similarity)
    {
        this.similarity = similarity;
    }
}
