/*
 * Plain holder of a role's ids, gender and text fields, with getters and setters and no logic. It
 * does not implement Serializable, unlike ActorsBean, so it cannot be written with Java
 * serialization.
 */
package com.midalin.vbn.modle.httpmodel;

public class AddRolesBean
{

    /**
     * These ints stay 0 until set, so 0 reads the same as unset, while the String fields below
     * stay null until set.
     */
    private int characterId;
    private int ageId;
    private int gender;
    private int levelId;
    private String roleName;
    private String otherClaim;
    private String roleIntro;

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public int getLevelId()
    {
        return levelId;
    }

    public void setLevelId(int levelId)
    {
        this.levelId = levelId;
    }




    public int getAgeId()
    {
        return ageId;
    }

    public void setAgeId(int ageId)
    {
        this.ageId = ageId;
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

    public int getCharacterId()
    {
        return characterId;
    }

    public void setCharacterId(int characterId)
    {
        this.characterId = characterId;
    }


    public String getOtherClaim()
    {
        return otherClaim;
    }

    public void setOtherClaim(String otherClaim)
    {
        this.otherClaim = otherClaim;
    }
}
