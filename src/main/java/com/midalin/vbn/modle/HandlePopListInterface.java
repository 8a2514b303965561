/*
 * Callback receiving an int position and a String tag in one call.
 */
package com.midalin.vbn.modle;

public interface HandlePopListInterface
{
    void callBack(int position, String tag);


}
