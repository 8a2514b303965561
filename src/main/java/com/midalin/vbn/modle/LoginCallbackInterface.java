/*
 * Same shape as IsSuccessCallBackInterface, one boolean callBack, but a distinct type.
 */
package com.midalin.vbn.modle;

public interface LoginCallbackInterface
{
    void callBack(boolean isSuccess);
}
