/*
 * Callback reporting one boolean outcome through callBack(isSuccess).
 */
package com.midalin.vbn.modle;

public interface IsSuccessCallBackInterface
{
    void callBack(boolean isSuccess);
}
