/*
 * Result of a verification code request: extends BaseCallModel and adds a data object whose only
 * field is the captcha string.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 获取验证码的结果
 */
public class VerificationCodeModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String captcha;

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
