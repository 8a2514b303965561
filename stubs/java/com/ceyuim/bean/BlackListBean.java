/*
 * Stand-in for com.ceyuim.bean.BlackListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the blacklist answer.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class BlackListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<BlackModel> black;

    public ArrayList<BlackModel> getBlack() {
        return black;
    }
}
