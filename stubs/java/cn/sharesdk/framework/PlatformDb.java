/*
 * Stand-in for ShareSDK's per-platform account store (cn.sharesdk.framework.PlatformDb): holds the
 * user a platform signed in (empty until authorize or showUser completed).
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";
    private String userName = "";
    private String userIcon = "";
    private String userGender = "";

    void setUser(String userId, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
