/*
 * Builds and sends the app's server requests. Each static method copies getters from one
 * parameters object into a loopj RequestParams under the server's field names, then passes it to
 * HttpUtil.post, get or get_kuaidi along with the relative URL the parameters object supplies and
 * the caller's handler. The class keeps no fields and shares no state between calls, so it imposes
 * no call order of its own. Results reach the caller only through the handler, whose generic type
 * names the class the JSON reply is parsed into. Most requests also carry the parameters object's
 * hash; a handful send null, empty or fixed parameters instead.
 */
package com.selronex.dxd.util.http;

import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.http.requestobj.AddCartParameters;
import com.selronex.dxd.util.http.requestobj.AddReceiveAddressParameters;
import com.selronex.dxd.util.http.requestobj.AdviceParameters;
import com.selronex.dxd.util.http.requestobj.CancelCollectParameters;
import com.selronex.dxd.util.http.requestobj.CancelOrderParameters;
import com.selronex.dxd.util.http.requestobj.CheckVersionParameters;
import com.selronex.dxd.util.http.requestobj.CollectParameters;
import com.selronex.dxd.util.http.requestobj.CommentParameters;
import com.selronex.dxd.util.http.requestobj.CommentShareParameters;
import com.selronex.dxd.util.http.requestobj.DeleteCartCommodityParameters;
import com.selronex.dxd.util.http.requestobj.DeleteReceiveAddressParameters;
import com.selronex.dxd.util.http.requestobj.DoLikeParameters;
import com.selronex.dxd.util.http.requestobj.FindPasswordParameters;
import com.selronex.dxd.util.http.requestobj.GetCartListParameters;
import com.selronex.dxd.util.http.requestobj.GetCashHbListParameters;
import com.selronex.dxd.util.http.requestobj.GetCashHbUnexpiredListParameters;
import com.selronex.dxd.util.http.requestobj.GetCommentListParameters;
import com.selronex.dxd.util.http.requestobj.GetCommodityInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetImageInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetImageListParameters;
import com.selronex.dxd.util.http.requestobj.GetLogisticCompanyParameters;
import com.selronex.dxd.util.http.requestobj.GetLogisticDetailInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetLogisticInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetMakerInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetMyRecipeListParameters;
import com.selronex.dxd.util.http.requestobj.GetMyShareListParameters;
import com.selronex.dxd.util.http.requestobj.GetOrderHbParameters;
import com.selronex.dxd.util.http.requestobj.GetOrderInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetOrderListParameters;
import com.selronex.dxd.util.http.requestobj.GetReadHbCountParameters;
import com.selronex.dxd.util.http.requestobj.GetReceiveAddressListParameters;
import com.selronex.dxd.util.http.requestobj.GetRecipeInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetRecipeListParameters;
import com.selronex.dxd.util.http.requestobj.GetRecipeTypeParameters;
import com.selronex.dxd.util.http.requestobj.GetRefundKindParameters;
import com.selronex.dxd.util.http.requestobj.GetSemiRecipeInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetSemiRecipeListParameters;
import com.selronex.dxd.util.http.requestobj.GetServicePhoneParameters;
import com.selronex.dxd.util.http.requestobj.GetShareCommentListParameters;
import com.selronex.dxd.util.http.requestobj.GetShareInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetShareListByUserParameters;
import com.selronex.dxd.util.http.requestobj.GetShareListParameters;
import com.selronex.dxd.util.http.requestobj.GetStartAdParameters;
import com.selronex.dxd.util.http.requestobj.GetUnreadHbCountParameters;
import com.selronex.dxd.util.http.requestobj.GetUserInfoParameters;
import com.selronex.dxd.util.http.requestobj.LoginParametersV3;
import com.selronex.dxd.util.http.requestobj.ModifyCartCommodityParameters;
import com.selronex.dxd.util.http.requestobj.ModifyHeadPictureParameters;
import com.selronex.dxd.util.http.requestobj.ModifyNameParameters;
import com.selronex.dxd.util.http.requestobj.ModifyPasswordParameters;
import com.selronex.dxd.util.http.requestobj.ModifyReceiveAddressParameters;
import com.selronex.dxd.util.http.requestobj.PayOrderParameters;
import com.selronex.dxd.util.http.requestobj.PurchaseParameters;
import com.selronex.dxd.util.http.requestobj.RefundParameters;
import com.selronex.dxd.util.http.requestobj.RegisterParameters;
import com.selronex.dxd.util.http.requestobj.ReportShareParameters;
import com.selronex.dxd.util.http.requestobj.SearchParameters;
import com.selronex.dxd.util.http.requestobj.SendFindPasswordVerificationCodeParameters;
import com.selronex.dxd.util.http.requestobj.SendLoginVerificationCodeParameters;
import com.selronex.dxd.util.http.requestobj.SendLoginVerificationVoiceParameters;
import com.selronex.dxd.util.http.requestobj.SendRegisterVerificationCodeParameters;
import com.selronex.dxd.util.http.requestobj.SetDefaultReceiveAddressParameters;
import com.selronex.dxd.util.http.requestobj.SetUmengTokenParameters;
import com.selronex.dxd.util.http.requestobj.SettlementCartParameters;
import com.selronex.dxd.util.http.requestobj.ShareParameters;
import com.selronex.dxd.util.http.requestobj.SubmitOrderParameters;
import com.selronex.dxd.util.http.resultobj.AddReceiveAddressResultInfo;
import com.selronex.dxd.util.http.resultobj.AdviceResultInfo;
import com.selronex.dxd.util.http.resultobj.BaseResultInfo;
import com.selronex.dxd.util.http.resultobj.CancelCollectResultInfo;
import com.selronex.dxd.util.http.resultobj.CancelOrderResultInfo;
import com.selronex.dxd.util.http.resultobj.CheckVersionResultInfo;
import com.selronex.dxd.util.http.resultobj.CityOpenUpResultInfo;
import com.selronex.dxd.util.http.resultobj.CollectResultInfo;
import com.selronex.dxd.util.http.resultobj.CommentResultInfo;
import com.selronex.dxd.util.http.resultobj.CommentShareResultInfo;
import com.selronex.dxd.util.http.resultobj.DoLikeResultInfo;
import com.selronex.dxd.util.http.resultobj.FindPasswordResultInfo;
import com.selronex.dxd.util.http.resultobj.GetCashHbListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetCommentListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetCommodityInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetImageInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetImageListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetLogisticCompanyResultInfo;
import com.selronex.dxd.util.http.resultobj.GetLogisticDetailInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetLogisticInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetMakerInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetMyRecipeListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetMyShareListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetOrderHbResultInfo;
import com.selronex.dxd.util.http.resultobj.GetOrderInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetOrderListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetReceiveAddressListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetRecipesListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetRefundKindResultInfo;
import com.selronex.dxd.util.http.resultobj.GetSemiRecipesListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetServicePhoneResultInfo;
import com.selronex.dxd.util.http.resultobj.GetShareCommentListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetShareInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetShareListByUserResultInfo;
import com.selronex.dxd.util.http.resultobj.GetShareListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetStartAdResultInfo;
import com.selronex.dxd.util.http.resultobj.GetUserInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.LoginResultInfo;
import com.selronex.dxd.util.http.resultobj.ModifyHeadPictureResultInfo;
import com.selronex.dxd.util.http.resultobj.PayOrderResultInfo;
import com.selronex.dxd.util.http.resultobj.PurchaseResultInfo;
import com.selronex.dxd.util.http.resultobj.RefundResultInfo;
import com.selronex.dxd.util.http.resultobj.RegisterResultInfo;
import com.selronex.dxd.util.http.resultobj.ReportShareResultInfo;
import com.selronex.dxd.util.http.resultobj.SearchResultInfo;
import com.selronex.dxd.util.http.resultobj.SendFindPasswordVerificationCodeResultInfo;
import com.selronex.dxd.util.http.resultobj.SendRegisterVerificationCodeResultInfo;
import com.selronex.dxd.util.http.resultobj.SettlementCartResultInfo;
import com.selronex.dxd.util.http.resultobj.ShareResultInfo;
import com.selronex.dxd.util.http.resultobj.SubmitOrderResultInfo;
import com.selronex.dxd.util.http.resultobj.UnreadHbCountResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Holds only static, void request methods. Because nothing is returned, a caller learns of success
 * or failure only through the handler it passes in. That handler must match the JSON the endpoint
 * returns. Where a method takes a raw BaseJsonHttpResponseHandler, the caller alone chooses the
 * result type.
 */
