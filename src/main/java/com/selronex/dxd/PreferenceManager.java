/*
 * Persists app settings and per-session choices as key/value pairs in one private
 * SharedPreferences file, reached through a lazily created singleton. The constructor opens the
 * file and keeps one shared Editor. Every setter writes through that editor and calls commit(), so
 * each change is written synchronously before the setter returns. Getters read the file and supply
 * a default per key. Booleans, ints and strings are stored directly, while the address, user-info,
 * login and password-recovery beans are stored as JSON strings, with an empty string meaning no
 * object.
 */
package com.selronex.dxd;

import android.content.Context;
import android.content.SharedPreferences;

import com.selronex.dxd.bean.FindPwdbean;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.http.resultobj.AddressEntity;
import com.selronex.dxd.util.http.resultobj.GetUserInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.LoginResultInfo;

/**
 * @ClassName: PreferenceManager
 * @Description:
 * 			保存少量的基本类型的数据，比如设置性数据、用户信息数据
 */
public class PreferenceManager {
    /**
     * The single shared instance, created on the first getInstance() call and kept for the life of
     * the process.
     */
    private static PreferenceManager instance;

    /**
     * Needs DxdApplication's context to be ready, so getInstance() must not run before the
     * application is set up. The file-name constant is declared further down, but instance field
     * initializers run before this body, so it is already set here.
     */
    private PreferenceManager() {
        spBasic = DxdApplication.getAppContext().getSharedPreferences(
                CONFIG_CP_CONFIG, Context.MODE_PRIVATE);
        // One Editor is reused by every setter. A put that is not followed by commit() stays
        // pending and would be written by the next setter's commit().
        spBasicEditor = spBasic.edit();
    }

