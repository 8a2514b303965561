/*
 * Stand-in for com.ceyuim.bean.FansListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the answer to accepting or refusing a friend request.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class FansListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
