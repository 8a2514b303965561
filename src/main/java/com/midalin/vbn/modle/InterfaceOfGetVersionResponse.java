/*
 * Callback with three methods, two without data and error carrying a message.
 */
package com.midalin.vbn.modle;

public interface InterfaceOfGetVersionResponse
{
    void noNewVersion();

    void haveNewVersion();

    void error(String msg);
}
