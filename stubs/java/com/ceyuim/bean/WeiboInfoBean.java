/*
 * Stand-in for com.ceyuim.bean.WeiboInfoBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the answer to posting or forwarding a weibo.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;

public class WeiboInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String weibo_id;

    public String getWeibo_id() {
        return weibo_id;
    }

    public void setWeibo_id(String weibo_id) {
        this.weibo_id = weibo_id;
    }
}
