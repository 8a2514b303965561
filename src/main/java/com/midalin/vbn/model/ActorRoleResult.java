/*
 * Status, message and a list of the roles the performer has played.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 艺人演过的角色（artist/queryPartShowByUserId）
 */
public class ActorRoleResult {
    private int errorCode;
    private String errorMessage;
    private List<ActorRoleResultChild> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ActorRoleResultChild> getData() {
        return data;
    }

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing
     * ActorRoleResult and can only be created through one, unlike the static nested data classes
     * in the other results.
     */
    public class ActorRoleResultChild {
        private String id;
        private String name;
        private String partName;
        private String partDesribe;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPartName() {
            return partName;
        }

        public String getPartDesribe() {
            return partDesribe;
        }
    }
}
