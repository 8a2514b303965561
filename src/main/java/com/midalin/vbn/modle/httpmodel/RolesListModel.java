/*
 * Response for a role list: extends BaseCallModel and adds a data object holding one page of
 * RolesBean entries and the total page count.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 角色列表：新角色、推荐角色、收藏的角色
 */
public class RolesListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RolesBean> roles;
        /**
         * Number of pages available; it stays 0 when unset, so a paging loop comparing against it
         * stops at once.
         */
        private int pageCount;

        public List<RolesBean> getRoles() {
            return roles;
        }

        public void setRoles(List<RolesBean> roles) {
            this.roles = roles;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
