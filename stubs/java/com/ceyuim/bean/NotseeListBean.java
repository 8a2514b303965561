/*
 * Stand-in for com.ceyuim.bean.NotseeListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the not-see list answer.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class NotseeListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<NotseeModel> notsee;

    public ArrayList<NotseeModel> getNotsee() {
        return notsee;
    }
}
