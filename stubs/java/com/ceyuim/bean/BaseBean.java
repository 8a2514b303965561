/*
 * Stand-in for com.ceyuim.bean.BaseBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the part every IM answer has: errcode (0 for success) and err_info.
 */
package com.ceyuim.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int errcode;
    private String err_info;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErr_info() {
        return err_info;
    }

    public void setErr_info(String err_info) {
        this.err_info = err_info;
    }
}
