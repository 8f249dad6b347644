/*
 * Shows the user's saved delivery addresses in a list and opens the add-address screen from a
 * button. onCreateView reads the store number, binds the views and sets up the title bar. Then
 * initContent creates the adapter and starts the first fetch. requestGetAddressList prepares the
 * RecyclerView on its first call, empties the adapter and asks the server for the addresses of the
 * current user and store. On success it marks the entry matching pm's current address as chosen
 * and shows or hides the empty label. Any activity result, including a return from the add-address
 * screen, triggers a fresh fetch.
 */
package com.selronex.dxd.address;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetReceiveAddressListParameters;
import com.selronex.dxd.util.http.resultobj.AddressEntity;
import com.selronex.dxd.util.http.resultobj.GetReceiveAddressListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class AddressManageChooseAddress extends BaseFragment {
    private static final String TAG = "AddressManageChooseAddress";
    private static final String REQUEST_GETADDRESSLIST_RESPONSE_STRING = "获取地址列表信息";
    @Bind(R.id.address_manage_choose_list_view)
    RecyclerView list;

    @Bind(R.id.empty)
    TextView empty;

    @Bind(R.id.address_manage_list_add_address)
    TextView addAddress;

    /**
     * Created in initContent before the first fetch; requestGetAddressList attaches it to the list
     * and clears its data on every call.
     */
    private AddressChooseListAdapter mAddressAdapter;
    /**
     * Comes from the hosting activity's intent and may be null. It is forwarded both to the
     * add-address screen and to the list request.
     */
    String storeNo;

    /**
     * Runs last in onCreateView because it uses the bound addAddress and list views; the adapter
     * must exist before requestGetAddressList attaches it.
     */
    @Override
    public void initContent() {
        mAddressAdapter = new AddressChooseListAdapter(mActivity);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAddNewAddress();
            }
        });

        requestGetAddressList(list);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initHandler() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_manage_choose_address, null);
        storeNo = getActivity().getIntent().getStringExtra("storeNo");
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initView(View view) {
        initCommonBar(view)
                .CommonBar_CT_LISRC("选择地址", R.drawable.back_icon,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        });
    }

    /**
     * Passes storeNo on so the add-address screen builds its entity for the same store; the return
     * is handled in onActivityResult.
     */
    private void goAddNewAddress() {
        Intent intent = new Intent(getActivity(), AddressManageAddAddressActivity.class);
        intent.putExtra("storeNo", storeNo);
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("-----", "---------");
        // Refetches whatever the request and result codes are, so even a cancelled add reloads the
        // list.
        requestGetAddressList(list);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The null-adapter check makes the layout manager, divider and adapter setup happen only on
     * the first call. Later calls just clear and reload. Clearing and notifying before the request
     * removes stale rows while it is in flight.
     */
    public void requestGetAddressList(RecyclerView mView) {

        if (mView.getAdapter() == null) {
            LinearLayoutManager mgr = new LinearLayoutManager(mActivity);
            mgr.setOrientation(LinearLayoutManager.VERTICAL);
            mView.setLayoutManager(mgr);
            // draws a divider line under each item
            mView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // One Paint is shared by every draw pass; its colour is set again on each pass.
                Paint paint = new Paint();

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    paint.setColor(Color.LTGRAY);
                    final int size = parent.getChildCount();
                    for (int i = 0; i < size; i++) {
                        final View child = parent.getChildAt(i);
                        c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                    }
                }
            });
            // Declares that adapter changes do not alter the RecyclerView's own size, so it can
            // skip relayout of itself.
            mView.setHasFixedSize(true);
            mView.setAdapter(mAddressAdapter);
        }
        mAddressAdapter.getData().clear();
        mAddressAdapter.notifyDataSetChanged();


        GetReceiveAddressListParameters muParameters;

        // Scoped to the logged-in user's id from pm and to storeNo, which may be null.
        muParameters = new GetReceiveAddressListParameters(pm.getUserID(), storeNo);

        HttpInterfaces.requestGetReceiveAddressList(muParameters,
                new BaseJsonHttpResponseHandler<GetReceiveAddressListResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          GetReceiveAddressListResultInfo response) {
                        // Skipped when parsing gave null or the fragment is detached, so no views
                        // or toasts are touched after the user has left.
                        if (response != null && getActivity() != null) {
                            // 0 means success. 1, 2, 3 and 6 show a toast, and 4, 5, 7, 8 and
                            // other values do nothing. Any non-zero value leaves the adapter empty
                            // from the clear before the request.
                            switch (response.getReturnValue()) {
                                case 0:
                                    LogUtils.d(TAG,
                                            response.toString());
                                    mAddressAdapter.getData().clear();
                                    // A null address list keeps the adapter empty, which shows the
                                    // empty label below.
                                    ArrayList<AddressEntity> tempList = response.getData().getAddresses();
                                    // pm's current address decides which row starts out marked;
                                    // when it is null no row is marked.
                                    AddressEntity address = pm.getCurrentNewAddress();
                                    if (tempList != null) {
                                        if (address != null) {
                                            // mark the first entry matching the current address as chosen
                                            Loop:
                                            for (AddressEntity tempEntity : tempList)
                                                if (tempEntity.getId() == address.getId()) {
                                                    tempEntity.setIsChoosed(true);
                                                    break Loop;
                                                }
                                        }

                                        mAddressAdapter.getData().addAll(tempList);
                                    }
                                    mAddressAdapter.notifyDataSetChanged();

                                    break;
                                case 1:
                                    ToastUtil.longTimeTextToast("获取地址列表信息参数错误");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast("获取地址列表信息服务器异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast("获取地址列表信息账号不存在");
                                    break;
                                case 4:
                                    break;
                                case 5:
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast("获取地址列表信息验证错误");
                                    break;
                                case 7:
                                    break;
                                case 8:
                                    break;
                                default:
                                    break;
                            }
                            // Runs for every return value. An error code after the pre-request
                            // clear therefore shows the empty label. The null checks cover a view
                            // already released by onDestroyView.
                            if (mAddressAdapter == null || mAddressAdapter.getData().isEmpty()) {
                                if (empty != null)
                                    empty.setVisibility(View.VISIBLE);
                            } else {
                                if (empty != null)
                                    empty.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, String rawJsonData,
                                          GetReceiveAddressListResultInfo errorResponse) {
                        // A transport or HTTP failure only logs and toasts: the list stays cleared
                        // and the empty label is left as it was.
                        LogUtils.e("raw", rawJsonData);
                        ToastUtil.longTimeTextToast("获取地址列表信息服务器出错了");
                    }

                    // Called before onSuccess or onFailure. On the failure path no JSON is parsed,
                    // so onFailure always gets a null errorResponse. A success body that parses to
                    // null makes onSuccess skip all its work.
                    @Override
                    protected GetReceiveAddressListResultInfo parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        Object obj;

                        LogUtils.d(TAG, " requestGetAddressList " + rawJsonData);
                        if (!isFailure) {
                            obj = JsonUtil.jsonToBean(rawJsonData,
                                    GetReceiveAddressListResultInfo.class);
                        } else {
                            obj = null;
                        }
                        return (GetReceiveAddressListResultInfo) obj;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls list, empty and addAddress, which is why the success callback checks empty before
        // using it.
        ButterKnife.unbind(this);
    }
}
