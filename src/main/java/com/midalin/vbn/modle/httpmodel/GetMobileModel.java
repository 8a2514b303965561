/*
 * Adds a DataBean holding one phone number string to the shared code and message.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 获取手机号
 */
public class GetMobileModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text, null until set, with no format check.
         */
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
