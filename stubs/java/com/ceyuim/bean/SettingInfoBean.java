/*
 * Stand-in for com.ceyuim.bean.SettingInfoBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the privacy settings answer (1 on, 0 off).
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;

public class SettingInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int is_friend_agree;
    private int is_name_search;

    public int getIs_friend_agree() {
        return is_friend_agree;
    }

    public int getIs_name_search() {
        return is_name_search;
    }
}