    /**
     * Creates the instance on first use without locking; later callers get the same object.
     */
    public static PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }

        return instance;
    }

    /* 登录引导页 */

    public static final String LoginGuideEnable = "LoginGuideEnable";

    public void setLoginGuide(boolean enable) {
        // putBoolean returns the same editor, so the chained commit() writes this change.
        spBasicEditor.putBoolean(LoginGuideEnable, enable).commit();
    }

    public boolean getLoginGuide() {
        // Defaults to true, so the login guide counts as enabled until setLoginGuide(false) is
        // stored.
        return spBasic.getBoolean(LoginGuideEnable, true);
    }


    /* 版本设置 */

    private static final String VersionCheckEnable = "VersionCheckEnable";

    public boolean getVersionCheckEnable() {
        return spBasic.getBoolean(VersionCheckEnable, true);
    }

    public void setVersionCheckEnable(boolean enable) {
        spBasicEditor.putBoolean(VersionCheckEnable, enable);
        // Two separate calls on the shared editor have the same effect as the chained form used in
        // setLoginGuide.
        spBasicEditor.commit();
    }

    public static final String IgnoreVersion = "IgnoreVersion";

    public String getIgnoreVersion() {
        // Returns an empty string when no version has been ignored yet.
        return spBasic.getString(IgnoreVersion, "");
    }

    public void setIgnoreVersion(String ignoreVersion) {
        spBasicEditor.putString(IgnoreVersion, ignoreVersion).commit();
    }

    /* 公开还是私密 */

    private final String CONFIG_CP_CONFIG = "CONFIG_CP_CONFIG";

    /**
     * The stored key string differs from the constant's name; changing the string would orphan
     * flags already saved under it.
     */
    private final String CONFIG_GUIDE_ISOPEN = "isOpenup";

    private SharedPreferences spBasic;
    private SharedPreferences.Editor spBasicEditor;

    /**
     * Despite its name, this only reads the stored flag, with a default of true; the overload that
     * takes a boolean is the one that writes it.
     */
    public boolean setOpenUpFlag() {
        return spBasic.getBoolean(CONFIG_GUIDE_ISOPEN, true);
    }

    public void setOpenUpFlag(boolean flag) {
        spBasicEditor.putBoolean(CONFIG_GUIDE_ISOPEN, flag);
        spBasicEditor.commit();
    }

    /* 首次登录的引导页 */
    private final String CONFIG_GUIDE_ISFIRST = "isFirstin";

    public boolean getGuidePageFlag() {
        // Returns true until setGuidePageFlag(false) is stored, so a fresh install reports the
        // first-run guide as pending.
        return spBasic.getBoolean(CONFIG_GUIDE_ISFIRST, true);
    }

    public void setGuidePageFlag(boolean flag) {
        spBasicEditor.putBoolean(CONFIG_GUIDE_ISFIRST, flag);
        spBasicEditor.commit();
    }

    /**
     * 是否开启推送
     */
    private final String CONFIG_SYSTEM_ISPUSH = "isPush";
    public void setPushedConfig(boolean isPushed){
        spBasicEditor.putBoolean(CONFIG_SYSTEM_ISPUSH, isPushed);
        spBasicEditor.commit();
    }

    public boolean isPushed(){
        // Push is treated as on when the flag has never been set.
        return spBasic.getBoolean(CONFIG_SYSTEM_ISPUSH, true);
    }

    /*启动页最新广告版本id */
    private final String CONFIG_STARTAD_LASTESTVERSION = "latestVersion";

    public void setStartADLastestVersion(int version) {
        spBasicEditor.putInt(CONFIG_STARTAD_LASTESTVERSION, version);
        spBasicEditor.commit();
    }

    public int getStartADLastestVersion() {
        // Returns 0 when no ad version has been stored.
        return spBasic.getInt(CONFIG_STARTAD_LASTESTVERSION, 0);
    }


    /* userid */
    private final String CONFIG_USERID = "userid";

    public void setUserID(int userId) {
        spBasicEditor.putInt(CONFIG_USERID, userId);
        spBasicEditor.commit();
    }

    public int getUserID() {
        // Returns 0 when no id is stored. clearUserInfo() writes this same 0, so a cleared user
        // and a fresh install read alike.
        return spBasic.getInt(CONFIG_USERID, 0);
    }

    /* cityid */
    private final String CONFIG_CITY_ID = "cityid";

    public void setCityID(int cityid) {
        spBasicEditor.putInt(CONFIG_CITY_ID, cityid);
        spBasicEditor.commit();
    }

    public int getCityID() {
        return spBasic.getInt(CONFIG_CITY_ID, 0);
    }

    /* storeNo */
    private final String CONFIG_STOREID = "storeNo";

    public void setStoreNo(String storeNo) {
        spBasicEditor.putString(CONFIG_STOREID, storeNo);
        spBasicEditor.commit();
    }

    public String getStoreNo() {
        // Returns an empty string when no store number was saved.
        return spBasic.getString(CONFIG_STOREID, "");
    }

    /**
     * clear userid
     */
    public void clearUserInfo() {
        // Resets only the user id; the stored user info, addresses and other keys keep their
        // values.
        spBasicEditor.putInt(CONFIG_USERID, 0);
        spBasicEditor.commit();
    }


    /* 登录资料 */
    private final String CONFIG_LOGINFO = "Loginfo";
    public LoginResultInfo getLoginInfo() {
        String temp = spBasic.getString(CONFIG_LOGINFO, "");
        // An absent key or a stored empty string gives null; otherwise the JSON is parsed into a
        // LoginResultInfo.
        return "".equals(temp) ? null : (LoginResultInfo) JsonUtil.jsonToBean(
                temp, LoginResultInfo.class);
    }

    /////选择定制

    /*当前选择单品id */
    private final String CONFIG_TYPE_RESULT = "typeresult";

    public void setCurrentTypeResult(String typeResult) {
        spBasicEditor.putString(CONFIG_TYPE_RESULT, typeResult);
        spBasicEditor.commit();
    }

    public String getCurrentTypeResult() {
        return spBasic.getString(CONFIG_TYPE_RESULT, "");
    }

    /*当前选择时间id */
    private final String CONFIG_TIME_RESULT = "timeresult";

    public void setCurrentTimeResult(int timeResult) {
        spBasicEditor.putInt(CONFIG_TIME_RESULT, timeResult);
        spBasicEditor.commit();
    }

    public int getCurrentTimeResult() {
        return spBasic.getInt(CONFIG_TIME_RESULT, 0);
    }

    /* 配方ID */
    private final String CONFIG_RECIPEID_RESULT = "recipeid";

    public void setCurrentRecipeId(int recipeId) {
        spBasicEditor.putInt(CONFIG_RECIPEID_RESULT, recipeId);
        spBasicEditor.commit();
    }

    public int getCurrentRecipeId() {
        return spBasic.getInt(CONFIG_RECIPEID_RESULT, 0);
    }

    /* 当前配方 */
    private final String CONFIG_RECIPEINFO_RESULT = "recipeinfo";

    public void setCurrentRecipeInfo(String recipeInfo) {
        spBasicEditor.putString(CONFIG_RECIPEINFO_RESULT, recipeInfo);
        spBasicEditor.commit();
    }

    public String getCurrentRecipeInfo() {
        return spBasic.getString(CONFIG_RECIPEINFO_RESULT, "");
    }

    public void setH5Name(String h5Name){
        // Uses a literal key instead of a named constant, as the share-image, filter and
        // banner-subject methods do.
        spBasicEditor.putString("H5Name",h5Name).commit();
    }

    public String getH5Name(){
        // Unlike most string getters here, the default is null, so callers must handle null when
        // nothing was saved.
        return spBasic.getString("H5Name",null);
    }


    public void setShareImage(String shareImage){
        spBasicEditor.putString("ShareImage",shareImage).commit();
    }

    public String getShareImage(){
        return spBasic.getString("ShareImage",null);
    }


    /* 当前配方位置 */
    private final String CONFIG_RECIPEPOSTION_RESULT = "recipepostion";

    public void setCurrentRecipePostion(int position) {
        spBasicEditor.putInt(CONFIG_RECIPEPOSTION_RESULT, position);
        spBasicEditor.commit();
    }

    public int getCurrentRecipePostion() {
        // Returns -1 when never set, which keeps it distinct from a stored position of 0.
        return spBasic.getInt(CONFIG_RECIPEPOSTION_RESULT, -1);
    }

    /*当前选择的首页所选择的bannerid */
    private final String CONFIG_BANNERID_RESULT = "bannerid";

    public void setCurrentBannerId(String bannerId) {
        spBasicEditor.putString(CONFIG_BANNERID_RESULT, bannerId);
        spBasicEditor.commit();
    }

    public String getCurrentBannerId() {
        // Defaults to the string "0" rather than to an empty string.
        return spBasic.getString(CONFIG_BANNERID_RESULT, "0");
    }

    /*当前选择的首页所选择的bannerImage */
    private final String CONFIG_BANNERIMAGE_RESULT = "banner_imgae";

    public void setCurrentBannerImage(String bannerImage) {
        spBasicEditor.putString(CONFIG_BANNERIMAGE_RESULT, bannerImage);
        spBasicEditor.commit();
    }

    public String getCurrentBannerImage() {
        return spBasic.getString(CONFIG_BANNERIMAGE_RESULT, "");
    }
    /*当前选择makerid */
    public String CONFIG_MAKERID_RESULT = "makerId";

    public void setCurrentMakerId(int id) {
        spBasicEditor.putInt(CONFIG_MAKERID_RESULT, id);
        spBasicEditor.commit();
    }

    public int getCurrentMakerId() {
        // Returns -1 when no maker id has been stored.
        return spBasic.getInt(CONFIG_MAKERID_RESULT, -1);
    }

    /*忘记密码 */
    private final String CONFIG_FINDPWD_RESULT = "findpwd";

    public void setCurrentFindpwdInfo(FindPwdbean bean) {
        // Serializes the bean to JSON; getCurrentFindpwdInfo parses it back into a FindPwdbean.
        String temp = JsonUtil.objectToJson(bean);
        spBasicEditor.putString(CONFIG_FINDPWD_RESULT, temp);
        spBasicEditor.commit();
    }

    public FindPwdbean getCurrentFindpwdInfo() {
        String temp = spBasic.getString(CONFIG_FINDPWD_RESULT, "");
        // Returns null when nothing has been stored, or when an empty string has been stored.
        return "".equals(temp) ? null : (FindPwdbean) JsonUtil.jsonToBean(
                temp, FindPwdbean.class);
    }

    /*当前收货地址 */
    private final String CONFIG_CURRENTADDRESS_RESULT = "currentaddress";

    /*当前新加地址 */
    private final String CONFIG_CURRENTNEWADDRESS_RESULT = "currentNewaddress";

    /*当前选择收货地址 */
    private final String CONFIG_CURRENT_CHOOSE_ADDRESS_RESULT = "currentchooseaddress";

    /*用户基本信息 */
    private final String CONFIG_CURRENT_USERINFO_RESULT = "currentUserInfo";

    public AddressEntity getCurrentAddress() {
        String temp = spBasic.getString(CONFIG_CURRENTADDRESS_RESULT, "");
        // An empty stored value maps to null, and anything else is parsed as an AddressEntity.
        return "".equals(temp) ? null : (AddressEntity) JsonUtil.jsonToBean(
                temp, AddressEntity.class);
    }

    public void setCurrentAddress(AddressEntity currentAddress) {
        // Starting from an empty string makes a null argument store "", which the getter turns
        // back into null. For example, setCurrentAddress(null) followed by getCurrentAddress()
        // returns null.
        String temp = "";
        if (currentAddress != null) {
            temp = JsonUtil.objectToJson(currentAddress);
        }
        spBasicEditor.putString(CONFIG_CURRENTADDRESS_RESULT, temp);
        spBasicEditor.commit();
    }

    public AddressEntity getCurrentNewAddress() {
        String temp = spBasic.getString(CONFIG_CURRENTNEWADDRESS_RESULT, "");
        return "".equals(temp) ? null : (AddressEntity) JsonUtil.jsonToBean(
                temp, AddressEntity.class);
    }

    public void setCurrentNewAddress(AddressEntity currentAddress) {
        // Same null-to-empty rule as setCurrentAddress, under a separate key, so the new-address
        // and current-address slots never overwrite each other.
        String temp = "";
        if (currentAddress != null) {
            temp = JsonUtil.objectToJson(currentAddress);
        }
        spBasicEditor.putString(CONFIG_CURRENTNEWADDRESS_RESULT, temp);
        spBasicEditor.commit();
    }

    public AddressEntity getCurrentChooseAddress() {
        String temp = spBasic.getString(CONFIG_CURRENT_CHOOSE_ADDRESS_RESULT, "");
        return "".equals(temp) ? null : (AddressEntity) JsonUtil.jsonToBean(
                temp, AddressEntity.class);
    }

    public void setCurrentChooseAddress(AddressEntity currentAddress) {
        // Same null-to-empty rule; a null argument clears the chosen address so the getter returns
        // null.
        String temp = "";
        if (currentAddress != null) {
            temp = JsonUtil.objectToJson(currentAddress);
        }
        spBasicEditor.putString(CONFIG_CURRENT_CHOOSE_ADDRESS_RESULT, temp);
        spBasicEditor.commit();
    }

    public GetUserInfoResultInfo getCurrentUserInfo() {
        String temp = spBasic.getString(CONFIG_CURRENT_USERINFO_RESULT, "");
        // Returns null when no user info has been stored; otherwise the JSON is parsed into a
        // GetUserInfoResultInfo.
        return "".equals(temp) ? null : (GetUserInfoResultInfo) JsonUtil.jsonToBean(
                temp, GetUserInfoResultInfo.class);
    }

    public void setCurrentUserInfo(GetUserInfoResultInfo currentInfo) {
        // A null argument stores an empty string, so getCurrentUserInfo() then returns null.
        String temp = "";
        if (currentInfo != null) {
            temp = JsonUtil.objectToJson(currentInfo);
        }
        spBasicEditor.putString(CONFIG_CURRENT_USERINFO_RESULT, temp);
        spBasicEditor.commit();
    }

    /*收货人 */
    private final String CONFIG_CURRENTUSERNAME_RESULT = "currentusername";

    public void setCurrentUserName(String userName) {
        spBasicEditor.putString(CONFIG_CURRENTUSERNAME_RESULT, userName);
        spBasicEditor.commit();
    }

    public String getCurrentUserName() {
        // Returns an empty string when no consignee name was saved.
        return spBasic.getString(CONFIG_CURRENTUSERNAME_RESULT, "");
    }

    /*当前商品ids */
    private final String CONFIG_CURRENT_COMMODITYIDS_RESULT = "currentcommcodityids";

    public String getCurrentCommodityIds() {
        return spBasic.getString(CONFIG_CURRENT_COMMODITYIDS_RESULT, "");
    }

    public void setCurrentCommodityIds(String commodityIds) {
        spBasicEditor.putString(CONFIG_CURRENT_COMMODITYIDS_RESULT,
                commodityIds);
        spBasicEditor.commit();
    }

    /*当前城市 */
    private final String CONFIG_CURRENT_CITY_RESULT = "city";

    public String getCity() {
        // Falls back to a fixed city name when no city was saved; getPositon uses the same
        // default.
        return spBasic.getString(CONFIG_CURRENT_CITY_RESULT, "杭州市");
    }

    public void setCity(String city) {
        spBasicEditor.putString(CONFIG_CURRENT_CITY_RESULT, city);
        spBasicEditor.commit();
    }

    /*当前定位 */
    private final String CONFIG_CURRENT_POSITION_RESULT = "position";

    public String getPositon() {
        return spBasic.getString(CONFIG_CURRENT_POSITION_RESULT, "杭州市");
    }

    public void setPositon(String position) {
        spBasicEditor.putString(CONFIG_CURRENT_POSITION_RESULT, position);
        spBasicEditor.commit();
    }

    /* 定制/成品 */
    private final String CONFIG_RECIPETYPE_RESULT = "recipeType";

    public void setRecipeType(int recipeType) {
        spBasicEditor.putInt(CONFIG_RECIPETYPE_RESULT, recipeType);
        spBasicEditor.commit();
    }

    public int getRecipeType() {
        // Returns 0 when no recipe type was stored.
        return spBasic.getInt(CONFIG_RECIPETYPE_RESULT, 0);
    }

    /*当前商品id */
    private final String CONFIG_COMMODITY_RESULT = "commodityid";

    public void setCurrentCommodityId(int commodityId) {
        spBasicEditor.putInt(CONFIG_COMMODITY_RESULT, commodityId);
        spBasicEditor.commit();
    }

    public int getCurrentCommodityId() {
        return spBasic.getInt(CONFIG_COMMODITY_RESULT, 0);
    }

    /* 当前商品分享 id */
    private final String CONFIG_SHAREID_RESULT = "shareid";

    public void setCurrentShareID(int shareId) {
        spBasicEditor.putInt(CONFIG_SHAREID_RESULT, shareId);
        spBasicEditor.commit();
    }

    public int getCurrentShareID() {
        return spBasic.getInt(CONFIG_SHAREID_RESULT, 0);
    }

    /*当前商品对象 */
    private final String CONFIG_COMMODITY_BEAN_RESULT = "commoditybean";

    public void setCurrentCommodityBean(String commodityBean) {
        spBasicEditor.putString(CONFIG_COMMODITY_BEAN_RESULT, commodityBean);
        spBasicEditor.commit();
    }

    public String getCurrentCommodityBean() {
        return spBasic.getString(CONFIG_COMMODITY_BEAN_RESULT, "");
    }

    /*当前优惠券 */
    private final String CONFIG_CURRENT_DISCOUNT_RESULT = "currentDiscount";

    public void setCurrentDiscount(String discount) {
        spBasicEditor.putString(CONFIG_CURRENT_DISCOUNT_RESULT, discount);
        spBasicEditor.commit();
    }

    public String getCurrentDiscount() {
        return spBasic.getString(CONFIG_CURRENT_DISCOUNT_RESULT, "");
    }

    /*当前支付信息 */
    private final String CONFIG_CURRENT_PAYORDERINFO_RESULT = "currentpayinfo";

    public void setCurrentPayOrderInfo(String payOrderInfo) {
        spBasicEditor.putString(CONFIG_CURRENT_PAYORDERINFO_RESULT,
                payOrderInfo);
        spBasicEditor.commit();
    }

    public String getCurrentPayOrderInfo() {
        return spBasic.getString(CONFIG_CURRENT_PAYORDERINFO_RESULT, "");
    }

    /*提交订单价格 */
    private final String CONFIG_ORDER_PRICE = "orderPrice";

    public void setOrderPrice(int orderPrice) {
        spBasicEditor.putInt(CONFIG_ORDER_PRICE, orderPrice);
        spBasicEditor.commit();
    }

    public int getOrderPrice() {
        // The price is kept as an int and is 0 when none was stored.
        return spBasic.getInt(CONFIG_ORDER_PRICE, 0);
    }

    /*提交订单orderid */
    private final String CONFIG_CURRENT_ORDERID = "currnetorderid";

    public void setCurrentOrderId(String orderId) {
        spBasicEditor.putString(CONFIG_CURRENT_ORDERID, orderId);
        spBasicEditor.commit();
    }

    public String getCurrentOrderId() {
        return spBasic.getString(CONFIG_CURRENT_ORDERID, "");
    }
    /*是否需要弹框提示 */ /**保存购买成功提示的flag*/
    private final String CONFIG_NEEDPOPUP = "needpop";

    public void setNeedPop(boolean needPop) {
        spBasicEditor.putBoolean(CONFIG_NEEDPOPUP, needPop);
        spBasicEditor.commit();
    }

    public boolean isNeedPop() {
        // Returns false until set.
        return spBasic.getBoolean(CONFIG_NEEDPOPUP, false);
    }

    /*首页购买成功提示是否首次登陆 */
    private final String CONFIG_ISFIRST = "isfirst";

    public void setFirst(boolean first) {
        spBasicEditor.putBoolean(CONFIG_ISFIRST, first);
        spBasicEditor.commit();
    }

    public boolean isFirst() {
        // Defaults to false, unlike the guide flags above, which default to true.
        return spBasic.getBoolean(CONFIG_ISFIRST, false);
    }

    /*分享信息 */
    private final String CONFIG_SHARE_USERINFO = "shareuserinfo";

    public void setCurrentShareUserInfo(String userInfo) {
        spBasicEditor.putString(CONFIG_SHARE_USERINFO, userInfo);
        spBasicEditor.commit();
    }

    public String getCurrentShareUserInfo() {
        return spBasic.getString(CONFIG_SHARE_USERINFO, "");
    }

    /* 退货信息 */
    private final String CONFIG_REFUND_RESULT = "refund";

    public void setCurrentRefund(String refund) {
        spBasicEditor.putString(CONFIG_REFUND_RESULT, refund);
        spBasicEditor.commit();
    }

    public String getCurrentRefund() {
        return spBasic.getString(CONFIG_REFUND_RESULT, "");
    }

    /* 当前订单页面跳转页面 */
    private final String CONFIG_ORDERINDEX_RESULT = "orderpageindex";

    public void setOrderIndex(int index) {
        spBasicEditor.putInt(CONFIG_ORDERINDEX_RESULT, index);
        spBasicEditor.commit();
    }

    public int getOrderIndex() {
        // Defaults to 1 rather than 0.
        return spBasic.getInt(CONFIG_ORDERINDEX_RESULT, 1);
    }

    /*当前分享的图片 */
    private final String CONFIG_CURRENTIMAGE_RESULT = "currentimage";

    public void setCurrentImageBean(String path) {
        spBasicEditor.putString(CONFIG_CURRENTIMAGE_RESULT, path);
        spBasicEditor.commit();
    }

    public String getCurrentImageBean() {
        return spBasic.getString(CONFIG_CURRENTIMAGE_RESULT, "");
    }


    public void setHasFilter(boolean hasFilter){
        spBasicEditor.putBoolean("HASFILTER",hasFilter).commit();
    }

    public boolean isHasFilter(){
        // Returns false until set.
        return spBasic.getBoolean("HASFILTER",false);
    }


    /**
     * 清空当前所有路由选择
     */
    public void clearInfo() {
        // Resets three selection keys to the same values their getters return when unset, so
        // cleared and never-set selections read alike. Other selection keys, such as recipe info
        // and banner id, are left untouched, and the single commit writes all three together.
        spBasicEditor.putString(CONFIG_TYPE_RESULT, "");
        spBasicEditor.putInt(CONFIG_TIME_RESULT, 0);
        spBasicEditor.putInt(CONFIG_RECIPEID_RESULT, 0);
        spBasicEditor.commit();
    }

    /*分享是否成功了 */
    private final String CONFIG_SYSTEM_ISSHARESUCCESS = "isSuccess";
    public void setIsShareSuccess(boolean isSuccess){
        spBasicEditor.putBoolean(CONFIG_SYSTEM_ISSHARESUCCESS,isSuccess);
        spBasicEditor.commit();
    }

    public boolean isShareSuccess(){
        // Returns false until a share success has been stored.
        return spBasic.getBoolean(CONFIG_SYSTEM_ISSHARESUCCESS,false);
    }

    /**
     * 保存现在bannerid的话题名字
     */
    public void setCurrentBannerSubject(String subject){
        spBasicEditor.putString("BannerSubject",subject).commit();
    }

    /**
     * 获取现在的banner中的话题名字
     */
    public String getCurrentBannerSubject(){
        return spBasic.getString("BannerSubject","");
    }


    private final String HB_COUNT_RESULT = "hb_count";

    public void setUnreadHbCount(int count) {
        spBasicEditor.putInt(HB_COUNT_RESULT, count);
        spBasicEditor.commit();
    }

    public int getUnreadHbCount() {
        // Returns 0 when no count has been stored.
        return spBasic.getInt(HB_COUNT_RESULT, 0);
    }
}
