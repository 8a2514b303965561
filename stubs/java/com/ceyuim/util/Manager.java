/*
 * Stand-in for com.ceyuim.util.Manager (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: holds the one GetSetData callback a screen registers, so that another screen can ask it
 * to load its data again.
 */
package com.ceyuim.util;

public class Manager {

    public interface GetSetData {
        void reSetData();
    }

    private static final Manager INSTANCE = new Manager();

    private GetSetData mCallBack;

    public static Manager getInstance() {
        return INSTANCE;
    }

    public void setGetSetData(GetSetData callBack) {
        mCallBack = callBack;
    }

    /** The registered callback; one that does nothing while none is registered. */
    public GetSetData getmCallBack() {
        if (mCallBack == null) {
            return new GetSetData() {
                @Override
                public void reSetData() {
                }
            };
        }
        return mCallBack;
    }
}
