/*
 * Stand-in for com.ceyuim.bean.WeiboListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the weibo list answer.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class WeiboListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<WeiboModel> weibo;

    public ArrayList<WeiboModel> getWeibo() {
        return weibo;
    }

    public void setWeibo(ArrayList<WeiboModel> weibo) {
        this.weibo = weibo;
    }
}
