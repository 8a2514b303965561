/*
 * Status, message and a small data block with id, phone and code. Unlike the login and user
 * entities it is not Serializable, so it cannot go into a Bundle or cache as a Serializable
 * object.
 */
package com.midalin.vbn.loginandregister.entity;

/**
 * 注册（user/userAppReg）、注册验证码（user/smsVerificationCode）的返回；code 为发出的验证码
 */
public class RegisterEntity {
    private int errorCode;
    private String errorMessage;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String phone;
        private String code;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }
    }
}
