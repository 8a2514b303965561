/*
 * Result of a registration call: extends BaseCallModel and adds a data object whose only field is
 * the new user's id.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 注册结果
 */
public class RegisterModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
