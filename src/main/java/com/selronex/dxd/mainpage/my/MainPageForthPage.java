/*
 * Runs the account page: it shows the user's avatar, name and liked items, a badge with the unread
 * count kept in preferences, and a set of entries that each open another screen. Navigation sets a
 * type number on the shared transitionFragmentEvent and posts it on eventBus, so every go method
 * is the same two steps with a different number. Views must be bound in onCreateView before
 * initEvent attaches listeners and reads the badge, and the fields turn null again in
 * onDestroyView. Logging out and marking unread items as read both change preference state and
 * then call into the parent MainPage.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetReadHbCountParameters;
import com.selronex.dxd.util.http.resultobj.BaseResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class MainPageForthPage extends BaseFragment {

    @Bind(R.id.my_page_like_list_view)
    RecyclerView likeView;
    @Bind(R.id.my_page_image)
    ImageView mHeadImg;
    @Bind(R.id.my_page_name)
    TextView mName;
    @Bind(R.id.my_page_addressmanage)
    TextView mAddress;
    @Bind(R.id.my_page_cook)
    LinearLayout cookll;
    @Bind(R.id.my_page_orders)
    LinearLayout orders;
    @Bind(R.id.my_page_logout)
    LinearLayout logout;
    @Bind(R.id.my_page_about)
    LinearLayout about;
    @Bind(R.id.my_page_wallet)
    LinearLayout wallet;
    @Bind(R.id.my_page_share)
    LinearLayout share;
    @Bind(R.id.my_page_complain)
    View complain;
    @Bind(R.id.afterSales)
    View afterSalesLayout;
    @Bind(R.id.msg_count)
    TextView msgCount;

    private MainPageForthPageController controller;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound before initView, initEvent and initContent, which rely on the bound fields;
        // initEvent runs before initContent, so listeners exist before any user data is requested.
        View view = inflater.inflate(R.layout.mainpagefragmentforthlayout, null);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initContent() {
        // The cached user info is cleared on every view creation, and a fresh load starts only
        // when a user id is stored; id 0 is the value the logout dialog sets.
        pm.setCurrentUserInfo(null);
        controller = new MainPageForthPageController(mActivity);
        if (pm.getUserID() != 0) {
            controller.requestUserInfo(mHeadImg, mName, likeView, share);
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initDataSet() {
    }

    @Override
    public void initEvent() {
    	// Badge rule: a count of 3 shows the badge with text "3", while a count of 0 hides it with
    	// GONE so it takes no space; onResume applies the same rule again.
    	if (pm.getUnreadHbCount() != 0) {
			msgCount.setVisibility(View.VISIBLE);
			msgCount.setText(pm.getUnreadHbCount() + "");
		} else {
			msgCount.setVisibility(View.GONE);
		}
        
        afterSalesLayout.setOnClickListener(new View.OnClickListener() {
        
			@Override
			public void onClick(View v) {
				goAfterSasles();
			}
		});
        mAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goAddress();
            }
        });
        mHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goModifyUserInfo();
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDialog("提示", "是否要退出登录", mActivity);
            }
        });

        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               goMyCoupon();
            }
        });

        cookll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goMyRecipe();
            }
        });

        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goMyOrder();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goAbout();
            }
        });

        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goComplain();
            }
        });

    }

    @Override
    public void initHandler() {
    }
    /**
     * Each go method sets the type on the one shared event object and then posts it; setType must
     * come first, since the event carries whatever type was set last.
     */
    private void goComplain(){
        transitionFragmentEvent.setType(43);
        eventBus.post(transitionFragmentEvent);
    }
    public void goModifyUserInfo() {
        transitionFragmentEvent.setType(18);
        eventBus.post(transitionFragmentEvent);
    }
    public void goAddress() {
        transitionFragmentEvent.setType(14);
        eventBus.post(transitionFragmentEvent);
    }

    public void goMyRecipe() {
        transitionFragmentEvent.setType(22);
        eventBus.post(transitionFragmentEvent);
    }

    private void goMyOrder() {
        transitionFragmentEvent.setType(27);
        eventBus.post(transitionFragmentEvent);
    }
    private void goAfterSasles(){
    	transitionFragmentEvent.setType(50);
		eventBus.post(transitionFragmentEvent);
    }
    private void goMyCoupon(){
    	// When unread items exist, a request to mark them read is sent first, but navigation does
    	// not wait for it; the stored count is cleared only if that request later succeeds.
    	if (pm.getUnreadHbCount() != 0) {
    		requestGetUnreadHbCount();
		}
    	transitionFragmentEvent.setType(36);
		eventBus.post(transitionFragmentEvent);
    }
    
    /**
     * Needs the current user info for its mobile number, so nothing is sent while that is null.
     */
    public void requestGetUnreadHbCount() {
		if (pm.getCurrentUserInfo() != null) {
			HttpInterfaces.requestReadHbCount(new GetReadHbCountParameters(pm
					.getCurrentUserInfo().getMobilePhone()),
					new BaseJsonHttpResponseHandler<BaseResultInfo>() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String rawJsonResponse,
								BaseResultInfo response) {
							// errno 0 counts as success: the stored count drops to 0 and the
							// parent MainPage, when there is one, is asked to refresh.
							if (response != null && response.getErrno() == 0) {
								pm.setUnreadHbCount(0);
								if (getParentFragment() != null) {
									((MainPage)getParentFragment()).refresh();
								}
							}
						}

						// A failed request is ignored, so the stored count and badge keep their
						// old value.
						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, String rawJsonData,
								BaseResultInfo errorResponse) {
						}

						@Override
						protected BaseResultInfo parseResponse(
								String rawJsonData, boolean isFailure)
								throws Throwable {
							return isFailure ? null : (BaseResultInfo) JsonUtil
									.jsonToBean(rawJsonData,
											BaseResultInfo.class);
						}
					});
		}
	}
    
    private void goAbout() {
        transitionFragmentEvent.setType(30);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * The confirm button logs the user out and the cancel button only closes the dialog.
     */
    private void showDialog(String tipTile, String tipMessage, Context context) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, false);
        builder.setTitle(tipTile);
        builder.setMessage(tipMessage);

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceManager pm = PreferenceManager.getInstance();

                // Clearing the user info and setting the id to 0 puts the preferences in the state
                // initContent treats as having no user, before the parent is sent to its first
                // page through goToFirst.
                pm.setCurrentUserInfo(null);
                pm.setUserID(0);
                ((MainPage) getParentFragment()).goToFirst();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // msgCount is null after ButterKnife.unbind in onDestroyView, hence the guard; refreshing
        // here also picks up a count reset while the page was hidden.
        if(msgCount != null){
        	if (pm.getUnreadHbCount() != 0) {
    			msgCount.setVisibility(View.VISIBLE);
    			msgCount.setText(pm.getUnreadHbCount() + "");
    		} else {
    			msgCount.setVisibility(View.GONE);
    		}
        }
        
        // The same page name goes to onPageEnd in onPause so the analytics library pairs the two
        // into one visit.
        MobclickAgent.onPageStart("'我的'界面");  //统计页面
        MobclickAgent.onResume(getActivity());          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("'我的'界面");
        MobclickAgent.onPause(getActivity());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment keeps no references to the destroyed view;
        // anything that runs later sees those fields as null.
        ButterKnife.unbind(this);
    }
}
