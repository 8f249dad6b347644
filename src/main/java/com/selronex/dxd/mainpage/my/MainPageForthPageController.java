/*
 * Runs the account-page network calls for addresses, user profile, login, registration,
 * verification codes, passwords, nickname, recipes and orders, and pushes each result into
 * adapters, views, preferences or toasts. Every request goes through HttpInterfaces with its own
 * BaseJsonHttpResponseHandler: parseResponse logs the raw body and turns it into a result bean,
 * onSuccess switches on the bean's return code, and onFailure shows a toast. The shared
 * PreferenceManager supplies the user ID that most requests send, and success handlers write the
 * user ID, user info, addresses and counts back into it. The recipe and order lists keep their own
 * page counters and request serials, so load-more, refresh and stale replies interact only through
 * those fields.
 */
package com.selronex.dxd.mainpage.my;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.address.AddressListAdapter;
import com.selronex.dxd.address.AddressManageAddAddressPage;
import com.selronex.dxd.address.AddressManageModifyAddress;
import com.selronex.dxd.bean.ShareUserBean;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.AddReceiveAddressParameters;
import com.selronex.dxd.util.http.requestobj.DeleteReceiveAddressParameters;
import com.selronex.dxd.util.http.requestobj.FindPasswordParameters;
import com.selronex.dxd.util.http.requestobj.GetMyRecipeListParameters;
import com.selronex.dxd.util.http.requestobj.GetOrderListParameters;
import com.selronex.dxd.util.http.requestobj.GetReadHbCountParameters;
import com.selronex.dxd.util.http.requestobj.GetReceiveAddressListParameters;
import com.selronex.dxd.util.http.requestobj.GetUserInfoParameters;
import com.selronex.dxd.util.http.requestobj.LoginParametersV3;
import com.selronex.dxd.util.http.requestobj.ModifyNameParameters;
import com.selronex.dxd.util.http.requestobj.ModifyPasswordParameters;
import com.selronex.dxd.util.http.requestobj.RegisterParameters;
import com.selronex.dxd.util.http.requestobj.SendFindPasswordVerificationCodeParameters;
import com.selronex.dxd.util.http.requestobj.SendRegisterVerificationCodeParameters;
import com.selronex.dxd.util.http.requestobj.SetDefaultReceiveAddressParameters;
import com.selronex.dxd.util.http.resultobj.AddReceiveAddressResultInfo;
import com.selronex.dxd.util.http.resultobj.AddressEntity;
import com.selronex.dxd.util.http.resultobj.BaseResultInfo;
import com.selronex.dxd.util.http.resultobj.DeleteReceiveAddressResultInfo;
import com.selronex.dxd.util.http.resultobj.FindPasswordResultInfo;
import com.selronex.dxd.util.http.resultobj.GetMyRecipeListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetOrderListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetReceiveAddressListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetUserInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.LoginResultInfo;
import com.selronex.dxd.util.http.resultobj.ModifyNameResultInfo;
import com.selronex.dxd.util.http.resultobj.RegisterResultInfo;
import com.selronex.dxd.util.http.resultobj.SendFindPasswordVerificationCodeResultInfo;
import com.selronex.dxd.util.http.resultobj.SendRegisterVerificationCodeResultInfo;
import com.selronex.dxd.util.http.resultobj.SetDefaultReceiveAddressResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

/**
 * Holds one instance of each list adapter for its whole life, so the same adapter object is
 * reattached to whatever view a request method is handed on first use and keeps its rows between
 * calls until a request clears them.
 */
public class MainPageForthPageController {

    /**
     * Backs the horizontal list built in the three-argument-view requestUserInfo overload; it is
     * refilled from the user info response's interest content on each successful call.
     */
    private GuestLikeListAdapter mAdapter;

    /**
     * Backs the address RecyclerView; requestGetAddressList clears it before the request and again
     * before adding the returned addresses, so each successful reply replaces the rows rather than
     * appending to them.
     */
    private AddressListAdapter mAddressAdapter;

    /**
     * Collects recipe rows across pages: each successful page is appended, and only a refresh or a
     * failed current request empties it.
     */
    private MyRecipeListAdapter mMyRecipeAdapter;

    /**
     * Collects order rows across pages with the same append, refresh and failure rules as the
     * recipe adapter, but driven by the order counters.
     */
    private MyOrderListAdapter mMyOrderAdapter;

    /**
     * Shared preference store read for the user ID in nearly every request and written by success
     * handlers (user ID after login, cached user info, current address, unread count), so these
     * calls depend on what earlier calls stored.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();

    /**
     * Next recipe page to request, 1-based; it advances by one only after a successful current
     * reply and returns to 1 on refresh or on a failed current request.
     */
    private int pageIndex = 1;
    /**
     * Set to 1 from the last recipe reply to stop further load-more requests; while it is 1 the
     * method returns without a network call until a refresh resets it to 0.
     */
    private int isLast = 0;
    /**
     * Incremented for every recipe request actually sent; each handler keeps the value it was
     * issued with and ignores its reply when a newer request has raised this counter since.
     */
    private int requestSerial = 0;

    /**
     * Order-list counterparts of the recipe paging fields: next page, last-page flag and latest
     * request serial, kept apart so the two lists page independently.
     */
    private int pageOrderIndex = 1;
    private int isOrderLast = 0;
    private int orderRequestSerial = 0;

