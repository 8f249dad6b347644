/*
 * Shows one recipe's detail screen and handles collecting it, sharing it, opening the cart and
 * posting a comment. onCreateView inflates and binds the layout, then initView wires the back bar,
 * comment controls and a keyboard-height listener. initContent then reads the current recipe from
 * preferences into recipeId and attaches the listeners that need it. onResume hands all bound
 * views to MainPageFirstPageController to fill. Collect, cancel-collect and comment requests share
 * currentRecipeInfo and recipeId; their callbacks update the UI, write the recipe JSON back to
 * preferences and post EventBus events. Views are unbound in onDestroyView, so async callbacks
 * check a view field for null first.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.CommentEditTextWithDel;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.DifficultLevelView;
import com.selronex.dxd.events.Collect;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.cart.MainPageThirdActivity;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.UMSocialController;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CancelCollectParameters;
import com.selronex.dxd.util.http.requestobj.CollectParameters;
import com.selronex.dxd.util.http.requestobj.CommentParameters;
import com.selronex.dxd.util.http.resultobj.CancelCollectResultInfo;
import com.selronex.dxd.util.http.resultobj.CollectResultInfo;
import com.selronex.dxd.util.http.resultobj.CommentResultInfo;
import com.selronex.dxd.util.http.resultobj.RecipeListInfo;
import com.selronex.dxd.util.http.resultobj.RecipeNewListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.http.Header;

/**
 * Fragment for the recipe detail screen. View fields are injected by ButterKnife and become null
 * after onDestroyView.
 */
public class RecipeDetailPage extends BaseFragment {

    private static final String TAG = "RecipeDetailPage";

    @Bind(R.id.recipe_detail_list)
    ViewPager bannerView;

    @Bind(R.id.recipe_detail_recipe_name)
    TextView name;

    @Bind(R.id.recipe_detail_recipe_introduction)
    TextView introduction;

    @Bind(R.id.recipe_detail_recipe_difficultylevel)
    DifficultLevelView difficultyLevel;

    @Bind(R.id.recipe_detail_recipe_timeintroduction)
    TextView timeIntroduction;

    @Bind(R.id.recipe_detail_recipe_sintroductions)
    LinearLayout sIntroduction;

    @Bind(R.id.recipe_detail_recipe_advice)
    TextView advice;

    @Bind(R.id.recipe_detail_collect)
    View collect;

    @Bind(R.id.recipe_detail_gocommodity)
    TextView goCommodity;

    @Bind(R.id.recipe_detail_share)
    View share;

    @Bind(R.id.recipe_detail_more)
    TextView more;

    @Bind(R.id.recipe_detail_image)
    CircleImageView commentImage;

    @Bind(R.id.recipe_detail_name)
    TextView commentName;

    @Bind(R.id.recipe_detail_time)
    TextView commentTime;

    @Bind(R.id.recipe_detail_text)
    TextView commentText;

    @Bind(R.id.recipe_detail_recipe_write)
    TextView commentWrite;

    @Bind(R.id.recipe_detail_noitem)
    View commentNoItem;

    @Bind(R.id.recipe_detail_item)
    RelativeLayout commentItem;

    @Bind(R.id.recipe_detail_step_layout)
    LinearLayout stepLayout;

    @Bind(R.id.cartCount)
    TextView cartCount;

    @Bind(R.id.cartLayout)
    RelativeLayout cartLayout;

    @Bind(R.id.icon2)
    ImageView icon2;

    @Bind(R.id.recipe_detail_edittext_withdel_ll)
    LinearLayout editll;

    @Bind(R.id.recipe_detail_edittext_withdel)
    CommentEditTextWithDel editview;

    @Bind(R.id.recipe_detail_send)
    TextView send;

    /**
     * Created in initContent and used again by onResume, onPause, onDestroyView and the comment
     * callback. initContent therefore has to run before any of them.
     */
    private MainPageFirstPageController controller;
    /**
     * Parsed from the JSON stored in preferences. The collect callbacks update its count and flag,
     * then write it back.
     */
    private RecipeNewListInfo currentRecipeInfo;
    /**
     * Stays 0 when no recipe could be read. A non-zero value can only come from a non-null
     * currentRecipeInfo, so code reachable only when it is non-zero may dereference
     * currentRecipeInfo.
     */
    private int recipeId;
    private Toast mToast;