public class HttpInterfaces {


    /**
     * 注册
     * @param parameters 注册参数
     * @param handler
     */
    public static void requestRegister(RegisterParameters parameters, BaseJsonHttpResponseHandler<RegisterResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("password", parameters.getPassword());
        params.put("code", parameters.getCode());
        params.put("hash", parameters.getHash());
        // The endpoint path comes from getRelativeUrl on the parameters object, not from this
        // class. Changing where a request goes therefore means editing that parameters class; the
        // body here stays the same.
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }



    /**
     * 请求启动广告
     * @param parameters
     * @param handler
     */
    public static void requestGetStartAd(GetStartAdParameters parameters, BaseJsonHttpResponseHandler<GetStartAdResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("localVersion", parameters.getLocalVersion());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }


    /**
     * Logs in with mobilephone, code and hash only, with no password field. Both
     * sendLoginVerificationCode and sendLoginVerificationVoiceCode post a mobilephone and hash,
     * and their result type is shared with the register code request.
     */
    public static void requestLogin(LoginParametersV3 parameters,BaseJsonHttpResponseHandler<LoginResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("code", parameters.getCode());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取收货地址列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetReceiveAddressList(GetReceiveAddressListParameters parameters, BaseJsonHttpResponseHandler<GetReceiveAddressListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 修改收货地址
     *
     * @param parameters
     * @param handler
     */
    public static void requestModifyReceiveAddress(ModifyReceiveAddressParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // id names the stored address being changed; every other field carries its new value.
        params.put("id", parameters.getId());
        params.put("mobilephone", parameters.getMobilephone());
        params.put("province", parameters.getProvince());
        params.put("city", parameters.getCity());
        params.put("area", parameters.getArea());
        params.put("street", parameters.getStreet());
        params.put("address", parameters.getAddress());
        params.put("name", parameters.getName());
        params.put("zipCode", parameters.getZipCode());
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 添加收货地址
     *
     * @param parameters
     * @param handler
     */
    public static void requestAddReceiveAddress(AddReceiveAddressParameters parameters, BaseJsonHttpResponseHandler<AddReceiveAddressResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("id", parameters.getId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("mobilephone", parameters.getMobilephone());
        params.put("province", parameters.getProvince());
        params.put("city", parameters.getCity());
        params.put("area", parameters.getArea());
        params.put("street", parameters.getStreet());
        params.put("address", parameters.getAddress());
        params.put("name", parameters.getName());
        params.put("userId", parameters.getUserId());
        params.put("zipCode", parameters.getZipCode());
        params.put("houseNumber", parameters.getHouseNumber());
        // lng and lat are taken straight from the parameters object. Their types and units are
        // fixed there, not here.
        params.put("lng",parameters.getLng());
        params.put("lat",parameters.getLat());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Marks one address, named by id and paired with userId, as the default. It uses a raw handler
     * type, so the caller chooses the result class.
     */
    public static void requestSetDefaultReceiveAddress(SetDefaultReceiveAddressParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", parameters.getId());
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 修改密码
     *
     * @param parameters
     * @param handler
     */
    public static void requestModifyPassword( ModifyPasswordParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId",parameters.getUserId());
        params.put("newPassword", parameters.getNewPassword());
        params.put("oldPassword", parameters.getOldPassword());
        params.put("hash",parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Posts only userId, the new name and hash. The raw handler leaves the result type to the
     * caller.
     */
    public static void requestModifyName(ModifyNameParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId",parameters.getUserId());
        params.put("name", parameters.getName());
        params.put("hash",parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }


    /**
     * 获取我的菜谱
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetMyRecipeList(GetMyRecipeListParameters parameters, BaseJsonHttpResponseHandler<GetMyRecipeListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("hash", parameters.getHash());

        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Posts with null params: the parameters object supplies only the URL. No userId and no hash
     * reach the server for this call.
     */
    public static void requestGetRecipesType(GetRecipeTypeParameters parameters, BaseJsonHttpResponseHandler handler) {
        HttpUtil.post(parameters.getRelativeUrl(), null, handler);
    }

    /**
     * Adds a recipe to a user's collection with userId, recipeId and hash. requestCancelCollect
     * posts the same three fields, so the two requests differ only by parameters class and URL.
     */
    public static void requestCollect(CollectParameters parameters, BaseJsonHttpResponseHandler<CollectResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("recipeId", parameters.getRecipeId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 注册验证码发送协议
     *
     * @param parameters
     * @param handler
     */
    public static void requestSendRegisterVerificationCode(SendRegisterVerificationCodeParameters parameters, BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Reuses SendRegisterVerificationCodeResultInfo as its result type. A handler written for the
     * register code request therefore fits here too.
     */
    public static void sendLoginVerificationCode(SendLoginVerificationCodeParameters parameters, BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Posts exactly the same two fields as sendLoginVerificationCode. Only the parameters class,
     * and thus the relative URL, tells this request apart from the text-code one.
     */
    public static void sendLoginVerificationVoiceCode(SendLoginVerificationVoiceParameters parameters, BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 找回密码验证码发送协议
     *
     * @param parameters
     * @param handler
     */
    public static void requestSendFindPasswordVerificationCode(SendFindPasswordVerificationCodeParameters parameters, BaseJsonHttpResponseHandler<SendFindPasswordVerificationCodeResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 找回密码
     *
     * @param parameters
     * @param handler
     */
    public static void requestFindPassword(FindPasswordParameters parameters, BaseJsonHttpResponseHandler<FindPasswordResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("code", parameters.getCode());
        // The getter is getPassword, but the server field is newPassword, the same key
        // requestModifyPassword uses for its new value.
        params.put("newPassword", parameters.getPassword());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 修改头像
     *
     * @param parameters
     * @param handler
     */
    public static void requestModifyHeadPicture(ModifyHeadPictureParameters parameters, BaseJsonHttpResponseHandler<ModifyHeadPictureResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("headPicture", parameters.getHeadPicture());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 取消收藏
     *
     * @param parameters
     * @param handler
     */
    public static void requestCancelCollect(CancelCollectParameters parameters, BaseJsonHttpResponseHandler<CancelCollectResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("recipeId", parameters.getRecipeId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取用户信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetUserInfo(GetUserInfoParameters parameters, BaseJsonHttpResponseHandler<GetUserInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 添加到购物车
     *
     * @param parameters
     * @param handler
     */
    public static void requestAddCart(AddCartParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        // The server field is id, filled from getCommodityId. In the same way, count comes from
        // getCommodityCount.
        params.put("id", parameters.getCommodityId());
        params.put("count", parameters.getCommodityCount());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取购物车菜品列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetCartList(GetCartListParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 修改购物车中的食材的数量
     *
     * @param parameters
     * @param handler
     */
    public static void requestModifyCartCommodity(ModifyCartCommodityParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("id", parameters.getId());
        params.put("count", parameters.getCount());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 删除购物车中的食材
     *
     * @param parameters
     * @param handler
     */
    public static void requestDeleteCartCommodity(DeleteCartCommodityParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("id", parameters.getCommodityId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 食材购买
     *
     * @param parameters
     * @param handler
     */
    public static void requestPurchase(PurchaseParameters parameters, BaseJsonHttpResponseHandler<PurchaseResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("commodityId", parameters.getCommodityId());
        params.put("count", parameters.getCount());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 结算购物车
     *
     * @param parameters
     * @param handler
     */
    public static void requestSettlementCart(SettlementCartParameters parameters, BaseJsonHttpResponseHandler<SettlementCartResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("foodlist", parameters.getFoodlist());
        params.put("hash", parameters.getHash());

        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 提交订单 post
     *
     * @param parameters
     * @param handler
     */
    public static void requestSubmitOrder(SubmitOrderParameters parameters, BaseJsonHttpResponseHandler<SubmitOrderResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("receiveAddressId", parameters.getReceiveAddressId());
        params.put("hbId", parameters.getHbId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("foodlist", parameters.getFoodlist());
        params.put("hash", parameters.getHash());
        // expectTime and expectDate are put after hash. Their format comes from the parameters
        // object.
        params.put("expectTime", parameters.getExpectTime());
        params.put("expectDate", parameters.getExpectDate());
        params.put("remark", parameters.getRemark());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 支付订单
     *
     * @param parameters
     * @param handler
     */
    public static void requestPayOrder(PayOrderParameters parameters, BaseJsonHttpResponseHandler<PayOrderResultInfo> handler) {
        // Logs the whole parameters object's toString at debug level before the request is built.
        LogUtils.d("requestPayOrder", parameters.toString());
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("channel", parameters.getChannel());
        params.put("orderNo", parameters.getOrderNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取订单可用红包
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetOrderHb(GetOrderHbParameters parameters, BaseJsonHttpResponseHandler<GetOrderHbResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("orderId", parameters.getOrderId());
        params.put("hash", parameters.getHash());

        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取订单列表 post
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetOrderList(GetOrderListParameters parameters, BaseJsonHttpResponseHandler<GetOrderListResultInfo> handler) {
        // Logs the parameters object's toString at debug level, in the same way requestPayOrder
        // does.
        LogUtils.d("requestGetOrderList", parameters.toString());
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        // status is passed through unchanged, and so are pageIndex and countPerPage.
        params.put("status", parameters.getStatus());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("hash", parameters.getHash());

        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取订单信息 get
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetOrderInfo(GetOrderInfoParameters parameters, BaseJsonHttpResponseHandler<GetOrderInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", parameters.getOrderId());
        params.put("hash", parameters.getHash());

        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 取消订单 post
     *
     * @param parameters
     * @param handler
     */
    public static void requestCancelOrder(CancelOrderParameters parameters, BaseJsonHttpResponseHandler<CancelOrderResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("orderId", parameters.getOrderId());
        params.put("hash", parameters.getHash());

        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 订单退款 post
     *
     * @param parameters
     * @param handler
     */
    public static void requestRefund(RefundParameters parameters, BaseJsonHttpResponseHandler<RefundResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("orderId", parameters.getOrderId());
        params.put("remark", parameters.getRemark());
        params.put("kindId", parameters.getKindId());
        // images goes as its JSON text: RequestParams drops a JSONArray value.
        params.put("images", parameters.getImages() == null ? null : parameters.getImages().toString());
        // money and commodityId are sent as their getters return them. The units of the amount are
        // fixed by the parameters class, not here.
        params.put("money", parameters.getMoney());
        params.put("commodityId", parameters.getCommodityId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取退款理由
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetRefundKind(GetRefundKindParameters parameters, BaseJsonHttpResponseHandler<GetRefundKindResultInfo> handler) {
        HttpUtil.get(parameters.getRelativeUrl(), null, handler);
    }

    /**
     * 获取智能菜谱列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetRecipeList(GetRecipeListParameters parameters, BaseJsonHttpResponseHandler<GetRecipesListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("userId", parameters.getUserId());
        // lng, lat and city are sent alongside the paging fields and userId, exactly as the
        // parameters object holds them.
        params.put("lng", parameters.getLng());
        params.put("lat", parameters.getLat());
        params.put("city", parameters.getCity());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取菜谱信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetRecipeInfo(GetRecipeInfoParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("recipeId", parameters.getRecipeId());
        params.put("userId", parameters.getUserId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取食材信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetCommodityInfo(GetCommodityInfoParameters parameters, BaseJsonHttpResponseHandler<GetCommodityInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("commodityId", parameters.getCommodityId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 搜索
     *
     * @param parameters 搜索请求参数
     * @param handler
     */
    public static void requestSearch(SearchParameters parameters, BaseJsonHttpResponseHandler<SearchResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("keyword", parameters.getKeyword());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("type", parameters.getType());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取图片信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetImageInfo(GetImageInfoParameters parameters, BaseJsonHttpResponseHandler<GetImageInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("id", parameters.getId());
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取菜谱评论列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetCommentList(GetCommentListParameters parameters, BaseJsonHttpResponseHandler<GetCommentListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("recipeId", parameters.getRecipeId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 添加菜谱评论
     *
     * @param parameters
     * @param handler
     */
    public static void requestComment(CommentParameters parameters, BaseJsonHttpResponseHandler<CommentResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("recipeId", parameters.getRecipeId());
        params.put("content", parameters.getContent());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取图片列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetImageList(GetImageListParameters parameters, BaseJsonHttpResponseHandler<GetImageListResultInfo> handler) {
        HttpUtil.get(parameters.getRelativeUrl(), null, handler);
    }

    /**
     * 获取晒单列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetShareList(GetShareListParameters parameters, BaseJsonHttpResponseHandler<GetShareListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 发布晒单
     *
     * @param parameters
     * @param handler
     */
    public static void requestShare(ShareParameters parameters, BaseJsonHttpResponseHandler<ShareResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        // images is put directly as its getter returns it. requestRefund, by contrast, converts
        // its images to text before putting them.
        params.put("images", parameters.getImages());
        params.put("content", parameters.getContent());
        params.put("address", parameters.getAddress());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取晒单点赞和评论信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetShareCommentList(GetShareCommentListParameters parameters, BaseJsonHttpResponseHandler<GetShareCommentListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("shareId", parameters.getShareId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取我的晒单列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetMyShareList(GetMyShareListParameters parameters, BaseJsonHttpResponseHandler<GetMyShareListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取指定用户的晒单列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetShareListByUser(GetShareListByUserParameters parameters, BaseJsonHttpResponseHandler<GetShareListByUserResultInfo> handler) {
        // The user whose shares are listed is passed in the userId field, the same key the two
        // sibling list requests use.
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 评论晒单
     *
     * @param parameters
     * @param handler
     */
    public static void requestCommentShare(CommentShareParameters parameters, BaseJsonHttpResponseHandler<CommentShareResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("shareId", parameters.getShareId());
        params.put("content", parameters.getContent());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Raw handler type; deletes one receive address owned by userId.
     */
    public static void requestDeleteReceiveAddress(DeleteReceiveAddressParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The server key is receiveAddressId, filled from getId, while the modify and set-default
        // requests send the same value as id.
        params.put("receiveAddressId", parameters.getId());
        params.put("userId", parameters.getUserId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 点赞
     *
     * @param parameters
     * @param handler
     */
    public static void requestDoLike(DoLikeParameters parameters, BaseJsonHttpResponseHandler<DoLikeResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("shareId", parameters.getShareId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取晒单信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetShareInfo(GetShareInfoParameters parameters, BaseJsonHttpResponseHandler<GetShareInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("shareId", parameters.getShareId());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }


    /**
     * 获取物流信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetLogisticInfo(GetLogisticInfoParameters parameters, BaseJsonHttpResponseHandler<GetLogisticInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", parameters.getOrderId());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取红包
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetCashHbList(GetCashHbListParameters parameters, BaseJsonHttpResponseHandler<GetCashHbListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        // type is fixed at 1 and is not taken from the parameters object, so every call sends that
        // same value.
        params.put("type", 1);
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);

    }

    /**
     * Sends the same fields as requestGetCashHbList, including the fixed type of 1, but takes a
     * raw handler type. The two requests differ by parameters class and URL.
     */
    public static void requestGetCashHbUnexpiredList(GetCashHbUnexpiredListParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("type", 1);
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 举报晒单
     *
     * @param parameters
     * @param handler
     */
    public static void requestReportShare(ReportShareParameters parameters, BaseJsonHttpResponseHandler<ReportShareResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("shareId", parameters.getShareId());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 根据单号查找
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetLogisticCompany(GetLogisticCompanyParameters parameters, BaseJsonHttpResponseHandler<GetLogisticCompanyResultInfo> handler) {
        RequestParams params = new RequestParams();
        // num is the only field: no hash is added here, unlike requests that go through
        // HttpUtil.get or post.
        params.put("num", parameters.getNum());
        HttpUtil.get_kuaidi(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 查询物流信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetLogisticDetailInfo(GetLogisticDetailInfoParameters parameters, BaseJsonHttpResponseHandler<GetLogisticDetailInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("type", parameters.getType());
        // The server key is postid, in lower case, filled from getPostId.
        params.put("postid", parameters.getPostId());
        HttpUtil.get_kuaidi(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取加工菜列表
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetSemiRecipeList(GetSemiRecipeListParameters parameters, BaseJsonHttpResponseHandler<GetSemiRecipesListResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("type", parameters.getType());
        params.put("subType", parameters.getSubType());
        params.put("doTime", parameters.getDoTime());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("userId", parameters.getUserId());
        // storeNo is always sent as a fixed empty value, not read from the parameters object.
        params.put("storeNo", "");
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 获取加工菜信息
     *
     * @param parameters
     * @param handler
     */
    public static void requestGetSemiRecipeInfo(GetSemiRecipeInfoParameters parameters, BaseJsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("recipeId", parameters.getRecipeId());
        params.put("userId", parameters.getUserId());
        params.put("storeNo", parameters.getStoreNo());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * The only method here with no parameters object: only the handler is taken.
     */
    public static void requestGetOpenupCity(BaseJsonHttpResponseHandler<CityOpenUpResultInfo> handler) {
        // The relative path is written into this method, and the request is sent as a GET with
        // null params.
        String relativeUrl = "/api/getOpenupCity";
        HttpUtil.get(relativeUrl, null, handler);
    }


    /**
     * Registers a token against a mobilephone, not a userId, and parses the reply into the plain
     * BaseResultInfo.
     */
    public static void requestSetUmengToken(SetUmengTokenParameters parameters, BaseJsonHttpResponseHandler<BaseResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("token", parameters.getToken());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }


    /**
     * Reads a count by mobilephone over GET.
     */
    public static void requestGetUnreadHbCount(GetUnreadHbCountParameters parameters, BaseJsonHttpResponseHandler<UnreadHbCountResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(), params, handler);

    }

    /**
     * Posts the same mobilephone and hash as requestGetUnreadHbCount, but uses POST and parses
     * into BaseResultInfo.
     */
    public static void requestReadHbCount(GetReadHbCountParameters parameters, BaseJsonHttpResponseHandler<BaseResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("mobilephone", parameters.getMobilephone());
        params.put("hash", parameters.getHash());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * Paged POST for one makerId, with userId also sent.
     */
    public static void requestGetMakerInfo(GetMakerInfoParameters parameters, BaseJsonHttpResponseHandler<GetMakerInfoResultInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("makerId", parameters.getMakerId());
        params.put("userId", parameters.getUserId());
        params.put("pageIndex", parameters.getPageIndex());
        params.put("countPerPage", parameters.getCountPerPage());
        params.put("hash", parameters.getHash());
        // Logs the assembled RequestParams at error level under the tag PPP before sending.
        LogUtils.e("PPP",params.toString());
        HttpUtil.post(parameters.getRelativeUrl(), params, handler);

    }

    /**
     * 意见反馈
     * @param parameters
     * @param handler
     */
    public static void requestAdvice(AdviceParameters parameters, BaseJsonHttpResponseHandler<AdviceResultInfo> handler) {
        RequestParams params=new RequestParams();
        params.put("userId", parameters.getUserId());
        params.put("content", parameters.getContent());
        params.put("hash", parameters.getHash());

        HttpUtil.post(parameters.getRelativeUrl(), params, handler);
    }

    /**
     * 检查版本更新
     * @param parameters
     * @param handler
     */
    public static void requestCheckVersion(CheckVersionParameters parameters, BaseJsonHttpResponseHandler<CheckVersionResultInfo> handler) {
        RequestParams params=new RequestParams();
        params.put("curVersion", parameters.getCurVersion());
        params.put("hash", parameters.getHash());
        HttpUtil.get(parameters.getRelativeUrl(),params,handler);
    }

    /**
     * Sends no fields at all, not even hash.
     */
    public static void requestGetServicePhone(GetServicePhoneParameters parameters, BaseJsonHttpResponseHandler<GetServicePhoneResultInfo> handler) {
        // Passes an empty RequestParams object where requestGetRefundKind and requestGetImageList
        // pass null; either way no field is sent.
        RequestParams params=new RequestParams();
        HttpUtil.get(parameters.getRelativeUrl(),params,handler);
    }
}
