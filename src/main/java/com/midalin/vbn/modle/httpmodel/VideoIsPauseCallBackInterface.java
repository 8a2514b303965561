/*
 * A single-method callback that passes one boolean, isClickPause, to whoever implements it.
 */
package com.midalin.vbn.modle.httpmodel;

public interface VideoIsPauseCallBackInterface {

    void callBack(boolean isClickPause);
}
