// Stand-in for ShareSDK's PlatformDb: the account a platform is signed in with (empty until showUser succeeds).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final String platformName;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;
    private String token;
    private String tokenSecret;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    PlatformDb(String platformName, String userId, String userName, String userIcon, String userGender,
               String token, String tokenSecret) {
        this(platformName);
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    /** Takes the other's account, or forgets its own for null. */
    void copy(PlatformDb other) {
        PlatformDb from = other != null ? other : new PlatformDb(platformName);
        userId = from.userId;
        userName = from.userName;
        userIcon = from.userIcon;
        userGender = from.userGender;
        token = from.token;
        tokenSecret = from.tokenSecret;
    }

    /**
     * The map showUser passes to onComplete has the same four keys for every platform in this
     * stub, whereas ShareSDK hands over each platform's own user fields.
     */
    HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", userId);
        map.put("nickname", userName);
        map.put("icon", userIcon);
        map.put("gender", userGender);
        return map;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getPlatformNname() {
        return platformName;
    }
}
