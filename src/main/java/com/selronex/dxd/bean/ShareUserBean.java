package com.selronex.dxd.bean;

/**
 * The user whose shares are shown: id, name and head picture; stored in PreferenceManager as JSON.
 */
public class ShareUserBean {

    private int userId;
    private String userName;
    private String userHeadPicture;

    public ShareUserBean(int userId, String userName, String userHeadPicture) {
        this.userId = userId;
        this.userName = userName;
        this.userHeadPicture = userHeadPicture;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadPicture() {
        return userHeadPicture;
    }
}
