/*
 * Reply model for updating an artist's profile: an error code and message, plus the updated user's
 * id, name, type, phone and photo in DataBean.
 */
package com.midalin.vbn.actor.entity;

import java.io.Serializable;

/**
 * 完善艺人资料（artist/updateArtist）的返回：更新后的用户
 */
public class UpdateArtistEntity implements Serializable {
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
     * DataBean is Serializable too; otherwise serializing the outer object, for example into an
     * Intent extra, would throw NotSerializableException on the data field.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String type;
        private String phone;
        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