    /**
     * Used to build the LinearLayoutManagers and the adapters; it is fixed at construction and
     * never replaced.
     */
    private Context context = null;

    /**
     * Creates all four adapters up front with the given context, so every later request method can
     * touch its adapter's data without a null check on first use.
     */
    public MainPageForthPageController(Context context) {
        this.context = context;
        this.mAdapter = new GuestLikeListAdapter(context);
        this.mAddressAdapter = new AddressListAdapter(context);
        this.mMyRecipeAdapter =new MyRecipeListAdapter(context);
        this.mMyOrderAdapter =new MyOrderListAdapter(context);
    }

    /**
     * Log tag for every LogUtils call here; the string constants that follow are prefixes placed
     * in front of a status text to form each toast, some ending in a dash and some not, so the
     * text is joined directly.
     */
    private final static String TAG = "MainPageForthPageController";
    /*----------------------------接口回调String------------------------------*/
    private final static String REQUEST_REGISTER_RESPONSE_STRING = "注册-";
    private final static String REQUEST_LOGIN_RESPONSE_STRING = "登录-";
    private final static String REQUEST_SENDCODE_RESPONSE_STRING = "发送验证码-";
    private final static String REQUEST_GETUSERINFO_RESPONSE_STRING = "获取用户信息";
    private final static String REQUEST_MODITY_NAME_RESPONSE_STRING = "修改昵称";
    private final static String REQUEST_MODITY_PWD_RESPONSE_STRING = "修改密码";
    private final static String REQUEST_GETMYRECIPES_RESPONSE_STRING = "获取我的食谱列表-";
    private final static String REQUEST_FINDPWD_RESPONSE_STRING = "找回密码-";
    private final static String REQUEST_GETADDRESSLIST_RESPONSE_STRING = "获取地址列表信息";
    private final static String REQUEST_ADDADDRESS_RESPONSE_STRING = "新增地址";
    private final static String REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING = "设置默认地址";
    private final static String REQUEST_DELETEADDRESS_RESPONSE_STRING ="删除地址";
    /**
     * On the first call, when the view has no adapter yet, sets up a vertical layout, a divider
     * decoration and the address adapter. On every call it then sets the store number on the
     * adapter, empties the list and requests the current user's addresses for that store. A
     * success reply replaces the list and shows or hides the empty view to match.
     */
    public void requestGetAddressList(RecyclerView mView, final View emptyView, String storeNo) {
        // The null-adapter check makes the setup run once per view; without it each reload would
        // add another decoration and draw every divider again.
        if (mView.getAdapter() == null) {
            LinearLayoutManager mgr = new LinearLayoutManager(context);
            mgr.setOrientation(LinearLayoutManager.VERTICAL);
            mView.setLayoutManager(mgr);
            // The decoration adds no item offsets; it draws in onDrawOver, after the children, so
            // each divider sits on top of the bottom pixel row of its item instead of taking space
            // between items.
            mView.addItemDecoration(new RecyclerView.ItemDecoration() {
                Paint paint = new Paint();
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }
                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    // Paint takes an ARGB int, so the leading FF byte makes the line fully opaque;
                    // the colour is set on every draw pass rather than once when the Paint is
                    // created.
                    paint.setColor(0xFFCCCCCC);
                    int size = parent.getChildCount();//item的个数
                    // getChildCount covers only the children currently laid out, so dividers are
                    // drawn just for on-screen rows; each line spans that child's left to right
                    // edge at its bottom y.
                    for (int i = 0; i < size; i++) {
                        final View child = parent.getChildAt(i);
                        //直接绘制到canvas上
                        c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                    }
                }
            });
            // Tells RecyclerView that adapter changes will not change the view's own size, so the
            // notifyDataSetChanged calls below do not force the parent to lay it out again.
            mView.setHasFixedSize(true);
            mView.setAdapter(mAddressAdapter);
        }
        // The store number is handed to the adapter before the reload so rows drawn from the new
        // data use the store the request was made for.
        mAddressAdapter.setStoreNo(storeNo);
        // Emptying before the request means the old store's addresses disappear at once; the empty
        // view is not touched here, so it keeps its last state until a reply arrives.
        mAddressAdapter.getData().clear();
        mAddressAdapter.notifyDataSetChanged();
        HttpInterfaces.requestGetReceiveAddressList(new GetReceiveAddressListParameters(pm.getUserID(), storeNo)
                , new BaseJsonHttpResponseHandler<GetReceiveAddressListResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetReceiveAddressListResultInfo response) {
                        // A null bean comes from parseResponse on the failure path; in that case
                        // neither the list nor the empty view changes.
                        if (response != null) {
                            // For this endpoint 0 means success and 1, 2, 3 and 6 are reported
                            // errors; any other code matches no case and shows nothing, but the
                            // empty-view check below still runs.
                            switch (response.getReturnValue()) {
                                case 0:
                                    LogUtils.d(TAG, response.toString());
                                    // Clearing again before addAll makes each success a full
                                    // replacement: if two reloads overlap and both succeed, the
                                    // list holds one copy of the addresses, not two.
                                    mAddressAdapter.getData().clear();
                                    mAddressAdapter.getData().addAll(response.getData().getAddresses());
                                    mAddressAdapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "参数错误");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "账号不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                            // Runs after every code, not just success; on an error code the list
                            // is still empty from the clear made before the request, so the empty
                            // view becomes visible.
                            if(mAddressAdapter != null && !mAddressAdapter.getData().isEmpty()) {
                                emptyView.setVisibility(View.GONE);
                            }else{
                                emptyView.setVisibility(View.VISIBLE);

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetReceiveAddressListResultInfo errorResponse) {
                        // A transport failure only toasts; the list stays cleared and the empty
                        // view keeps whatever visibility it had before the call.
                        ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "服务器出错了");
                    }

                    @Override
                    protected GetReceiveAddressListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        // Returns a bean only on the success path; on the failure path it returns
                        // null, so onFailure receives a null errorResponse.
                        LogUtils.d(TAG, " requestGetAddressList " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                GetReceiveAddressListResultInfo.class) : null;
                    }
                });
    }

    /**
     * Sends every address field from the entity together with the current user ID. On code 0 it
     * closes the add page's activity, writes the new server ID into the same entity object, stores
     * that entity as the current new address and dismisses the dialog if it is showing. Error
     * codes only toast and leave the dialog open.
     */
    public void requestAddReceiveAddress(final AddressEntity ae, final AddressManageAddAddressPage page, final CustomDialog dialog) {
        HttpInterfaces.requestAddReceiveAddress(new AddReceiveAddressParameters(ae.getMobilePhone(), ae.getZipCode(), ae.getProvince(), ae.getCity(), ae.getArea(), ae.getStreet(), ae.getAddress(), ae.getName(), pm.getUserID(), ae.getId(), ae.getStoreNo(), ae.getHouseNumber(), ae.getLng(), ae.getLat())
                , new BaseJsonHttpResponseHandler<AddReceiveAddressResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddReceiveAddressResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()) {
                                case 0:
                                    // finish returns normally, so the rest of this case still runs
                                    // after the activity has been asked to close.
                                    page.getActivity().finish();
                                    // Mutates the caller's entity in place, so any other holder of
                                    // the same AddressEntity also sees the server-assigned
                                    // receive-address ID.
                                    ae.setId(response.getData().getReceiveAddressId());
                                    PreferenceManager.getInstance().setCurrentNewAddress(ae);
                                    LogUtils.d(TAG, response.toString());
                                    // The dialog is optional; a null dialog or one already
                                    // dismissed is skipped, so the dialog is closed only on this
                                    // success path.
                                    if (dialog != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                    break;
                                case 1:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "参数错误");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "用户不存在");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "地址ID不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddReceiveAddressResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "服务器出错了");
                    }

                    @Override
                    protected AddReceiveAddressResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestAddReceiveAddress " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                AddReceiveAddressResultInfo.class) : null;
                    }
                });
    }
    /**
     * Builds exactly the same parameter object as requestAddReceiveAddress, with the entity's
     * existing ID, and sends it through HttpInterfaces.requestAddReceiveAddress. On code 0 it
     * closes the page when one was given. Unlike the add path, it does not change the entity,
     * store anything in preferences or touch a dialog.
     */
    public void requestModifyReceiveAddress(AddressEntity ae, final AddressManageModifyAddress page) {
        HttpInterfaces.requestAddReceiveAddress(new AddReceiveAddressParameters(ae.getMobilePhone(), ae.getZipCode(), ae.getProvince(), ae.getCity(), ae.getArea(), ae.getStreet(), ae.getAddress(), ae.getName(), pm.getUserID(), ae.getId(), ae.getStoreNo(), ae.getHouseNumber(), ae.getLng(), ae.getLat())
                , new BaseJsonHttpResponseHandler<AddReceiveAddressResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddReceiveAddressResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()) {
                                case 0:
                                    // A null page is allowed, so this method can be called without
                                    // a screen to close.
                                    if (page != null) {
                                        page.finish();
                                    }
                                    LogUtils.d(TAG, response.toString());
                                    break;
                                case 1:
                                    // These toasts use the add-address prefix, so the user sees
                                    // the same wording whether the address was being added or
                                    // modified.
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "参数错误");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "用户不存在");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "地址ID不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddReceiveAddressResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_ADDADDRESS_RESPONSE_STRING + "服务器出错了");
                    }

                    @Override
                    protected AddReceiveAddressResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestAddReceiveAddress " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                AddReceiveAddressResultInfo.class) : null;
                    }
                });
    }

    /**
     * Sends the address ID and the current user ID. The reply only produces a toast: nothing in
     * preferences or in the address adapter is updated, so a visible list keeps showing the old
     * default until it is reloaded.
     */
    public void requestSetDefaultReceiveAddress(AddressEntity ae) {
        HttpInterfaces.requestSetDefaultReceiveAddress(new SetDefaultReceiveAddressParameters(ae.getId(), pm.getUserID())
                , new BaseJsonHttpResponseHandler<SetDefaultReceiveAddressResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SetDefaultReceiveAddressResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()) {
                                // This endpoint's codes are shifted from the address-list ones: 1
                                // is the success toast and 2 to 6 are errors, so a 0 reply matches
                                // no case and shows nothing.
                                case 1:
                                    ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "参数错误");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "地址不存在");
                                    break;
                                case 5:
                                    ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "\u2f64户不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SetDefaultReceiveAddressResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_SETDEFAULTADDRESS_RESPONSE_STRING + "服务器出错了");
                    }

                    @Override
                    protected SetDefaultReceiveAddressResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestSetDefaultReceiveAddress " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                SetDefaultReceiveAddressResultInfo.class) : null;
                    }
                });
    }

    /**
     * Sends the address ID and user ID. On code 1 it closes the page if visible, clears the
     * current address in preferences and toasts success; other listed codes only toast. page is
     * dereferenced on success, so it must not be null.
     */
    public void requestDeleteReceiveAddress(final AddressEntity ae, final AddressManageModifyAddress page) {
        HttpInterfaces.requestDeleteReceiveAddress(new DeleteReceiveAddressParameters(ae.getId(), pm.getUserID())
                , new BaseJsonHttpResponseHandler<DeleteReceiveAddressResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DeleteReceiveAddressResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()){
                                case 1:
                                    // finish is called only when page.isVisible() returns true;
                                    // otherwise the page stays open, although the preference is
                                    // still cleared and the toast still shown.
                                    if(page.isVisible()){
                                        page.finish();
                                    }
                                    // The stored current address is set to null whichever address
                                    // was deleted, so a later reader of it must cope with null.
                                    pm.setCurrentAddress(null);
                                    LogUtils.d(TAG, response.toString());
                                    ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "参数错误");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "账号不存在");
                                    break;
                                case 5:
                                    ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "密码错误");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DeleteReceiveAddressResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_DELETEADDRESS_RESPONSE_STRING + "服务器出错了");
                    }

                    @Override
                    protected DeleteReceiveAddressResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestDeleteReceiveAddress " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                DeleteReceiveAddressResultInfo.class) : null;
                    }
                });
    }


    /**
     * Needs the cached user info for its mobile phone, which the requestUserInfo overloads store;
     * with nothing cached it returns before any request is made.
     */
    public void requestGetUnreadHbCount(){
        if(pm.getCurrentUserInfo() == null){
            return ;
        }
        // The cached user info is read twice, once for the check and once for the phone, so it
        // must not be cleared in between on the calling thread.
        HttpInterfaces.requestReadHbCount(new GetReadHbCountParameters(pm.getCurrentUserInfo().getMobilePhone()), new BaseJsonHttpResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
                if (response != null) {
                    // Uses getErrno rather than getReturnValue; only errno 0 has an effect,
                    // resetting the stored unread count to 0, and any other value is ignored
                    // without a toast.
                    if(response.getErrno() == 0){
                        pm.setUnreadHbCount(0);
                    }
                }
            }

            // A failed request is ignored: no toast, no log and no change to the stored count.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

            }

            @Override
            protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Unlike the other handlers, this parser does not log the raw body.
                return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                        BaseResultInfo.class) : null;
            }
        });
    }
    /**
     * 获取用户接口-------------------------------------------------------------------------------
     */
    public void requestUserInfo(final ImageView mHeadImg, final TextView mName, RecyclerView mView, final LinearLayout share) {
        // Same one-time setup pattern as the address list but with a horizontal layout and the
        // guest-like adapter. The list is emptied, then the current user's info is requested. On
        // code 1 the avatar, name and interest list are filled, the info is cached in preferences
        // and the share row's click handler is rebound to this reply.
        if (mView.getAdapter() == null) {
            LinearLayoutManager mgr = new LinearLayoutManager(context);
            // Even with horizontal orientation the decoration still draws each divider along a
            // child's bottom edge, so the lines run under items rather than between them.
            mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
            mView.setLayoutManager(mgr);
            mView.addItemDecoration(new RecyclerView.ItemDecoration() {
                Paint paint = new Paint();
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }
                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    paint.setColor(0xFFCCCCCC);
                    int size = parent.getChildCount();//item的个数
                    for (int i = 0; i < size; i++) {
                        final View child = parent.getChildAt(i);
                        //直接绘制到canvas上
                        c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                    }
                }
            });
            mView.setHasFixedSize(true);
            mView.setAdapter(mAdapter);
        }
        // Emptied before the request, so if the reply fails or carries an error code the interest
        // list stays empty.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        HttpInterfaces.requestGetUserInfo(new GetUserInfoParameters(pm.getUserID())
                , new BaseJsonHttpResponseHandler<GetUserInfoResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final GetUserInfoResultInfo response) {
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    LogUtils.d(TAG, response.toString());

                                    // The image is loaded only for a non-null URL; with a null URL
                                    // the ImageView keeps whatever it showed before.
                                    if (response.getHeadPictureUrl() != null) {
                                        ImageLoader.getInstance().displayImage(response.getHeadPictureUrl(), mHeadImg);
                                    }
                                    // Caching the reply is what lets requestGetUnreadHbCount send
                                    // a request later; until one of these calls succeeds that
                                    // method does nothing.
                                    pm.setCurrentUserInfo(response);
                                    mName.setText(response.getName());
                                    mAdapter.getData().clear();
                                    mAdapter.getData().addAll(response.getInterestContent());
                                    mAdapter.notifyDataSetChanged();
                                    // Each success installs a new listener that captures this
                                    // reply, so a click always uses the latest successful user
                                    // info. On click it serializes a ShareUserBean (ID, name,
                                    // avatar URL) to JSON in preferences first and only then posts
                                    // the share event, so the stored value is already in place
                                    // when the event goes out.
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShareUserBean shareUserBean = new ShareUserBean(response.getUserId(),response.getName(),response.getHeadPictureUrl());
                                            PreferenceManager.getInstance().setCurrentShareUserInfo(JsonUtil.objectToJson(shareUserBean));
                                            goShareInfo();
                                        }
                                    });
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "参数错误");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "账号不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetUserInfoResultInfo errorResponse) {
                        // Failure only toasts; the list stays empty and the share row keeps any
                        // listener from an earlier success.
                        ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING+"服务器错误");
                    }

                    @Override
                    protected GetUserInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestGetUserInfo " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                GetUserInfoResultInfo.class) : null;
                    }
                });
    }

    /**
     * Lighter overload for screens without the interest list: it fetches the same user info, loads
     * the avatar, caches the reply in preferences and fills name and phone, leaving mAdapter
     * alone.
     */
    public void requestUserInfo(final ImageView mHeadImg, final TextView mName, final TextView mPhone) {
        HttpInterfaces.requestGetUserInfo(new GetUserInfoParameters(pm.getUserID())
                , new BaseJsonHttpResponseHandler<GetUserInfoResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetUserInfoResultInfo response) {
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    LogUtils.d(TAG, response.toString());
                                    if (response.getHeadPictureUrl() != null) {
                                        ImageLoader.getInstance().displayImage(response.getHeadPictureUrl(), mHeadImg);
                                    }
                                    pm.setCurrentUserInfo(response);
                                    mName.setText(response.getName());
                                    // The phone text comes straight from the reply, so it follows
                                    // the server's value rather than whatever was typed at login.
                                    mPhone.setText(response.getMobilePhone());
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "参数错误");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "账号不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetUserInfoResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_GETUSERINFO_RESPONSE_STRING+"服务器错误");
                    }

                    @Override
                    protected GetUserInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestGetUserInfo " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                GetUserInfoResultInfo.class) : null;
                    }
                });
    }

    /**
     * 登录接口-------------------------------------------------------------------------------
     */
    public void requestLogin(String mobile, String code, final RegisterPage page) {
        // Logs in with the phone number and the second argument as the code. On errno 0 it stores
        // the returned user ID and sends the page home. Every listed error, and any transport
        // failure, clears the stored user info and toasts. An unlisted errno does nothing.
        HttpInterfaces.requestLogin(new LoginParametersV3(mobile, code)
                , new BaseJsonHttpResponseHandler<LoginResultInfo>(){
                    @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, LoginResultInfo response) {
                if(response != null){
                    switch (response.getErrno()){
                        case 0:
                            // The user ID is stored before goHome so that screens reached from
                            // there already find it in preferences for their own requests.
                            pm.setUserID(response.getData().getUserId());
                            page.goHome();
                            LogUtils.d(TAG, response.toString());
                            break;
                        case 1:
                            // Each error case clears the stored user info, so preferences hold no
                            // user after a rejected login.
                            pm.clearUserInfo();
                            ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "参数错误");
                            break;
                        case 2:
                            pm.clearUserInfo();
                            ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "服务器异常");
                            break;
                        case 3:
                            pm.clearUserInfo();
                            ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "账号不存在");
                            break;
                        case 4:
                            pm.clearUserInfo();
                            ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "密码错误");
                            break;
                        case 6:
                            pm.clearUserInfo();
                            ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "验证错误");
                            break;
                        case 7:
                            pm.clearUserInfo();
                            ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "验证码错误");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, LoginResultInfo errorResponse) {
                // A transport failure also clears the stored user info, the same as a rejected
                // login.
                pm.clearUserInfo();
                ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING+"服务器出错了");
            }

            @Override
            protected LoginResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestLogin " + rawJsonData);
                return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                        LoginResultInfo.class) : null;
            }
        });
    }

    /**
     * Same login request as the RegisterPage overload. On success isFromTab decides what closes:
     * the page itself when true, or the activity hosting it when false. Every listed error and any
     * failure clears the stored user info.
     */
    public void requestLogin(String mobile, String code, final LoginPage page, final boolean isFromTab) {
        HttpInterfaces.requestLogin(new LoginParametersV3(mobile, code)
                , new BaseJsonHttpResponseHandler<LoginResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, LoginResultInfo response) {
                        if(response != null){
                            switch (response.getErrno()){
                                case 0:
                                    pm.setUserID(response.getData().getUserId());
                                    // Example: a login opened from a tab passes true, so
                                    // page.finish() is called; one opened inside another activity
                                    // passes false, so page.getActivity().finish() closes that
                                    // activity instead.
                                    if(isFromTab) {
                                        page.finish();
                                    }else {
                                        page.getActivity().finish();
                                    }
                                    LogUtils.d(TAG, response.toString());
                                    break;
                                case 1:
                                    pm.clearUserInfo();
                                    ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "参数错误");
                                    break;
                                case 2:
                                    pm.clearUserInfo();
                                    ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    pm.clearUserInfo();
                                    // Here code 3 shows the same text as code 7, while the
                                    // RegisterPage overload shows different text for code 3.
                                    ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "验证码错误");
                                    break;
                                case 4:
                                    pm.clearUserInfo();
                                    ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "密码错误");
                                    break;
                                case 6:
                                    pm.clearUserInfo();
                                    ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "验证错误");
                                    break;
                                case 7:
                                    pm.clearUserInfo();
                                    ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING + "验证码错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, LoginResultInfo errorResponse) {
                        pm.clearUserInfo();
                        ToastUtil.longTimeTextToast(REQUEST_LOGIN_RESPONSE_STRING+"服务器出错了");
                    }

                    @Override
                    protected LoginResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestLogin " + rawJsonData);
                        // The raw body is written a second time with android.util.Log under the
                        // tag "xx", next to the LogUtils line.
                        Log.d("xx",rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                LoginResultInfo.class) : null;
                    }
                });
    }


    /**
     * 注册接口-------------------------------------------------------------------------------
     */
    public void requestRegister(final String mobilephone, final String pwd, String code, final RegisterPage page) {
        // Registers with phone, password and verification code. On code 1 it goes straight into
        // the RegisterPage login overload with the same phone and the password as that method's
        // second argument, so a successful registration ends in goHome or in that method's error
        // toasts. Codes 4 and 5 toast; other codes are ignored.
        HttpInterfaces.requestRegister(new RegisterParameters(mobilephone, pwd, code)
                , new BaseJsonHttpResponseHandler<RegisterResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RegisterResultInfo response) {
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    // Runs inside this callback, so the login request is issued
                                    // only after the registration reply has been handled.
                                    requestLogin(mobilephone, pwd, page);
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_REGISTER_RESPONSE_STRING+"验证码错误");
                                    break;
                                case 5:
                                    ToastUtil.longTimeTextToast(REQUEST_REGISTER_RESPONSE_STRING+"手机号码已被注册");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RegisterResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_REGISTER_RESPONSE_STRING+"服务器出错了");
                    }

                    @Override
                    protected RegisterResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestRegister " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                RegisterResultInfo.class) : null;
                    }
                });
    }

    /**
     * 发送验证码接口-------------------------------------------------------------------------------
     */
    public void requestSendFindPasswordVerificationCode(String mobilephone) {
        // Asks the server to send a find-password code to the phone. The reply only produces
        // toasts; nothing is stored and no page is closed. Code 4 shows its text without the
        // send-code prefix.
        HttpInterfaces.requestSendFindPasswordVerificationCode(new SendFindPasswordVerificationCodeParameters(mobilephone)
                , new BaseJsonHttpResponseHandler<SendFindPasswordVerificationCodeResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SendFindPasswordVerificationCodeResultInfo response) {
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"参数错误");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast("用户不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"验证错误");
                                    break;
                                case 7:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"发送验证码过于频繁");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SendFindPasswordVerificationCodeResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"服务器出错了");
                    }

                    @Override
                    protected SendFindPasswordVerificationCodeResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, "requestSendFindPasswordVerificationCode" + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                SendFindPasswordVerificationCodeResultInfo.class) : null;
                    }
                });
    }

    /**
     * 发送验证码接口-------------------------------------------------------------------------------
     */
    public void requestSendRegisterVerificationCode(String mobilephone) {
        // Asks for a registration code for the phone. The reply is switched on getErrno rather
        // than getReturnValue, and every branch only toasts.
        HttpInterfaces.requestSendRegisterVerificationCode(new SendRegisterVerificationCodeParameters(mobilephone)
                , new BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SendRegisterVerificationCodeResultInfo response) {
                        if(response != null){
                            switch (response.getErrno()){
                                case 1:
                                    LogUtils.d(TAG, response.toString());
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"用户已注册");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"验证错误");
                                    break;
                                case 7:
                                    ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"验证码发送频繁");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SendRegisterVerificationCodeResultInfo errorResponse) {
                        // A failed send also clears the stored user info, which the find-password
                        // variant does not do.
                        pm.clearUserInfo();
                        ToastUtil.longTimeTextToast(REQUEST_SENDCODE_RESPONSE_STRING+"服务器错误");
                    }

                    @Override
                    protected SendRegisterVerificationCodeResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestSendRegisterVerificationCode " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                SendRegisterVerificationCodeResultInfo.class) : null;
                    }
                });
    }
    /**
     * 找回密码接口-------------------------------------------------------------------------------
     */
    public void requestFindPassword(String mobile, String pwd, String code, final ForgetPwdNewPwdPage page) {
        // Resets the password with phone, new password and code. On code 1 it marks the hosting
        // activity's result as RESULT_OK, finishes it and toasts success. Other listed codes
        // toast, and code 4 shows its text without the prefix.
        HttpInterfaces.requestFindPassword(new FindPasswordParameters(mobile, pwd, code)
                , new BaseJsonHttpResponseHandler<FindPasswordResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FindPasswordResultInfo response) {
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    // setResult has to come before finish so the calling activity
                                    // receives RESULT_OK in onActivityResult; set after finish,
                                    // the result would not reach the caller.
                                    page.getActivity().setResult(Activity.RESULT_OK);
                                    page.getActivity().finish();
                                    LogUtils.d(TAG, response.toString());
                                    ToastUtil.longTimeTextToast(REQUEST_FINDPWD_RESPONSE_STRING+"成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_FINDPWD_RESPONSE_STRING+"参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_FINDPWD_RESPONSE_STRING+"服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast("验证码错误");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_FINDPWD_RESPONSE_STRING+"验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FindPasswordResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_FINDPWD_RESPONSE_STRING+"服务器错误");
                    }

                    @Override
                    protected FindPasswordResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestFindPassword " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                FindPasswordResultInfo.class) : null;
                    }
                });
    }

    /*-------------------修改密码接口------------------------------------*/
    public void requestModifyPassword(String oldPwd, String newPwd, final ModifyUserPasswordPage page) {
        // Sends the current user ID with the old and new passwords, and parses the reply as
        // ModifyNameResultInfo. On code 1 it closes the page and toasts success; nothing in
        // preferences is changed.
        HttpInterfaces.requestModifyPassword(new ModifyPasswordParameters(pm.getUserID(), oldPwd, newPwd)
                , new BaseJsonHttpResponseHandler<ModifyNameResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ModifyNameResultInfo response) {
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    page.finish();
                                    LogUtils.d(TAG, response.toString());
                                    ToastUtil.longTimeTextToast(REQUEST_MODITY_PWD_RESPONSE_STRING+"成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_MODITY_PWD_RESPONSE_STRING+"参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_MODITY_PWD_RESPONSE_STRING+"服务器异常");
                                    break;
                                case 4:
                                    // Code 4 shows its text without the modify-password prefix,
                                    // unlike the other cases here.
                                    ToastUtil.longTimeTextToast("当前密码输入不正确");
                                    break;
                                case 5:
                                    ToastUtil.longTimeTextToast(REQUEST_MODITY_PWD_RESPONSE_STRING+"用户不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_MODITY_PWD_RESPONSE_STRING+"验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ModifyNameResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_MODITY_PWD_RESPONSE_STRING+"服务器错误");
                    }

                    @Override
                    protected ModifyNameResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestModifyPassword " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                ModifyNameResultInfo.class) : null;
                    }
                });
    }

    /*-------------------修改昵称接口-------------------------------------------------------------------------------*/
    public void requestModifyName(String name, final ModifyUserNamePage page) {
        // Sends the current user ID and new name. On code 1 it closes the page and toasts success;
        // the user info cached in preferences is not updated here, so it keeps the old name until
        // a requestUserInfo call refreshes it.
        HttpInterfaces.requestModifyName(new ModifyNameParameters(pm.getUserID(), name),new BaseJsonHttpResponseHandler<ModifyNameResultInfo>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ModifyNameResultInfo response) {
                if(response != null){
                    switch (response.getReturnValue()){
                        case 1:
                            page.finish();
                            LogUtils.d(TAG, response.toString());
                            ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"成功");
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"密码不正确");
                            break;
                        case 5:
                            ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"\u2f64户不存在");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"验证错误");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ModifyNameResultInfo errorResponse) {
                ToastUtil.longTimeTextToast(REQUEST_MODITY_NAME_RESPONSE_STRING+"服务器错误");
            }

            @Override
            protected ModifyNameResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestModifyName " + rawJsonData);
                return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                        ModifyNameResultInfo.class) : null;
            }
        });
    }

    /*---------获取我的食谱列表-------------------------------------------------------------------------------*/
    public void requestGetMyRecipeList(final LoadMoreStaggeredGridView mStaggeredGridView
            , final PullRefreshLayout refreshLayout, final View emptyView, boolean pageRefresh){
        // Loads one 20-row page of the user's recipes into the staggered grid. The adapter is
        // attached on first use, a refresh empties it and resets paging, the last-page flag blocks
        // further loads, and the request serial throws away replies that a newer request has
        // overtaken.
        if (mStaggeredGridView.getAdapter() == null) {
            mStaggeredGridView.setAdapter(mMyRecipeAdapter);
        }
        // Example: after pages 1 and 2 have loaded, pageIndex is 3; a pull-to-refresh clears the
        // grid and sets pageIndex back to 1 and isLast to 0, so this same call fetches page 1
        // again.
        if (pageRefresh) {
            mMyRecipeAdapter.getData().clear();
            mMyRecipeAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }
        // When the last page is already loaded, this only ends the load-more state and returns,
        // with no request and no change to the serial.
        if (isLast == 1) {
            mStaggeredGridView.loadComplete();
            return;
        }
        // Pre-increment means the captured serial equals requestSerial right after the call.
        // Example: load-more sends serial 5, then a refresh sends serial 6; when reply 5 arrives,
        // 5 != 6 and it is dropped.
        final int serial = ++requestSerial;
        // The page size of 20 is fixed here; paging relies on the server's last-page flag, not on
        // counting returned rows.
        HttpInterfaces.requestGetMyRecipeList(new GetMyRecipeListParameters(pm.getUserID(), pageIndex, 20)
                , new BaseJsonHttpResponseHandler<GetMyRecipeListResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetMyRecipeListResultInfo response) {
                        // A stale reply neither appends rows nor advances pageIndex, so a refresh
                        // made mid-load is not mixed with rows from the older request.
                        if (serial != requestSerial) {
                            return;
                        }
                        if(response != null){
                            switch (response.getReturnValue()){
                                case 1:
                                    LogUtils.d(TAG, response.toString());
                                    // Rows are appended, not replaced, and pageIndex advances only
                                    // on code 1; an error code leaves pageIndex as it was, so the
                                    // next load-more asks for the same page again.
                                    mMyRecipeAdapter.getData().addAll(response.getRecipes());
                                    mMyRecipeAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                    // The flag comes from the server reply; once it is 1, the gate
                                    // above stops further requests until the next refresh.
                                    isLast = response.getIsLastPage();
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING+"参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING+"服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING+"\u2f64户不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING+"验证错误");
                                    break;
                            }
                            // Checked through the adapter's own isEmpty rather than its data list,
                            // after every code, so an error on the first page leaves the empty
                            // view visible.
                            if(mMyRecipeAdapter != null && !mMyRecipeAdapter.isEmpty()) {
                                emptyView.setVisibility(View.GONE);
                            }else{
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure and has no serial check, so even
                        // a stale reply stops the pull-to-refresh spinner and ends the grid's
                        // load-more state.
                        super.onFinish();
                        refreshLayout.setRefreshing(false);
                        mStaggeredGridView.loadComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetMyRecipeListResultInfo errorResponse) {
                        if (serial != requestSerial) {
                            return;
                        }
                        // Only a failure of the latest request gets here; it wipes the grid and
                        // resets paging, so the next call starts again from page 1 whether or not
                        // it is a refresh.
                        mMyRecipeAdapter.getData().clear();
                        mMyRecipeAdapter.notifyDataSetChanged();
                        pageIndex = 1;
                        isLast = 0;
                        ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING+"数据异常");
                    }

                    @Override
                    protected GetMyRecipeListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " refreshGridViewData " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                GetMyRecipeListResultInfo.class) : null;
                    }
                });
    }
    /*---------获取订单列表-------------------------------------------------------------------------------*/
    public void requestGetOrderList(final LoadMoreListView mView
            , final PullRefreshLayout refreshLayout, final View emptyView,int status, boolean pageRefresh){
        // Same paging scheme as the recipe list, using the order counters and order adapter and
        // passing status through as a request field. Success is errno 0, and the last-page flag is
        // worked out from the reply's page numbers instead of being read directly.
        if (mView.getAdapter() == null) {
            mView.setAdapter(mMyOrderAdapter);
        }
        if (pageRefresh) {
            mMyOrderAdapter.getData().clear();
            mMyOrderAdapter.notifyDataSetChanged();
            pageOrderIndex = 1;
            isOrderLast= 0;
        }
        // When the last order page is already loaded, this only ends the list's load-more state
        // and returns without a request.
        if (isOrderLast == 1) {
            mView.loadComplete();
            return;
        }
        // Uses its own serial, so an order request never makes a recipe reply stale, or the other
        // way round.
        final int serial = ++orderRequestSerial;
        HttpInterfaces.requestGetOrderList(new GetOrderListParameters(pm.getUserID(),status, pageOrderIndex, 20)
                , new BaseJsonHttpResponseHandler<GetOrderListResultInfo>(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetOrderListResultInfo response) {
                        if (serial != orderRequestSerial) {
                            return;
                        }
                        if(response != null){
                            switch (response.getErrno()){
                                case 0:
                                    LogUtils.d(TAG, response.toString());
                                    mMyOrderAdapter.getData().addAll(response.getData().getOrders());
                                    mMyOrderAdapter.notifyDataSetChanged();
                                    pageOrderIndex++;
                                    // Worked out on the client: with currentPage 2 and totalPages
                                    // 3 the flag is 0 and loading goes on; with 3 of 3 it becomes
                                    // 1; with totalPages 0 and currentPage 1 it is also 1, since 1
                                    // < 0 is false.
                                    isOrderLast = response.getData().getCurrentPage()<response.getData().getTotalPages()?0:1;
                                    break;
                                case 1:
                                    // The order error toasts use the recipe-list prefix, and codes
                                    // 2 and 3 show the same text.
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING + "参数异常");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING + "验证错误");
                                    break;
                            }
                            // As in the recipe list, the empty view follows the adapter's isEmpty
                            // after every code, so an error on the first page leaves it visible.
                            if(mMyOrderAdapter != null && !mMyOrderAdapter.isEmpty()) {
                                emptyView.setVisibility(View.GONE);
                            }else{
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs for every reply, stale ones included, so the spinner and load-more
                        // state are reset even when the reply itself was ignored.
                        refreshLayout.setRefreshing(false);
                        mView.loadComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetOrderListResultInfo errorResponse) {
                        if (serial != orderRequestSerial) {
                            return;
                        }
                        // A failure of the latest order request clears the list and resets the
                        // order paging to page 1, matching the recipe failure path.
                        mMyOrderAdapter.getData().clear();
                        mMyOrderAdapter.notifyDataSetChanged();
                        pageOrderIndex = 1;
                        isOrderLast = 0;
                        ToastUtil.longTimeTextToast(REQUEST_GETMYRECIPES_RESPONSE_STRING+"服务器连接出错了");
                    }

                    @Override
                    protected GetOrderListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestGetOrderList " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                GetOrderListResultInfo.class) : null;
                    }
                });
    }
    /**
     * Builds a TransitionFragmentEvent, sets its type to 32 and posts it on the default EventBus,
     * which delivers it to the registered subscribers. It is called only from the share click
     * handler, after the share user JSON has been stored.
     */
    private void goShareInfo() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(32);
        eventBus.post(transitionFragmentEvent);
    }
}
