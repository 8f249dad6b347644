/*
 * Shows the order confirmation screen: it loads the items, totals, delivery fee and receiving
 * address, lets the user pick delivery date, time slot, remark, coupon and address, and then
 * submits the order. All of this state lives in one PayOrderBean. The bean is filled from a
 * settlement-cart request, from a single-item purchase request or from a JSON copy cached in
 * PreferenceManager, and drawView repaints every price and address widget from it.
 * PreferenceManager is also the exchange point with other screens: it supplies commodity ids,
 * commodity bean, coupon and new address, is re-read on every onResume, and receives the
 * serialized bean after loads and submits. Navigation happens by posting one reused
 * TransitionFragmentEvent on the default EventBus.
 */
package com.selronex.dxd.mainpage.cart;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selronex.dxd.CommonBarController;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.CommodityBean;
import com.selronex.dxd.bean.HbBean;
import com.selronex.dxd.bean.PayOrderBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.DrawableCenterTextView;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.IRule;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetReceiveAddressListParameters;
import com.selronex.dxd.util.http.requestobj.PurchaseParameters;
import com.selronex.dxd.util.http.requestobj.SettlementCartParameters;
import com.selronex.dxd.util.http.requestobj.SubmitOrderParameters;
import com.selronex.dxd.util.http.resultobj.AddressEntity;
import com.selronex.dxd.util.http.resultobj.CommodityEntity;
import com.selronex.dxd.util.http.resultobj.GetReceiveAddressListResultInfo;
import com.selronex.dxd.util.http.resultobj.PurchaseResultInfo;
import com.selronex.dxd.util.http.resultobj.SettlementCartResultInfo;
import com.selronex.dxd.util.http.resultobj.SubmitOrderResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.http.Header;

/**
 * onCreateView calls three of the IRule hooks, initView(View), initEvent and initContent, in that
 * order. The other hook overrides are empty.
 */
public class SettlementCartPage extends Fragment implements IRule {
    private static final String TAG = "SettlementCartPage";

    /**
     * Prefix for toasts raised by the settlement cart request; the suffix names the failure.
     */
    private static final String GETSETTLECART_RESPONSE_STRING = "结算购物车-";
    /**请求获取地址列表信息请求标签。*/
    private static final String REQUEST_GETADDRESSLIST_RESPONSE_STRING = "获取地址列表信息";

    /**
     * These fields are filled by SettlementCartPage$$ViewBinder during ButterKnife.bind and nulled
     * on unbind. They are therefore null before onCreateView and after onDestroyView, which is why
     * the network callbacks check getView() or the field itself before touching them.
     */
    @Bind(R.id.settlementcart_address_name) TextView addressName;
    @Bind(R.id.settlementcart_address_phone) TextView addressPhone;
    @Bind(R.id.settlementcart_address_address) TextView addressDetailAddress;
    @Bind(R.id.settlementcart_total_price) TextView totalPrice;
    @Bind(R.id.settlementcart_payorder) Button payOrderButton;
    @Bind(R.id.settlementcart_list) NoScrollListView list;
    @Bind(R.id.settlementcart_use_discount) LinearLayout discount;
    @Bind(R.id.settlementcart_total_discount) TextView showdiscount;
    @Bind(R.id.settlementcart_list_newaddress) DrawableCenterTextView newAddress;
    @Bind(R.id.settlementcart_list_chooseaddress) RelativeLayout chooseAddress;
    @Bind(R.id.settlementcart_address_rl1) RelativeLayout chooseAddressRl;
    @Bind(R.id.sendTimeLayout) View sendTimeLayout;
    @Bind(R.id.sendDateLayout) View sendDateLayout;
    @Bind(R.id.remarkLayout) View remarkLayout;
    @Bind(R.id.sendTime) TextView sendTime;
    @Bind(R.id.sendDate) TextView sendDate;
    @Bind(R.id.remark) TextView remark;
    @Bind(R.id.settlementcart_total_count) TextView total_count;
    @Bind(R.id.settlementcart_discount) TextView mdiscount;
    @Bind(R.id.settlementcart_distributionFee) TextView distributionFee;
    @Bind(R.id.settlementcart_freeDistributionFeeAmount) TextView freeDistributionFeeAmount;

