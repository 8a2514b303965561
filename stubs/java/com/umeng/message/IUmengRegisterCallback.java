/*
 * Stand-in for the Umeng push SDK (com.umeng.message): registration callback.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
