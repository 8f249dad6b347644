/*
 * Message object for moving between screens. A sender sets type to one of the MSG_ codes, fills in
 * whichever of city, location, isSemi, recipeType, uri and storeNo the target needs, and posts it
 * on an EventBus, as MainPage.goLogin does. The class only stores these values; the subscriber
 * decides how each type is handled. type, city, location and recipeType are public, so they can be
 * read or written without the accessors.
 */
package com.selronex.dxd.events;

public class TransitionFragmentEvent {
    private static final String TAG = "TransitionFragmentEvent";
    /**
     * Screen codes stored in type. Each value is distinct, and none of these constants uses 9 or
     * 26, so code that switches on type gets neither value from these names.
     */
    public static final int MSG_GOTO_GUIDE = 1;
    public static final int MSG_GOTO_MAIN = 2;
    public static final int MSG_GOTO_TEST = 3;
    public static final int MSG_GOTO_LOGIN = 4;
    public static final int MSG_GOTO_REGISTER = 5;
    public static final int MSG_GOTO_FORGETPWD = 6;
    public static final int MSG_GOTO_FORGETPWDNEWPWD = 7;
    public static final int MSG_GOTO_SERVICEPAGE = 8;
    public static final int MSG_GOTO_RECIPEDETAIL = 10;
    public static final int MSG_GOTO_COMMODITYDETAIL = 11;
    public static final int MSG_GOTO_RECIPESEARCH = 12;
    public static final int MSG_GOTO_ADDSHARE = 13;
    public static final int MSG_GOTO_ADDRESSMANAGE = 14;
    public static final int MSG_GOTO_ADDRESSMANAGEADDNEW = 15;
    public static final int MSG_GOTO_ADDRESSMANAGE_CHOOSEADDRESS = 16;
    public static final int MSG_GOTO_ADDRESSMANAGE_MODIFYADDRESS = 17;
    public static final int MSG_GOTO_USER_MODIFYUSERINFO = 18;
    public static final int MSG_GOTO_USER_MODIFYPASSWORD = 19;
    public static final int MSG_GOTO_USER_MODIFYUSERNAME = 20;
    public static final int MSG_GOTO_SETTLEMENT = 21;
    public static final int MSG_GOTO_MYRECIPE = 22;
    public static final int MSG_GOTO_COUPON = 23;
    /**
     * Unlike the MSG_GOTO_ codes, this one and MSG_FINISH name leaving a screen rather than
     * opening one.
     */
    public static final int MSG_BACKFROM_COUPON = 24;
    public static final int MSG_GOTO_PAYORDER = 25;
    public static final int MSG_GOTO_MYORDER = 27;
    public static final int MSG_GOTO_MYORDERDETAIL = 28;
    public static final int MSG_GOTO_BANNERDETIAL = 29;
    public static final int MSG_GOTO_ABOUT = 30;
    public static final int MSG_GOTO_LOGISTICS = 31;
    public static final int MSG_GOTO_SHAREINFO = 32;
    public static final int MSG_GOTO_SHAREDETAIL = 33;
    public static final int MSG_GOTO_COMMENT = 34;
    public static final int MSG_GOTO_REFUND = 35;
    public static final int MSG_GOTO_MYCOUPON = 36;
    public static final int MSG_GOTO_SHARECOMMENT = 37;
    public static final int MSG_GOTO_SHOWBIG = 38;
    /**
     * MainPage.goLogin uses this code when a guest picks a tab that requires a user ID.
     */
    public static final int MSG_GOTO_LOGINWHITOUTDIALOG = 39;
    public static final int MSG_GOTO_USE_RULE = 40;
    public static final int MSG_GOTO_ADDRESSMANAGE_PAY_CHOOSEADDRESS=41;
    public static final int MSG_GOTO_MAKER_DETAIL = 42 ;  //制造商
    public static final int MSG_GOTO_COMPLAIN = 43;
    public static final int MSG_GOTO_AD = 44 ; //广告页
    public static final int MSG_GOTO_SEMI_RECIPEDETAIL = 45 ; //半成品详情
    public static final int MSG_GOTO_CITY_SELECT = 46 ; //城市选择
    public static final int MSG_FINISH = 47; //关闭页面
    public static final int MSG_GOTO_DOWNLOAD = 48; // 下载页面
    public static final int MSG_GOTO_POI = 49;
    public static final int MSG_GOTO_AFTERSALE = 50; // 售后

    /**
     * Holds the chosen MSG_ code. The default 0 matches none of the constants, so a new event
     * names no target until setType is called.
     */
    public int type;
    public String city;
    public String location;
    /**
     * Private, unlike city and location; it is written through setIsSemi and read through isSemi.
     */
    private boolean isSemi;
    public int recipeType;
    private String storeNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public boolean isSemi() {
        return isSemi;
    }

    public void setIsSemi(boolean isSemi) {
        this.isSemi = isSemi;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRecipeType() {
        return recipeType;
    }

    public void setRecipeType(int recipeType) {
        this.recipeType = recipeType;
    }

    /**
     * Null until setUri is called; getUri returns it as stored.
     */
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }
}
