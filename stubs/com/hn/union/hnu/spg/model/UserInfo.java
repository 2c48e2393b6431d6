// Stand-in for the ad/union SDK, which cannot be had here: the logged-in user.
package com.hn.union.hnu.spg.model;

public class UserInfo {
    private final String userId;
    private final String userName;

    public UserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userName=" + userName + "}";
    }
}
