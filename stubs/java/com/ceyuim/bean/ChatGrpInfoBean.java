/*
 * Stand-in for com.ceyuim.bean.ChatGrpInfoBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the answer to creating a group.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;

public class ChatGrpInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chat_grp_id;

    public String getChat_grp_id() {
        return chat_grp_id;
    }
}
