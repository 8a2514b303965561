/*
 * Result of registering profession details: extends BaseCallModel and adds a data object whose
 * only field is the profession id.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 注册身份信息的结果
 */
public class RegisterProfessionModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays 0 if the response never sets it, since that is the int default.
         */
        private int professionId;

        public int getProfessionId() {
            return professionId;
        }

        public void setProfessionId(int professionId) {
            this.professionId = professionId;
        }
    }
}
