/*
 * Holds one server reply about a user: a status code, a message, and a nested user record. Both
 * classes implement Serializable, so the whole object, user included, can be written to a cache or
 * put in a Bundle. A nested class without Serializable would make that fail at runtime.
 */
package com.midalin.vbn.loginandregister.entity;

import java.io.Serializable;

/**
 * 接口返回：errorCode（200 成功）、errorMessage、data（用户）。
 * 修改资料（artist/updateArtist）、发送验证码（user/smsVerificationCode）、改密码等接口用它；登录后也以 "user" 存入缓存
 */
public class BaseUser implements Serializable {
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

    /**
     * The only setter on the reply: the user record can be replaced while the status and message
     * stay as received.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /** 用户：id、姓名、身份（"艺人" 或导演）、手机、头像、性别、邮箱，发送验证码时带回验证码 code */
    public static class DataBean implements Serializable {
        /**
         * Only id, name, phone, sex and eMail have setters. type, photo and code can be filled
         * only when the object is deserialized.
         */
        private String id;
        private String name;
        private String type;
        private String phone;
        private String photo;
        private String sex;
        private String eMail;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String geteMail() {
            return eMail;
        }

        public void seteMail(String eMail) {
            this.eMail = eMail;
        }

        public String getCode() {
            return code;
        }
    }
}