    /**
     * One event object is reused for every navigation post. setType and setStoreNo overwrite its
     * contents, so a store number set by an earlier post remains on it when goCoupon posts.
     */
    protected EventBus eventBus = EventBus.getDefault();
    protected TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
    protected PreferenceManager pm = PreferenceManager.getInstance();

    /**
     * Delivery time picker; its items are replaced with a freshly built list each time the time
     * row is tapped.
     */
    OptionsPickerView<String> pvOptions;

    /**
     * Store number read from the hosting activity's intent extra "storeNo"; the address, cart,
     * submit and navigation calls all send it along.
     */
    private String storeNo;
    /**适配器控件。*/
    private SettlementListAdapter mAdapter;
    private String curentdata;
    /**
     * The single order model shared by the loading callbacks, the user's choices, onResume and
     * drawView. Its serialized JSON is what gets cached in preferences.
     */
    private PayOrderBean payOrderBean;
    private HbBean hbBean;
    private CommodityBean commodityBean;
    /**
     * Cart total minus delivery fee, floored at 0, and mirrored into preferences whenever the cart
     * loads.
     */
    private int orderPrice;
    /**
     * Receiving city. null means it is not known yet, and initContent requests the address list
     * only in that case. It is set from the first listed address or from a newly chosen address in
     * onResume.
     */
    String city;
    /**
     * Labels last handed to the time picker. The select listener indexes into this list, so it
     * must stay the same list that was passed to setPicker.
     */
    ArrayList<String> options;
    ArrayList<String> citys = new ArrayList<String>();

