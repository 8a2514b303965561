/*
 * Mutable holder for one role: crew and role ids, three tag values, gender, two texts and two
 * flags, each with a getter and setter and no logic.
 */
package com.midalin.vbn.modle.httpmodel;

public class AlterRolesModel
{

    private int crewId; //剧组id
    /**
     * roleId, like crewId, stays 0 until set, so 0 reads the same as unset.
     */
    private int roleId;
    private String roleName;
    /**
     * Unlike AddRolesBean's levelId, ageId and characterId, these are named roleLevelTags, ageTags
     * and characterTags and each holds one int, so under name-based binding they map to different
     * keys.
     */
    private int roleLevelTags;
    private int ageTags;
    private int characterTags;
    private int gender;
    private String roleIntro;
    private String otherClaim;
    /**
     * Both flags start false and are read through isLocalAdd and isRecruit, while their setters
     * drop the is prefix as setLocalAdd and setRecruit.
     */
    private boolean isLocalAdd;
    private boolean isRecruit;


    public int getCrewId()
    {
        return crewId;
    }

    public void setCrewId(int crewId)
    {
        this.crewId = crewId;
    }

    public int getRoleId()
    {
        return roleId;
    }

    public void setRoleId(int roleId)
    {
        this.roleId = roleId;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public int getRoleLevelTags()
    {
        return roleLevelTags;
    }

    public void setRoleLevelTags(int roleLevelTags)
    {
        this.roleLevelTags = roleLevelTags;
    }

    public int getAgeTags()
    {
        return ageTags;
    }

    public void setAgeTags(int ageTags)
    {
        this.ageTags = ageTags;
    }

    public int getCharacterTags()
    {
        return characterTags;
    }

    public void setCharacterTags(int characterTags)
    {
        this.characterTags = characterTags;
    }

    public int getGender()
    {
        return gender;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    public String getRoleIntro()
    {
        return roleIntro;
    }

    public void setRoleIntro(String roleIntro)
    {
        this.roleIntro = roleIntro;
    }

    public String getOtherClaim()
    {
        return otherClaim;
    }

    public void setOtherClaim(String otherClaim)
    {
        this.otherClaim = otherClaim;
    }

    public boolean isLocalAdd()
    {
        return isLocalAdd;
    }

    public void setLocalAdd(boolean localAdd)
    {
        isLocalAdd = localAdd;
    }

    public boolean isRecruit()
    {
        return isRecruit;
    }

    public void setRecruit(boolean recruit)
    {
        isRecruit = recruit;
    }
}