    /**
     * Decor view of the host activity. It is measured to detect the soft keyboard.
     */
    View rootView;
    /**
     * Built in initView. It is added in onResume and removed in onPause, so it only runs while the
     * fragment is resumed.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Root view inflated in onCreateView. It is passed to the controller on every refresh.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recipe_detail_copy, container, false);
        // Binding has to happen before the init calls below, because they set listeners on the
        // bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        // initContent runs last because it creates controller and recipeId, which onResume reads
        // next.
        initContent();
        return view;
    }

    @Override
    public void initContent() {
        controller = new MainPageFirstPageController(mActivity);
        // The stored JSON may have either recipe shape. It is parsed first as RecipeNewListInfo,
        // and an id of 0 means it was the other shape. In that case it is parsed again as
        // RecipeListInfo and recipeId is taken from there.
        currentRecipeInfo = (RecipeNewListInfo) JsonUtil.jsonToBean(pm.getCurrentRecipeInfo(), RecipeNewListInfo.class);
        if (currentRecipeInfo != null) {
            recipeId = currentRecipeInfo.getId();
            if (recipeId == 0) {
                RecipeListInfo info = (RecipeListInfo) JsonUtil.jsonToBean(pm.getCurrentRecipeInfo(), RecipeListInfo.class);
                recipeId = info.getRecipeId();
            }
        } else {
            recipeId = 0;
        }
        // The cart and collect listeners are attached only for a known recipe. With recipeId 0
        // those controls do nothing when tapped.
        if (recipeId != 0) {
            pm.setCurrentRecipeId(recipeId);
            cartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of 0 counts as not logged in. The dialog then offers to open
                    // LoginActivity instead of the cart.
                    if (pm.getUserID() == 0) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity(), false);
                        builder.setTitle("提示");
                        builder.setMessage("未登录,请先登录再操作");
                        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else {
                        startActivity(new Intent(getActivity(), MainPageThirdActivity.class));
                    }
                }
            });
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pm.getUserID() == 0) {
                        needLogin();
                    } else {
                        // The tag records the collected state: 1 means collected, so a tap
                        // cancels; any other value collects. While the tag is still null, for
                        // example before the state is known, a tap does nothing. The tag is set to
                        // 1 or 0 in the request callbacks.
                        if (collect.getTag() != null) {
                            if ((int) collect.getTag() == 1) {
                                requestCancelCollect();
                            } else {
                                requestCollect();
                            }
                        }
                    }
                }
            });
        }

        // This local name hides the name TextView field, so the share handler reaches the field
        // through RecipeDetailPage.this.name. The preference value wins, and the title text is
        // used only when it is null.
        String name = PreferenceManager.getInstance().getH5Name();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMSocialController.getInstance().shareRecipeToFriend(
                        getActivity(), name == null ? RecipeDetailPage.this.name.getText().toString() : name, introduction.getText().toString(), recipeId
                );
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // rootView and onGlobal are set in initView, which runs before the first onResume. The
        // check covers a call before that.
        if (rootView != null && onGlobal != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobal);
        }
        // The recipe content is reloaded on every resume, so the screen shows changes made while
        // it was hidden.
        controller.refreshRecipeDetailData(
                this, view, bannerView, name, introduction, difficultyLevel,
                timeIntroduction, sIntroduction, advice, goCommodity, collect, recipeId,
                commentImage, commentName, commentTime, commentText, commentNoItem, commentItem,
                stepLayout, cartCount
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is paused along with the fragment. The media player is released only in
        // onDestroyView.
        controller.pauseAudio();
        if (rootView != null && onGlobal != null) {
            // removeOnGlobalLayoutListener runs only above API 16. At 16 and below the older
            // removeGlobalOnLayoutListener removes the listener added in onResume.
            if (Build.VERSION.SDK_INT > 16) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobal);
            } else {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobal);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.releaseMediaPlayer();
        // Unbinding after releasing the player sets every view field to null. Later HTTP callbacks
        // see that through their null checks.
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View view) {
        // The back button finishes the whole host activity, not just this fragment.
        initCommonBar(view).CommonBar_CT_LISRC(
                "",
                R.drawable.back_icon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***
                 * 跳转到评论列表 页面
                 */
                goComment();
            }
        });

        commentWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a comment needs a logged-in user. Otherwise the input row is shown,
                // focused, and the soft keyboard is toggled open.
                if (pm.getUserID() == 0) {
                    needLogin();
                } else {
                    editll.setVisibility(View.VISIBLE);
                    editview.requestFocus();
                    InputMethodManager inputManager =//软键盘的管理类
                            (InputMethodManager) editview.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    // The send listener is attached only here, after the first tap on
                    // commentWrite, so send does nothing before that. The login check is repeated
                    // because the login state may change while the input is open.
                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pm.getUserID() == 0) {
                                needLogin();
                            } else {
                                // An empty input shows a toast instead of sending. Text made only
                                // of spaces has a non-zero length and is sent.
                                if (editview.getText().length() == 0) {
                                    ToastUtil.longTimeTextToast("请输入评论内容");
                                } else {
                                    requestComment();
                                }
                            }
                        }
                    });
                }
            }
        });

        rootView = mActivity.getWindow().getDecorView();
        // Show the comment input only while the soft keyboard takes up part of the window
        onGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // r.height() + r.top equals r.bottom, the lowest visible pixel of the window.
                // Example: with a 1920 px decor view and a 144 px nav bar, the limit is 1776. An
                // open keyboard leaves a bottom near 1100, which is below the limit, so the input
                // row shows. With the keyboard closed the bottom is 1776, which is not below the
                // limit, so the row is hidden.
                int visibleHeight = r.height() + r.top;

                if (visibleHeight < rootView.getHeight() - getNavBarHeightPX()) {
                    editll.setVisibility(View.VISIBLE);
                } else {
                    editll.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Returns 0 when the platform defines no navigation_bar_height dimen. The pixel size read is
     * returned as it is.
     */
    int getNavBarHeightPX() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so the height stays 0. The
        // keyboard check then compares against the full decor height.
        if (resourceId > 0) {
            float value = resources.getDimensionPixelSize(resourceId);
            height = (int) value;
        }
        return height;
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

    private void requestCollect() {
        // Sends the logged-in user id with recipeId. It is only reached from the collect listener,
        // which exists only for a non-zero recipeId, so currentRecipeInfo is non-null in the
        // callback.
        HttpInterfaces.requestCollect(new CollectParameters(pm.getUserID(), recipeId), new BaseJsonHttpResponseHandler<CollectResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CollectResultInfo response) {
                // parseResponse returns null for a failed response or unparsable JSON. The
                // callback then returns without any message.
                if (response == null)
                    return;

                switch (response.getReturnValue()) {
                    case 1:
                        LogUtils.d(TAG, response.toString());
                        // icon2 is null after onDestroyView. In that case only the icon and tag
                        // updates are skipped; the stored recipe and the event are still updated.
                        if (icon2 != null) {
                            icon2.setImageResource(R.drawable.collection_icon_hover);
                            collect.setTag(1);
                        }
                        // The count is raised locally instead of being refetched. The whole object
                        // is then written back to preferences, so the next read in initContent
                        // sees the collected state.
                        currentRecipeInfo.setCollectCount(currentRecipeInfo.getCollectCount() + 1);
                        currentRecipeInfo.setIsCollect(1);
                        pm.setCurrentRecipeInfo(JsonUtil.objectToJson(currentRecipeInfo));

                        // This local Collect hides the collect view field. It carries the new
                        // state and the stored list position, so a subscriber can update that row.
                        Collect collect = new Collect();
                        collect.setCollect(1);
                        collect.setPosition(pm.getCurrentRecipePostion());
                        EventBus.getDefault().post(collect);
                        ToastUtil.longTimeTextToast("收藏食谱-成功");

                        break;
                    case 2:
                        ToastUtil.longTimeTextToast("收藏食谱-参数异常");
                        break;
                    case 3:
                        ToastUtil.longTimeTextToast("收藏食谱-服务器异常");
                        break;
                    case 4:
                        ToastUtil.longTimeTextToast("收藏食谱-服务器异常");
                        break;
                    case 6:
                        ToastUtil.longTimeTextToast("收藏食谱-验证错误");
                        break;
                    default:
                        break;
                }
            }

            // Network or HTTP errors land here and show a toast; the UI state and the tag are left
            // unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CollectResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("收藏食谱-数据异常");
            }

            @Override
            protected CollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestCollect " + rawJsonData);
                // Only a successful body is parsed. An error body yields null.
                if (!isFailure) {
                    CollectResultInfo info = (CollectResultInfo) JsonUtil
                            .jsonToBean(rawJsonData, CollectResultInfo.class);
                    return info;
                }
                return null;
            }
        });
    }

    private void requestCancelCollect() {
        HttpInterfaces.requestCancelCollect(new CancelCollectParameters(pm.getUserID(), recipeId), new BaseJsonHttpResponseHandler<CancelCollectResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CancelCollectResultInfo response) {
                if (response == null)
                    return;

                switch (response.getReturnValue()) {
                    case 1:
                        LogUtils.d(TAG, response.toString());
                        if (icon2 != null) {
                            icon2.setImageResource(R.drawable.collection_icon);
                            collect.setTag(0);
                        }
                        // Mirrors requestCollect: it lowers the local count by one, clears the
                        // flag, stores the object and posts a Collect with state 0.
                        currentRecipeInfo.setCollectCount(currentRecipeInfo.getCollectCount() - 1);
                        currentRecipeInfo.setIsCollect(0);
                        pm.setCurrentRecipeInfo(JsonUtil.objectToJson(currentRecipeInfo));

                        Collect collect = new Collect();
                        collect.setCollect(0);
                        collect.setPosition(pm.getCurrentRecipePostion());
                        EventBus.getDefault().post(collect);

                        ToastUtil.longTimeTextToast("取消收藏食谱-成功");
                        break;
                    case 2:
                        ToastUtil.longTimeTextToast("取消收藏食谱-参数异常");
                        break;
                    case 3:
                        ToastUtil.longTimeTextToast("取消收藏食谱-服务器异常");
                        break;
                    case 4:
                        ToastUtil.longTimeTextToast("取消收藏食谱-服务器异常");
                        break;
                    case 6:
                        ToastUtil.longTimeTextToast("取消收藏食谱-验证错误");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CancelCollectResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("取消收藏食谱-数据异常");
            }

            @Override
            protected CancelCollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestCancelCollect " + rawJsonData);
                if (!isFailure) {
                    CancelCollectResultInfo info = (CancelCollectResultInfo) JsonUtil
                            .jsonToBean(rawJsonData, CancelCollectResultInfo.class);
                    return info;
                }
                return null;
            }
        });
    }

    /**
     * Posts a TransitionFragmentEvent of type 10 on the default bus. The screen change is up to
     * its subscriber.
     */
    private void goRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent ev = new TransitionFragmentEvent();
        ev.setType(10);
        eventBus.post(ev);
    }

    private void goComment() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent ev = new TransitionFragmentEvent();
        // Type 34 is the value used to ask a subscriber to show the comment list.
        ev.setType(34);
        eventBus.post(ev);
    }

    private void requestComment() {
        // The keyboard is hidden before the request is sent. The focused view's window token is
        // needed, and both it and the focused view are checked for null first.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The recipe id comes from preferences, where initContent stored it; it is not read from
        // the recipeId field.
        HttpInterfaces.requestComment(new CommentParameters(pm.getUserID(), pm.getCurrentRecipeId(), editview.getText()), new BaseJsonHttpResponseHandler<CommentResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResultInfo response) {
                if (response == null)
                    return;
                switch (response.getReturnValue()) {
                    case 1:
                        LogUtils.d(TAG, response.toString());
                        // A null editll means the view was unbound while the request was in
                        // flight, so the refresh and clearing are skipped.
                        if (editll == null)
                            break;
                        // Reloads the whole detail view so the new comment shows in the comment
                        // preview.
                        controller.refreshRecipeDetailData(
                                RecipeDetailPage.this, view, bannerView,
                                name, introduction, difficultyLevel, timeIntroduction,
                                sIntroduction, advice, goCommodity, collect, recipeId,
                                commentImage, commentName, commentTime, commentText,
                                commentNoItem, commentItem, stepLayout, cartCount
                        );
                        // The text is cleared and the input row hidden only after the server
                        // accepts the comment. On an error code the typed text stays in place.
                        editview.cleanText();
                        editll.setVisibility(View.GONE);
                        break;
                    case 2:
                        ToastUtil.longTimeTextToast("评论食谱-参数异常");
                        break;
                    case 3:
                        ToastUtil.longTimeTextToast("评论食谱-服务器异常");
                        break;
                    case 4:
                        ToastUtil.longTimeTextToast("评论食谱-服务器异常");
                        break;
                    case 6:
                        ToastUtil.longTimeTextToast("评论食谱-验证错误");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("评论食谱-数据异常");
            }

            @Override
            protected CommentResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
                if (!isFailure) {
                    CommentResultInfo info = (CommentResultInfo) JsonUtil.jsonToBean(rawJsonData, CommentResultInfo.class);
                    return info;
                }
                return null;
            }
        });
    }
}