    /**
     * Whether the chosen delivery date is today. It starts true because the date row starts on
     * today, so the time picker offers the 90-minute default until another day is picked.
     */
    boolean isToday = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance rather than per view, so it outlives
        // view recreation. The list gets it attached on demand in the refresh methods and in
        // drawView.
        mAdapter = new SettlementListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settlementcart, null);
        // Binding has to come before initView, initEvent and initContent, because all three use
        // the bound fields.
        ButterKnife.bind(this, view);

        pvOptions = new OptionsPickerView<>(getActivity());
        // options1 is the index of the chosen row in the options list built by the time row's
        // click handler. The other two wheel indexes are unused because only one level is set.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String timeRange = options.get(options1);

                sendTime.setText(timeRange);
            }
        });

        // Read before initContent, because the requests started there include the store number.
        storeNo = getActivity().getIntent().getStringExtra("storeNo");
        initView(view);
        initEvent();
        initContent();

        return view;
    }

    /**
     * Chooses where the order data comes from. With no cached pay-order JSON, it sends a
     * settlement-cart request when commodity ids are stored and a purchase request when a
     * commodity bean is stored, then starts a fresh bean for their responses to fill. With cached
     * JSON, it restores the bean and draws it without any network call.
     */
    @Override
    public void initContent() {
        // The address list is fetched only while the city is unknown; its result is used only to
        // set city.
        if(city == null) requestGetReceiveAddressList();
        if ("".equals(pm.getCurrentPayOrderInfo())) {
            // Both sources can be stored at once. In that case both requests run, and whichever
            // response is handled last decides the bean's commodities, totals and address.
            if (!"".equals(pm.getCurrentCommodityIds()) && !"".equals(pm.getCurrentCommodityIds())) {
                curentdata = pm.getCurrentCommodityIds();
                refreshListDataWithCart();
            }

            if(!"".equals(pm.getCurrentCommodityBean())) {
                commodityBean = (CommodityBean)JsonUtil.jsonToBean(pm.getCurrentCommodityBean(), CommodityBean.class);
                refreshListDataWithCommodity(commodityBean);
            }

            // The response handlers write into whatever this field holds when they run, and
            // onResume writes into it right after the view is created. Both loading paths
            // therefore need it assigned here.
            payOrderBean = new PayOrderBean();
        } else {
            payOrderBean = (PayOrderBean)JsonUtil.jsonToBean(pm.getCurrentPayOrderInfo(), PayOrderBean.class);
            // If jsonToBean yields null, nothing is drawn and the field stays null.
            if (payOrderBean != null) {
                drawView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the view binder, so callbacks arriving later must not
        // assume the widgets exist.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the per-order inputs so the next settlement page starts without them. The cached
        // pay-order JSON is left in place, so a later instance that finds it takes the restore
        // branch of initContent.
        pm.setCurrentCommodityBean("");
        pm.setCurrentDiscount("");
        pm.setCurrentNewAddress(null);
        pm.setCurrentCommodityIds("");
    }

    @Override public void initView() {}

    /**
     * Looks up the shared title bar's widgets with findViewById rather than through binding, and
     * wraps them in a CommonBarController.
     */
    public CommonBarController initCommonBar(View view){

        ImageView leftImg = (ImageView) view.findViewById(R.id.app_left_img);
        TextView leftTxt = (TextView) view.findViewById(R.id.app_left_textview);
        TextView centerTxt = (TextView) view.findViewById(R.id.app_title_textview);
        ImageView rightImg = (ImageView) view.findViewById(R.id.app_right_img);
        TextView rightTxt = (TextView) view.findViewById(R.id.app_right_textview);
        LinearLayout leftLL = (LinearLayout) view.findViewById(R.id.app_left_ll);
        LinearLayout rightll = (LinearLayout) view.findViewById(R.id.app_right_ll);

        return new CommonBarController(leftImg, leftTxt,
                centerTxt, rightImg, rightTxt,leftLL,rightll);
    }

    @Override public void initView(View view) {
        CommonBarController commonBar =  initCommonBar(view);
        // Sets the title text and a back icon whose click finishes the hosting activity.
        commonBar.CommonBar_CT_LISRC("确认订单", R.drawable.back_icon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });

        sendTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built on every tap, so the offered slots follow the current clock
                // and the currently chosen date.
                options = new ArrayList<>();
                // Minutes since midnight. 600 is 10:00, the first slot offered for any day other
                // than today.
                int begin = 10 * 60;
                if(isToday) {
                    // Today's list always starts with the 90-minute default label, which the
                    // submit handler later turns into a concrete time range.
                    options.add(0, "默认90分钟内送达");
                    Calendar calendar = Calendar.getInstance();

                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // Rounds the current minute to a half hour: 1–14 goes down to :00, 15–44
                    // becomes :30, and 45 or more moves up to the next hour. An exact :00 is left
                    // as is.
                    if(minute > 0 && minute < 15) {
                        minute = 0;
                    } else if(minute >= 15 && minute < 45) {
                        minute = 30;
                    } else if(minute >= 45) {
                        minute = 0;
                        hour++;
                    }
                    // Earliest slot is the rounded time plus 90 minutes. For example, 14:20 rounds
                    // to 14:30 (870), plus 90 gives 960, which is 16:00; 14:50 rounds to 15:00 and
                    // gives 16:30.
                    begin = hour * 60 + minute + 90;
                }

                // Adds 30-minute slots whose end is no later than 22:00 (1320). Starting from 600
                // this gives 24 slots, 10:00 - 10:30 through 21:30 - 22:00. From 20:15 onward
                // today, begin reaches 1320, so no slot is added and only the default label
                // remains.
                for(int i = begin; i <= 22 * 60; i += 30) {
                    int end = i + 30;
                    if(end > 22 * 60) {
                        break;
                    }
                    // Hours are not zero-padded but minutes are, giving labels like 16:00 - 16:30.
                    // This text is sent as the expected time unchanged.
                    String timeString = (i / 60) + ":" +
                            (String.format("%02d", i % 60)) +
                            " - " + (end / 60) + ":" +
                            (String.format("%02d", end % 60));
                    options.add(timeString);
                }
                // Replacing the picker items on each open keeps the selected index aligned with
                // the options field.
                pvOptions.setPicker(options);

                pvOptions.setCyclic(false);

                pvOptions.show();
            }
        });
        sendDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured once per tap; the listener compares the picked date against this same
                // instant, and the allowed range is built from it.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, like the Calendar constructor and
                                // Calendar.MONTH, so neither the formatting nor the comparison
                                // below needs an offset.
                                Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                                Date dateOfGames = cal.getTime();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                sendDate.setText(df.format(dateOfGames));

                                // Picking today resets the time to the default label. Any other
                                // day resets it to 10:00 - 10:30, the first fixed slot, so a time
                                // chosen for one day never carries over to another.
                                if(monthOfYear == now.get(Calendar.MONTH) && year == now.get(Calendar.YEAR) && dayOfMonth == now.get(Calendar.DAY_OF_MONTH)) {
                                    sendTime.setText("默认90分钟内送达");
                                    isToday = true;
                                } else {
                                    sendTime.setText("10:00 - 10:30");
                                    isToday = false;
                                }
                            }
                        },
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                );
                // Selectable dates run from today through six days ahead, seven days in all.
                dpd.setMinDate(now);
                Calendar max = (Calendar)now.clone();
                max.add(Calendar.DATE, 6);
                dpd.setMaxDate(max);
                dpd.setAccentColor(Color.parseColor("#ffcc02"));
                dpd.show(getFragmentManager(), "DatePicker");
            }
        });

        remarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current remark so it can be edited. Request code 222 is the one
                // onActivityResult matches.
                Intent intent = new Intent(getActivity(), RemarkActivity.class);
                intent.putExtra("Remark", remark.getText().toString());
                startActivityForResult(intent, 222);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled result leaves the remark unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case 222:
                    String remarkText = data.getStringExtra("Remark");
                    remark.setText(remarkText);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void initDataSet() {}

    /**
     * Ends the analytics page under the same name onResume starts it with, so the two calls pair
     * up.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("确认订单");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Reapplies what other screens leave in preferences every time the page returns to the
     * foreground. A stored discount JSON sets the coupon id and amount on the bean, and an empty
     * one zeroes them. A stored new address replaces receiver, phone, address id, city and address
     * text. drawView runs after each change, so the totals always reflect the coupon.
     */
    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("确认订单");
        MobclickAgent.onResume(getActivity());

        if(!"".equals(pm.getCurrentDiscount()) ){
            hbBean = (HbBean)JsonUtil.jsonToBean(pm.getCurrentDiscount(), HbBean.class);
            showdiscount.setText(CommonMethod.showPrice(hbBean.getCount()));
            mdiscount.setText("-" + CommonMethod.showPrice(hbBean.getCount()));
            payOrderBean.setHbId(hbBean.getId());
            payOrderBean.setHbPrice(hbBean.getCount());
            drawView();
        }else {
            showdiscount.setText("");
            // With no coupon, both the id and the amount go to 0, so drawView's subtractions leave
            // the totals unchanged.
            mdiscount.setText("-￥0.00");
            payOrderBean.setHbId(0);
            payOrderBean.setHbPrice(0);
            drawView();
        }

        if (pm.getCurrentNewAddress() != null) {
            AddressEntity ae = pm.getCurrentNewAddress();
            payOrderBean.setReceiveName(ae.getName());
            payOrderBean.setReceiveAddressId(ae.getId());
            payOrderBean.setMobilePhone(ae.getMobilePhone());
            city = ae.getCity();

            // Address parts are joined with no separator, each passed through getHumanString
            // first.
            payOrderBean.setReceiveAddress(CommonTextUtils.getHumanString(ae.getProvince())
                    + CommonTextUtils.getHumanString(ae.getCity())
                    + CommonTextUtils.getHumanString(ae.getArea())
                    + CommonTextUtils.getHumanString(ae.getStreet())
                    + CommonTextUtils.getHumanString(ae.getAddress())
                    + CommonTextUtils.getHumanString(ae.getHouseNumber()));

            drawView();
        }
    }

    /**
     * Wires the submit button and the coupon row. The address rows get their listeners in drawView
     * instead, because which ones apply depends on the bean.
     */
    @Override public void initEvent() {
        payOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so repeated taps cannot send a second order while one is
                // pending. The button is re-enabled when validation fails below, and in both the
                // success and failure callbacks of submitOrder.
                payOrderButton.setClickable(false);
                Calendar min = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String expectDate = sendDate.getText().toString();
                // The literal label 默认当日 on the date row becomes today's date in yyyy-MM-dd, the
                // same format the date picker writes.
                if("默认当日".equals(expectDate)) {
                    expectDate = df.format(min.getTime());
               }
               payOrderBean.setExpectDate(expectDate);

                String expectTime = sendTime.getText().toString();
                // The default label becomes a range from now to now plus 90 minutes. At 14:20 that
                // is 14:20 - 15:50. At 23:00 the end reads 0:30, because only hour and minute are
                // taken from the advanced calendar.
                if("默认90分钟内送达".equals(expectTime)) {
                    int hourMin = min.get(Calendar.HOUR_OF_DAY);
                    int minuteMin = min.get(Calendar.MINUTE);
                    Calendar max = (Calendar)min.clone();
                    max.add(Calendar.MINUTE,90);
                    int hourMax = max.get(Calendar.HOUR_OF_DAY);
                    int minuteMax = max.get(Calendar.MINUTE);
                    expectTime = hourMin + ":" +
                            (String.format("%02d", minuteMin)) +
                            " - " + hourMax + ":" +
                            (String.format("%02d", minuteMax));
                }
               payOrderBean.setExpectTime(expectTime);

                payOrderBean.setRemark(remark.getText().toString());

                // An empty receiver name means no address has been set, so the order is blocked
                // and the button released.
                if (CommonTextUtils.isEmpty(payOrderBean.getReceiveName())) {
                    payOrderButton.setClickable(true);
                    ToastUtil.longTimeTextToast("请先新增收货地址");
                } else {
                    // The bean is cached after the request is sent. It now includes date, time and
                    // remark, so initContent can restore the whole order later.
                    submitOrder();
                    pm.setCurrentPayOrderInfo(JsonUtil.objectToJson(payOrderBean));
                }
            }
        });

        discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goCoupon();
            }
        });
    }

    /**
     * Sends the order with the address id, coupon id, store, stored commodity ids, and the chosen
     * date, time and remark. Errno 0 stores the returned order number and goes to payment. Errnos
     * 1 to 4, 6 and 7 show the server message in a dialog whose button closes the activity. Any
     * other errno only re-enables the button.
     */
    public void submitOrder() {
        HttpInterfaces.requestSubmitOrder(new SubmitOrderParameters(pm.getUserID(),
                payOrderBean.getReceiveAddressId(),payOrderBean.getHbId(),
                storeNo, pm.getCurrentCommodityIds(),
                payOrderBean.getExpectDate(),payOrderBean.getExpectTime(),
                payOrderBean.getRemark()),
                new BaseJsonHttpResponseHandler<SubmitOrderResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final SubmitOrderResultInfo response) {
                // The view may already be unbound when the response arrives, so the button is
                // null-checked before being re-enabled.
                if (payOrderButton != null) payOrderButton.setClickable(true);
                // getActivity() is null once the fragment is detached, and both the dialogs and
                // goPayOrder need it.
                if (response != null && getActivity() != null) {
                    switch (response.getErrno()) {
                        case 0:
                            pm.setCurrentOrderId(response.getData().getOrderNo());
                            goPayOrder();
                            break;
                        case 1:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getErrmsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                            break;
                        case 2:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getErrmsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                            break;
                        case 3:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getErrmsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                            break;
                        case 4:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getErrmsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                            break;
                        case 6:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getErrmsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                            break;
                        case 7:
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(response.getErrmsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String rawJsonData, final SubmitOrderResultInfo errorResponse) {
                if (payOrderButton != null) payOrderButton.setClickable(true);
                ToastUtil.longTimeTextToast("付款订单-服务器出错了");
            }

            // Only successful bodies are parsed. Failure bodies yield null, so onFailure shows a
            // fixed toast.
            @Override
            protected SubmitOrderResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestPayOrder " + rawJsonData);
                return !isFailure ? (SubmitOrderResultInfo)JsonUtil.jsonToBean(rawJsonData, SubmitOrderResultInfo.class) : null;
            }
        });
    }

    /**
     * Requests the user's receiving addresses for this store only to learn a city. Return value 0
     * takes the first address's city. Values 1, 2, 3 and 6 show a toast, and 4, 5 and any others
     * are ignored.
     */
    private void requestGetReceiveAddressList() {
        HttpInterfaces.requestGetReceiveAddressList(new GetReceiveAddressListParameters(pm.getUserID(), storeNo),
                new BaseJsonHttpResponseHandler<GetReceiveAddressListResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final GetReceiveAddressListResultInfo response) {
                        if(response != null ) {
                            switch (response.getReturnValue()) {
                                case 0:
                                    LogUtils.d(TAG, response.toString());
                                    // Only the first address's city is kept. A missing or empty
                                    // list leaves city null, so the next initContent asks again.
                                    if(response.getData().getAddresses() != null && response.getData().getAddresses().size() > 0) {
                                        city = response.getData().getAddresses().get(0).getCity();
                                    }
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
                                case 4:
                                    break;
                                case 5:
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "验证错误");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, final GetReceiveAddressListResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast(REQUEST_GETADDRESSLIST_RESPONSE_STRING + "服务器出错了");
                    }

                    @Override
                    protected GetReceiveAddressListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestGetAddressList " + rawJsonData);
                        return !isFailure ? (GetReceiveAddressListResultInfo)JsonUtil.jsonToBean(rawJsonData, GetReceiveAddressListResultInfo.class) : null;
                    }
                });
    }

    @Override public void initHandler() {}

    /**
     * Attaches the adapter if needed and empties the list while the request is in flight. It then
     * asks the server to settle the stored commodity ids for this store and fills the bean from
     * the reply.
     */
    public void refreshListDataWithCart() {

        if (list.getAdapter() == null) {
            list.setAdapter(mAdapter);
        }

        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        HttpInterfaces.requestSettlementCart(new SettlementCartParameters(pm.getUserID(),
                        storeNo, pm.getCurrentCommodityIds()),
                new BaseJsonHttpResponseHandler<SettlementCartResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final SettlementCartResultInfo response) {
                        if (response != null && getActivity() != null) {
                            switch (response.getErrno()) {
                                case 0:
                                    LogUtils.d(TAG, response.toString());
                                    // The cart reply carries its own receiving address, which
                                    // replaces any address already on the bean.
                                    payOrderBean.setTotalPrice(response.getData().getTotal());
                                    payOrderBean.setReceiveAddressId(response.getData().getAddressInfo().getId());
                                    payOrderBean.setReceiveName(response.getData().getAddressInfo().getName());
                                    payOrderBean.setMobilePhone(response.getData().getAddressInfo().getMobilePhone());
                                    String address = "";
                                    address = CommonTextUtils.getHumanString(response.getData().getAddressInfo().getProvince()) + CommonTextUtils.getHumanString(response.getData().getAddressInfo().getCity())
                                            + CommonTextUtils.getHumanString(response.getData().getAddressInfo().getArea()) + CommonTextUtils.getHumanString(response.getData().getAddressInfo().getStreet());
                                    if (CommonTextUtils.isEmpty(address)) {
                                        address = "";
                                    }
                                    payOrderBean.setReceiveAddress(address + response.getData().getAddressInfo().getAddress() + CommonTextUtils.getHumanString(response.getData().getAddressInfo().getHouseNumber()));
                                    payOrderBean.setCommoditys(response.getData().getCommoditys());
                                    payOrderBean.setDistributionFee(response.getData().getDistributionFee());
                                    payOrderBean.setFreeDistributionFeeAmount(response.getData().getFreeDistributionFeeAmount());
                                    // A total of 5000 with a fee of 500 gives an order price of
                                    // 4500. A fee at or above the total floors it at 0.
                                    orderPrice = response.getData().getTotal() - response.getData().getDistributionFee();
                                    if (orderPrice <= 0) orderPrice = 0;
                                    pm.setOrderPrice(orderPrice);
                                    pm.setCurrentPayOrderInfo(JsonUtil.objectToJson(payOrderBean));

                                    // The reply can arrive after the view is gone, in which case
                                    // drawing is skipped. The bean and the cached JSON are still
                                    // updated.
                                    if (getView() != null) drawView();

                                    break;
                                case 1:
                                    // For errnos 1 to 4, 6 and 7, the list is emptied and the
                                    // server's message shown; confirming closes the activity. Any
                                    // other errno changes nothing.
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(response.getErrmsg())
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                    break;
                                case 2:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(response.getErrmsg())
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                    break;
                                case 3:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(response.getErrmsg())
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                    break;
                                case 4:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(response.getErrmsg())
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                    break;
                                case 6:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(response.getErrmsg())
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                    break;
                                case 7:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(response.getErrmsg())
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          String rawJsonData, final SettlementCartResultInfo errorResponse) {
                        // On a network failure the list stays empty and the bean is left as it
                        // was.
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.longTimeTextToast(GETSETTLECART_RESPONSE_STRING + "服务器连不了");
                    }

                    @Override
                    protected SettlementCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestSettlementCart " + rawJsonData);
                        return !isFailure ? (SettlementCartResultInfo)JsonUtil.jsonToBean(rawJsonData, SettlementCartResultInfo.class) : null;
                    }
                });
    }

    /**
     * Buys a single commodity in the stored quantity and fills the bean from the reply. Success
     * here is return value 1, unlike errno 0 in the cart request. Values 2 to 7 empty the list and
     * show a toast, and a value of 0 or anything above 7 changes nothing.
     */
    public void refreshListDataWithCommodity(CommodityBean commodityBean) {
        if (list.getAdapter() == null) {
            list.setAdapter(mAdapter);
        }

        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        HttpInterfaces.requestPurchase(new PurchaseParameters(pm.getUserID(),
                commodityBean.getCommodityId(), commodityBean.getCount()),
                new BaseJsonHttpResponseHandler<PurchaseResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final PurchaseResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()) {
                                case 1:
                                    LogUtils.d(TAG, response.toString());
                                    payOrderBean.setOrderId(response.getOrderId());
                                    payOrderBean.setTotalPrice(response.getTotal());
                                    payOrderBean.setReceiveAddressId(response.getReceiveAddressId());
                                    payOrderBean.setReceiveName(response.getReceiveName());
                                    payOrderBean.setMobilePhone(response.getMobilePhone());
                                    payOrderBean.setReceiveAddress(response.getReceiveAddress());
                                    // Wraps the one commodity in a list so drawView can handle
                                    // both loading paths the same way.
                                    ArrayList<CommodityEntity> temp = new ArrayList<>();
                                    temp.add(response.getCommodity());
                                    payOrderBean.setCommoditys(temp);
                                    pm.setCurrentPayOrderInfo(JsonUtil.objectToJson(payOrderBean));

                                    if (getView() != null) drawView();
                                    break;
                                case 2:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast("结算购物车-参数异常");
                                    break;
                                case 3:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast("结算购物车-服务器异常");
                                    break;
                                case 4:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast("结算购物车-用户不存在");
                                    break;
                                case 5:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast("结算购物车-套餐不存在");
                                    break;
                                case 6:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.longTimeTextToast("结算购物车-验证错误");
                                    break;
                                case 7:
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    // Shows the purchase limit from the reply's goods number.
                                    ToastUtil.longTimeTextToast(String.format("最多只能购买%d件", response.getGoodsNumber()));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          String rawJsonData, final PurchaseResultInfo errorResponse) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.longTimeTextToast("结算购物车-服务器连不了");
                    }

                    @Override
                    protected PurchaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestSettlementCart " + rawJsonData);
                        return !isFailure ? (PurchaseResultInfo)JsonUtil.jsonToBean(rawJsonData, PurchaseResultInfo.class) : null;
                    }
                });
    }

    /**
     * Posts type 23 and reads no result itself. onResume picks up whatever discount is then stored
     * in preferences.
     */
    private void goCoupon() {
        transitionFragmentEvent.setType(23);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * Posts type 25, then closes the hosting activity. The order number has already been stored in
     * preferences by the submit callback.
     */
    private void goPayOrder() {
        transitionFragmentEvent.setType(25);
        eventBus.post(transitionFragmentEvent);
        getActivity().finish();
    }

    /**
     * Repaints the totals, commodity list and address area from payOrderBean, and writes two
     * derived totals back into it. It is safe to call repeatedly, because the list contents and
     * click listeners are replaced each time.
     */
    private void drawView() {

        // Payable amount is the total minus the coupon, floored at 0. A total of 5000 with a 1000
        // coupon shows 4000.
        int money = payOrderBean.getTotalPrice()-payOrderBean.getHbPrice();
        if (money < 0) money = 0;
        totalPrice.setText(CommonMethod.showPrice(money));

        // The goods subtotal excludes the delivery fee: 5000 with a 500 fee shows 4500. The bean
        // then gets total = 4500 − 1000 = 3500 and totalD = 5000 − 1000 = 4000; neither of these
        // is floored at 0.
        int totalmoney = (payOrderBean.getTotalPrice() - payOrderBean.getDistributionFee());
        int distributionfee = payOrderBean.getDistributionFee();
        int freeDistributionfeeamount = payOrderBean.getFreeDistributionFeeAmount();
        total_count.setText(CommonMethod.showPrice(totalmoney));
        payOrderBean.setTotal(totalmoney-payOrderBean.getHbPrice());
        payOrderBean.setTotalD(payOrderBean.getTotalPrice()-payOrderBean.getHbPrice());
        distributionFee.setText(CommonMethod.showPrice(distributionfee));
        Log.d(TAG, "" + payOrderBean.getFreeDistributionFeeAmount());
        freeDistributionFeeAmount.setVisibility(View.VISIBLE);
        // The free-delivery threshold is always shown, formatted with showFreePrice rather than
        // showPrice.
        freeDistributionFeeAmount.setText("满" + CommonMethod.showFreePrice(freeDistributionfeeamount) + "元可免配送费");

        // A null commodity list leaves the adapter's current rows in place; otherwise they are
        // replaced wholesale.
        if (payOrderBean.getCommoditys() != null) {
            mAdapter.getData().clear();
            mAdapter.getData().addAll(payOrderBean.getCommoditys());
            mAdapter.notifyDataSetChanged();
            if (list.getAdapter() == null) {
                list.setAdapter(mAdapter);
            }
        }

        // Address id 0 means there is no receiving address. In that case the add-address button is
        // shown and the address block hidden; otherwise the receiver, phone and address are filled
        // in, and both the row and its container open address selection.
        if (payOrderBean.getReceiveAddressId() == 0) {
            newAddress.setVisibility(View.VISIBLE);
            chooseAddressRl.setVisibility(View.GONE);
            newAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    go();
                }
            });
            // chooseAddress is not hidden in this branch, so its listener is cleared instead,
            // leaving only the add-address button to navigate.
            chooseAddress.setOnClickListener(null);
        } else {
            newAddress.setVisibility(View.GONE);
            chooseAddressRl.setVisibility(View.VISIBLE);
            addressName.setText(String.format("收货人:%s", payOrderBean.getReceiveName()));
            addressPhone.setText(payOrderBean.getMobilePhone());
            addressDetailAddress.setText(String.format("收货地址:%s", payOrderBean.getReceiveAddress()));

            chooseAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChooseAddress();
                }
            });
            chooseAddressRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChooseAddress();
                }
            });
        }
    }

    /**
     * Posts type 15 with the store number when the add-address button is tapped.
     */
    private void go() {
        transitionFragmentEvent.setType(15);
        transitionFragmentEvent.setStoreNo(storeNo);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * Posts type 41 with the store number when either address row is tapped.
     */
    private void goChooseAddress() {
        transitionFragmentEvent.setType(41);
        transitionFragmentEvent.setStoreNo(storeNo);
        eventBus.post(transitionFragmentEvent);
    }
}
