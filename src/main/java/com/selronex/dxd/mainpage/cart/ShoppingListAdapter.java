/*
 * Shows the user's shopping cart in a RecyclerView, lets rows be selected, edited in quantity or
 * deleted, and keeps the total of the selected rows in an external price label. Each row's
 * selection lives in its CommodityEntity's chosen flag. Every bind rewrites the selected-id list
 * mFinalData and the selected-entity list mFinalEntity from that flag, then sums tPrice again over
 * mFinalEntity. Quantity changes and deletions go to the server through HttpInterfaces, and a
 * successful reply calls requestGetCartList. That call replaces mData, carries the selection over
 * by commodity id and rebinds through notifyDataSetChanged. setPriceView must be called before any
 * row is bound.
 */
package com.selronex.dxd.mainpage.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.NumberChooseWidget;
import com.selronex.dxd.common.view.RectImageView;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.DeleteCartCommodityParameters;
import com.selronex.dxd.util.http.requestobj.GetCartListParameters;
import com.selronex.dxd.util.http.requestobj.ModifyCartCommodityParameters;
import com.selronex.dxd.util.http.resultobj.CommodityEntity;
import com.selronex.dxd.util.http.resultobj.DeleteReceiveShoppingResultInfo;
import com.selronex.dxd.util.http.resultobj.GetCartListResultInfo;
import com.selronex.dxd.util.http.resultobj.ModifyCartCommodityResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ViewHolder> {
    private static final String TAG = "ShoppingListAdapter";
    private Context mContext;
    /**
     * Rows currently shown, in display order; requestGetCartList replaces the whole list and
     * getData exposes it.
     */
    private ArrayList<CommodityEntity> mData;
    /**
     * Commodity ids of the selected rows, kept free of duplicates by the contains checks in bind.
     * It is what survives a reload, since requestGetCartList re-marks the new entities whose ids
     * appear here.
     */
    private ArrayList<Integer> mFinalData;
    /**
     * Selected entities whose getCommodityTotal values are summed into tPrice; it is rebuilt from
     * mFinalData on each successful reload.
     */
    private ArrayList<CommodityEntity> mFinalEntity;
    private DisplayImageOptions options;
    /**
     * Label that shows the selected total; it is written on every bind, so it must already be set
     * through setPriceView.
     */
    private TextView totalPrice;
    /**
     * Shown when a successful cart reply leaves mData empty, hidden otherwise.
     */
    private View emptyView;
    private CheckOnClickListener listener;

    /**
     * Callback for selection changes; onBindViewHolder calls it at the end of every bind when one
     * is set.
     */
    public interface CheckOnClickListener {
        void onItemClick(ArrayList<Integer> finalData, ArrayList<CommodityEntity> finalEntity);
    }

    public void setListener(CheckOnClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<CommodityEntity> getmFinalEntity() {
        return mFinalEntity;
    }

    public void setmFinalEntity(ArrayList<CommodityEntity> mFinalEntity) {
        this.mFinalEntity = mFinalEntity;
    }

    /**
     * Starts with empty lists, so getData and getFinalList never return null; the price label is
     * not set here and still needs setPriceView.
     */
    public ShoppingListAdapter(Context context, View emptyView) {
        mContext = context;
        mData = new ArrayList<>();
        mFinalData = new ArrayList<>();
        mFinalEntity = new ArrayList<>();
        options = CommonMethod.getDefualtImageOptions();
        this.emptyView = emptyView;
    }

    /**
     * Holder for one row. view keeps the whole item so its click listener can be switched between
     * toggling selection and opening the commodity.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.shoppingcart_list_item_checkimage)//购物车_列表_选择
        ImageView checkImage;
        @Bind(R.id.shoppingcart_list_item_image)//购物车_列表_图片
        RectImageView shoppingImage;
        @Bind(R.id.shoppingcart_list_item_title)//购物车_列表_标题
        TextView shoppingTitle;
        @Bind(R.id.shoppingcart_list_item_price)//购物车_列表_价格
        TextView shoppingPrice;
        @Bind(R.id.shoppingcart_list_item_editor)//购物车_列表_编辑
        TextView editor;
        @Bind(R.id.shoppingcart_list_item_number)//购物车_列表_数量
        NumberChooseWidget shoppingNumber;
        @Bind(R.id.shoppingcart_list_item_info)//购物车_列表_商品
        RelativeLayout infoRL;
        @Bind(R.id.shoppingcart_list_item_editormode)//购物车_列表_编辑模式
        RelativeLayout editormodeRL;
        @Bind(R.id.shoppingcart_list_item_sure)//购物车_列表_确定
        TextView sure;
        @Bind(R.id.shoppingcart_list_item_del)//购物车_列表_删除
        TextView del;
        @Bind(R.id.shoppingcart_list_item_shownumber)//购物车_列表_展示数量
        TextView showNumber;
        @Bind(R.id.shoppingcart_list_item_type)
        ImageView itemType;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; onBindViewHolder relies on them being set.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null parent attaches nothing and gives the item root no layout params
        // from the RecyclerView at this point.
        View v = View.inflate(mContext, R.layout.shoppinglistitem, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Sum of getCommodityTotal over mFinalEntity, in the unit CommonMethod.showPrice takes. It is
     * reset to zero at the start of every bind and after each toggle, then computed again in full.
     */
    private int tPrice;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Starting from zero keeps repeated binds from adding the same totals twice, because the
        // loop below sums the whole selection again.
        tPrice = 0;
        final CommodityEntity temp = mData.get(position);
        if (temp.getType() == Config.RECIPE_TYPE) {
            //菜谱
            holder.itemType.setImageResource(R.drawable.recipe_cart_icon);
        } else {
            //半成品
            holder.itemType.setImageResource(R.drawable.semi_recipe_cart_icon);
        }
        holder.shoppingTitle.setText(temp.getCommodityName());
        // Edit mode swaps the info area for the quantity editor and removes the row click, so
        // tapping the row while editing neither toggles selection nor navigates.
        holder.editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.infoRL.setVisibility(View.GONE);
                holder.editormodeRL.setVisibility(View.VISIBLE);
                holder.view.setOnClickListener(null);
            }
        });
        holder.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server is asked only when the chosen count differs from the stored one. For
                // example, stored 2 with the widget at 3 sends a modify request for 3, while
                // confirming 2 just leaves edit mode.
                if (holder.shoppingNumber.getCurrentCount() != temp.getCommodityCount()) {
                    requestModifyCartCommodity(holder, temp);
                }
                holder.infoRL.setVisibility(View.VISIBLE);
                holder.editormodeRL.setVisibility(View.GONE);
                // After confirming, a row tap stores this commodity id and opens the commodity
                // page; the next bind of this holder puts the selection toggle back.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceManager.getInstance().setCurrentCommodityId(temp.getCommodityId());
                        goCommodity();
                    }
                });
            }
        });
        holder.shoppingPrice.setText(CommonMethod.showPrice(temp.getCommodityPrice()));
        holder.showNumber.setText("x" + temp.getCommodityCount());
        holder.shoppingNumber.setCurrentCount(temp.getCommodityCount());
        // Brings the selection lists in line with the entity's flag; the contains checks keep a
        // row that is bound several times from being listed more than once.
        if (temp.isChoosed()) {
            holder.checkImage.setImageResource(R.drawable.xsmm_icon_checked);
            if (!mFinalData.contains(temp.getCommodityId())) {
                mFinalData.add(temp.getCommodityId());
            }
            if (!mFinalEntity.contains(temp)) {
                mFinalEntity.add(temp);
            }
        } else {
            holder.checkImage.setImageResource(R.drawable.xsmm_icon_normal);
            if (mFinalData.contains(temp.getCommodityId())) {
                // The cast makes remove take the id as an element to match instead of as an index
                // into the list.
                mFinalData.remove((Integer) temp.getCommodityId());
            }
            if (mFinalEntity.contains(temp)) {
                mFinalEntity.remove(temp);
            }
        }
        // The click only flips the flag. notifyDataSetChanged then rebinds the rows, and
        // onBindViewHolder updates the lists and the total.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (temp.isChoosed()) {
                    temp.setIsChoosed(false);
                } else {
                    temp.setIsChoosed(true);
                }
                tPrice = 0;
                notifyDataSetChanged();
            }
        });
        // Same toggle for a tap anywhere on the row; it replaces any navigation listener left by
        // the confirm button.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (temp.isChoosed()) {
                    temp.setIsChoosed(false);
                } else {
                    temp.setIsChoosed(true);
                }
                tPrice = 0;
                notifyDataSetChanged();
            }
        });

        // Example: with two selected entities whose totals are 1200 and 350, tPrice ends at 1550
        // and the label shows showPrice(1550).
        for (CommodityEntity entity : mFinalEntity) {
            tPrice += entity.getCommodityTotal();
        }
        totalPrice.setText(CommonMethod.showPrice(tPrice));
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first; see requestDeleteCartCommodity.
                requestDeleteCartCommodity(temp);
            }
        });
        ImageLoader.getInstance().displayImage(temp.getCommodityImage(), holder.shoppingImage, options);
        if (listener != null) {
            // Passes the selected-id list together with the full row list mData.
            listener.onItemClick(mFinalData, mData);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes when rows before it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Also resets the label to showPrice(0) until the first bind works out the real total.
     */
    public void setPriceView(TextView totalPrice) {
        this.totalPrice = totalPrice;
        totalPrice.setText(CommonMethod.showPrice(0));
    }

    public ArrayList<CommodityEntity> getData() {
        return mData;
    }

    /**
     * Returns the live list, so callers see later changes and their own changes reach the adapter.
     */
    public ArrayList<Integer> getFinalList() {
        return mFinalData;
    }

    /**
     * Prefix for toast text about failed quantity changes.
     */
    private static final String MODIFYCART_RESPONSE_STRING = "修改购物车商品-";
    // 编辑购物车商品信息

    public void requestModifyCartCommodity(final ViewHolder holder, final CommodityEntity ce) {
        // Sends the user id, the commodity id and the widget's current count. Commodities of type
        // 1 send an empty store number and all others send the stored one. On errno 0 the whole
        // cart is reloaded instead of patched locally, so the row's count and price come from the
        // server.
        HttpInterfaces.requestModifyCartCommodity(new ModifyCartCommodityParameters(PreferenceManager
                .getInstance().getUserID(), ce.getCommodityId(), holder.shoppingNumber.getCurrentCount(), ce.getType() == 1 ? "" : PreferenceManager.getInstance().getStoreNo()), new
                BaseJsonHttpResponseHandler<ModifyCartCommodityResultInfo>() {

                    @Override
                    public void onSuccess(int i, Header[] headers, String s, ModifyCartCommodityResultInfo modifyCartCommodityResultInfo) {
                        if (modifyCartCommodityResultInfo != null) {
                            // Errno 7 shows the server's own message and the other listed codes
                            // show fixed text. Codes not listed, such as 5, are ignored.
                            switch (modifyCartCommodityResultInfo.getErrno()) {
                                case 0:
                                    requestGetCartList();
                                    break;
                                case 1:
                                    ToastUtil.longTimeTextToast(MODIFYCART_RESPONSE_STRING + "参数异常");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast(MODIFYCART_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast(MODIFYCART_RESPONSE_STRING + "⽤户不存在");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast(MODIFYCART_RESPONSE_STRING + "套餐不存在");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(MODIFYCART_RESPONSE_STRING + "验证错误");
                                    break;
                                case 7:
                                    ToastUtil.longTimeTextToast(modifyCartCommodityResultInfo.getErrmsg());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, String s, ModifyCartCommodityResultInfo modifyCartCommodityResultInfo) {
                        ToastUtil.longTimeTextToast(MODIFYCART_RESPONSE_STRING + "服务器错误");
                    }

                    @Override
                    protected ModifyCartCommodityResultInfo parseResponse(String s, boolean b) throws Throwable {
                        LogUtils.d(TAG, " requestModifyCartCommodity " + s);
                        ModifyCartCommodityResultInfo addOrderResultInfo = null;
                        if (!b) {
                            addOrderResultInfo = JsonUtil.jsonToBean(s, ModifyCartCommodityResultInfo.class);
                        }
                        return addOrderResultInfo;
                    }
                });
    }

    /**
     * Prefix for toast text about failed deletions.
     */
    private static final String DELETE_RESPONSE_STRING = "删除购物车商品-";

    /**
     * Opens a two-button dialog, and only the positive button sends the delete request. The dialog
     * closes as soon as the request is issued, without waiting for the reply.
     */
    public void requestDeleteCartCommodity(final CommodityEntity ce) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, false);
        builder.setTitle("确认删除?");
        builder.setMessage("确定要删除这个商品吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                HttpInterfaces.requestDeleteCartCommodity(new DeleteCartCommodityParameters(PreferenceManager
                                .getInstance().getUserID(), ce.getCommodityId(),
                                ce.getType() == 1 ? "" : PreferenceManager.getInstance().getStoreNo()
                        ),
                        new BaseJsonHttpResponseHandler<DeleteReceiveShoppingResultInfo>() {

                            @Override
                            public void onSuccess(int i, Header[] headers, String s,
                                                  DeleteReceiveShoppingResultInfo deleteReceiveShoppingResultInfo) {
                                if (deleteReceiveShoppingResultInfo != null) {
                                    switch (deleteReceiveShoppingResultInfo.getErrno()) {
                                        case 0:
                                            // On success a selected row leaves both selection
                                            // lists and its total is subtracted at once. For
                                            // example, tPrice 1550 minus 350 gives 1200, so the
                                            // label is right before the reload finishes.
                                            if (mFinalData.contains(ce.getCommodityId())) {
                                                mFinalData.remove((Integer) ce.getCommodityId());
                                                tPrice = tPrice - ce.getCommodityTotal();
                                                totalPrice.setText(CommonMethod.showPrice(tPrice));
                                            }
                                            if (mFinalEntity.contains(ce)) {
                                                mFinalEntity.remove(ce);
                                            }
                                            // The reload refreshes mData; the remaining selection
                                            // is carried over through mFinalData.
                                            requestGetCartList();
                                            break;
                                        case 1:
                                            ToastUtil.longTimeTextToast(DELETE_RESPONSE_STRING + "参数异常");
                                            break;
                                        case 2:
                                            ToastUtil.longTimeTextToast(DELETE_RESPONSE_STRING + "服务器异常");
                                            break;
                                        case 3:
                                            ToastUtil.longTimeTextToast(DELETE_RESPONSE_STRING + "服务器异常");
                                            break;
                                        case 6:
                                            ToastUtil.longTimeTextToast(DELETE_RESPONSE_STRING + "验证错误");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, Throwable throwable, String s,
                                                  DeleteReceiveShoppingResultInfo deleteReceiveShoppingResultInfo) {
                                ToastUtil.longTimeTextToast(DELETE_RESPONSE_STRING + "数据异常");
                            }

                            @Override
                            protected DeleteReceiveShoppingResultInfo parseResponse(String s, boolean b) throws Throwable {
                                LogUtils.d(TAG, " requestModifyCartCommodity " + s);
                                DeleteReceiveShoppingResultInfo addOrderResultInfo = null;
                                if (!b) {
                                    addOrderResultInfo = JsonUtil.jsonToBean(s,
                                            DeleteReceiveShoppingResultInfo.class);
                                }
                                return addOrderResultInfo;
                            }
                        });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Prefix for toast text about failed cart loads.
     */
    private static final String GETSHOPPING_RESPONSE_STRING = "获取购物车-";

    /**
     * Loads the cart for the stored user id and store number; this is where mData is refilled from
     * the server.
     */
    public void requestGetCartList() {
        HttpInterfaces.requestGetCartList(new GetCartListParameters(PreferenceManager.getInstance().getUserID(), PreferenceManager.getInstance().getStoreNo()),
                new BaseJsonHttpResponseHandler<GetCartListResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetCartListResultInfo response) {
                        if (null != response) {
                            switch (response.getReturnValue()) {
                                case 0:
                                    LogUtils.d(TAG, response.toString());
                                    // Reloaded entities are new objects, so the selection is
                                    // rebuilt by id. Each returned commodity whose id is in
                                    // mFinalData is flagged chosen and added to mFinalEntity. With
                                    // no prior selection, mFinalEntity is left as it is.
                                    if (mFinalData.size() != 0) {
                                        mFinalEntity.clear();
                                        for (CommodityEntity ce : response.getData().getCommoditys()) {
                                            for (Integer id : mFinalData) {
                                                if (id.equals(ce.getCommodityId())) {
                                                    ce.setIsChoosed(true);
                                                    mFinalEntity.add(ce);
                                                }
                                            }
                                        }
                                    }
                                    // Cleared so that the binds started by notifyDataSetChanged
                                    // sum from zero.
                                    tPrice = 0;
                                    mData.clear();
                                    mData.addAll(response.getData().getCommoditys());
                                    notifyDataSetChanged();
                                    break;
                                // Codes 1 to 4 and 6 empty the list, with code 4 showing no toast;
                                // codes not listed leave mData unchanged.
                                case 1:
                                    mData.clear();
                                    notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast(GETSHOPPING_RESPONSE_STRING + "参数异常");
                                    break;
                                case 2:
                                    mData.clear();
                                    notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast(GETSHOPPING_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 3:
                                    mData.clear();
                                    notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast(GETSHOPPING_RESPONSE_STRING + "服务器异常");
                                    break;
                                case 4:
                                    mData.clear();
                                    notifyDataSetChanged();
                                    break;
                                case 6:
                                    mData.clear();
                                    notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast(GETSHOPPING_RESPONSE_STRING + "验证错误");
                                    break;
                                default:
                                    break;
                            }

                            // getData cannot be null here because mData is created in the
                            // constructor, so this is in effect an emptiness check.
                            if (getData() == null || getData().isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetCartListResultInfo errorResponse) {
                        // A failed request empties the visible cart and shows a toast; emptyView
                        // is not updated on this path.
                        mData.clear();
                        notifyDataSetChanged();
                        ToastUtil.longTimeTextToast(GETSHOPPING_RESPONSE_STRING + "数据异常");
                    }

                    @Override
                    protected GetCartListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestGetCartList " + rawJsonData);
                        GetCartListResultInfo getCartResultInfo = null;
                        if (!isFailure) {
                            getCartResultInfo = JsonUtil.jsonToBean(rawJsonData, GetCartListResultInfo.class);
                        }
                        return getCartResultInfo;
                    }
                }
        );
    }

    /**
     * Posts a TransitionFragmentEvent of type 11 on the default EventBus. Whichever subscriber
     * receives it handles the page change, using the commodity id stored in PreferenceManager just
     * before.
     */
    private void goCommodity() {
        EventBus mEventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(11);
        mEventBus.post(transitionFragmentEvent);
    }

    /**
     * Holds the value from the last bind or deletion adjustment.
     */
    public int gettPrice() {
        return tPrice;
    }

    /**
     * A value set here is overwritten by the next bind.
     */
    public void settPrice(int tPrice) {
        this.tPrice = tPrice;
    }
}
