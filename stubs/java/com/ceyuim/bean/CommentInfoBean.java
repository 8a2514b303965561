/*
 * Stand-in for com.ceyuim.bean.CommentInfoBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the answer to adding a comment.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;

public class CommentInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
