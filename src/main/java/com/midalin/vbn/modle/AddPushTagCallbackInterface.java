/*
 * Callback with one no-argument method; implementers receive no data.
 */
package com.midalin.vbn.modle;

public interface AddPushTagCallbackInterface
{
    void callBack();
}
