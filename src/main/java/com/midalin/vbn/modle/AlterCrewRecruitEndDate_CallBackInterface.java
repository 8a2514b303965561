/*
 * Callback with one String parameter, which is also named crewName here.
 */
package com.midalin.vbn.modle;

public interface AlterCrewRecruitEndDate_CallBackInterface
{
    void callBack(String crewName);
}
