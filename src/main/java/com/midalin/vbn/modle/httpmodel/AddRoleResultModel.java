/*
 * Carries the new role's id in a nested data object, beside whatever BaseCallModel holds.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 创建角色的结果
 */
public class AddRoleResultModel extends BaseCallModel {

    /**
     * Null until set, so check it before calling getRoleId on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when never set.
         */
        private int roleId;

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }
    }
}
