/*
 * Stand-in for com.ceyuim.bean.WeiBoDynamicBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: one user's weibo list answer.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class WeiBoDynamicBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<WeiboModel> weibo;

    public ArrayList<WeiboModel> getWeibo() {
        return weibo;
    }

    public void setWeibo(ArrayList<WeiboModel> weibo) {
        this.weibo = weibo;
    }
}
