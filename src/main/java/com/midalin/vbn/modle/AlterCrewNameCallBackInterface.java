/*
 * Callback passing a single String, named crewName, to its implementer.
 */
package com.midalin.vbn.modle;

public interface AlterCrewNameCallBackInterface
{
    void callBack(String crewName);
}
