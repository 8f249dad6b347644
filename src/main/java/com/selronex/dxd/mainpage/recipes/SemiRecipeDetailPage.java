/*
 * Shows the detail of one semi-finished recipe in a fragment and handles collect, uncollect,
 * share, cart and comment actions for it. The recipe comes from a JSON string held in the
 * preference manager; its id drives every request. A MainPageFirstPageController fills the bound
 * views on each resume and again after a comment is posted. Collect and uncollect results are
 * written back into the stored recipe JSON and posted on the EventBus so a list can update. A
 * global layout listener on the window's decor view shows the comment input bar while the soft
 * keyboard is up and hides it otherwise.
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
import android.view.View.OnClickListener;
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
import com.selronex.dxd.events.SemiCollect;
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
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.http.Header;

/**
 * 半成品菜谱详情界面
 */
public class SemiRecipeDetailPage extends BaseFragment
{

	private static final String TAG = "SemiRecipeDetailPage";

	/**
	 * Both pagers are handed to the controller on refresh; which content each shows is decided
	 * there.
	 */
	@Bind(R.id.semirecipe_detail_banner_list)
	ViewPager semibannerView;

	@Bind(R.id.semirecipe_detail_list)
	ViewPager bannerView;

	@Bind(R.id.semirecipe_detail_recipe_name)
	TextView name;

	@Bind(R.id.semirecipe_detail_recipe_introduction)
	TextView introduction;

	@Bind(R.id.semirecipe_detail_recipe_difficultylevel)
	DifficultLevelView difficultyLevel;

	@Bind(R.id.semirecipe_detail_recipe_timeintroduction)
	TextView timeIntroduction;

	@Bind(R.id.semirecipe_detail_recipe_sintroductions)
	LinearLayout sIntroduction;

	@Bind(R.id.semirecipe_detail_recipe_advice)
	TextView advice;

	/**
	 * Its tag holds the current collect state: 1 means collected, 0 means not. The click handler
	 * reads it, and the request handlers update it.
	 */
	@Bind(R.id.semirecipe_detail_collect)
	View collect;

	@Bind(R.id.semirecipe_detail_gocommodity)
	TextView goCommodity;

	@Bind(R.id.semirecipe_detail_share)
	View share;

	@Bind(R.id.semirecipe_detail_more)
	TextView more;

	@Bind(R.id.semirecipe_detail_image)
	CircleImageView commentImage;

	@Bind(R.id.semirecipe_detail_name)
	TextView commentName;

	@Bind(R.id.semirecipe_detail_time)
	TextView commentTime;

	@Bind(R.id.semirecipe_detail_text)
	TextView commentText;

	@Bind(R.id.semirecipe_detail_recipe_write)
	TextView commentWrite;

	@Bind(R.id.semirecipe_detail_noitem)
	View commentNoItem;

	@Bind(R.id.semirecipe_detail_item)
	RelativeLayout commentItem;

	@Bind(R.id.semirecipe_detail_step_layout)
	LinearLayout stepLayout;

	@Bind(R.id.cartCount)
	TextView cartCount;

	@Bind(R.id.cartLayout)
	RelativeLayout cartLayout;

	/**
	 * Parsed from the stored recipe JSON in initContent, and changed and written back after a
	 * collect or uncollect.
	 */
	private RecipeListInfo currentRecipeInfo;
	private Toast mToast;
	@Bind(R.id.icon2)
	ImageView icon2;
	/**
	 * The window's decor view, used to measure the visible area for keyboard detection.
	 */
	View rootView;

	@Bind(R.id.semirecipe_detail_edittext_withdel_ll)
	LinearLayout editll;

	@Bind(R.id.semirecipe_detail_edittext_withdel)
	CommentEditTextWithDel editview;

	@Bind(R.id.semirecipe_detail_send)
	TextView send;
	/**
	 * Created in initView, added to the decor view's observer in onResume and removed in onPause,
	 * so it runs only while the page is resumed.
	 */
	ViewTreeObserver.OnGlobalLayoutListener onGlobal;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * The inflated root; kept so the controller can be given the whole layout on each refresh.
	 */
	View view;

	/**
	 * Inflation and binding must come before initView and initContent, because both attach
	 * listeners to bound fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.semi_recipe_detail, container, false);
		ButterKnife.bind(this, view);

		initView(view);
		initEvent();
		initContent();

		return view;
	}

	/**
	 * 0 means no recipe could be read; in that case the cart and collect clicks are never wired
	 * up.
	 */
	private int recipeId;
	private MainPageFirstPageController controller;

	/**
	 * Called from onCreateView, so the controller exists before onResume, onPause and
	 * onDestroyView use it.
	 */
	@Override
	public void initContent()
	{
		controller = new MainPageFirstPageController(mActivity);
		// If the stored JSON cannot be turned into a RecipeListInfo the result is null, and the
		// recipe id falls back to 0.
		currentRecipeInfo = (RecipeListInfo) JsonUtil.jsonToBean(pm.getCurrentRecipeInfo(),
				RecipeListInfo.class);
		if (currentRecipeInfo != null)
		{
			recipeId = currentRecipeInfo.getRecipeId();
		} else
		{
			recipeId = 0;
		}

		if (recipeId != 0)
		{
			// Stores the id so requestComment, which reads it from preferences, sends the comment
			// for this recipe.
			pm.setCurrentRecipeId(recipeId);
			cartLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A user id of 0 counts as not logged in; a dialog then offers to open the
					// login screen instead of the cart.
					if (pm.getUserID() == 0)
					{
						CustomDialog.Builder builder = new CustomDialog.Builder(
								getActivity(), false);
						builder.setTitle("提示");
						builder.setMessage("未登录,请先登录再操作");
						builder.setPositiveButton("确认",
								new android.content.DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										startActivity(new Intent(
												getActivity(),
												LoginActivity.class));
										dialog.dismiss();
									}
								});
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else
					{
						startActivity(new Intent(getActivity(),
								MainPageThirdActivity.class));
					}

				}
			});
			// Wired only when recipeId is non-zero, which also means currentRecipeInfo is non-null
			// when the request handlers update it.
			collect.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (pm.getUserID() == 0)
					{
						needLogin();
					} else
					{
						// Until the controller or a request handler sets the tag, a click does
						// nothing. A tag of 1 uncollects; any other value collects.
						if (collect.getTag() != null)
						{
							if (((Integer) collect.getTag()) == 1)
							{
								requestCancelCollect();
							} else
							{
								requestCollect();
							}
						}
					}
				}
			});
		}
		// Read once here, so the share title does not follow later changes to the stored H5 name.
		final String h5Name = PreferenceManager.getInstance().getH5Name();
		share.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				UMSocialController instance = UMSocialController.getInstance();
				// Uses the H5 name as title when one is stored, else the recipe name currently
				// shown; recipeId is passed as is, even when it is 0.
				instance.shareRecipeToFriend(getActivity(),
						(h5Name == null) ? name.getText().toString() : h5Name,
						introduction.getText().toString(), recipeId);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Both are set in initView, which runs in onCreateView before the first resume.
		if (null != rootView && onGlobal != null)
		{
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobal);
		}
		// Reloads the detail on every resume, so data changed on another screen shows on return.
		controller.refreshSemiRecipeDetailData(this, view, bannerView, name,
				introduction, difficultyLevel, timeIntroduction, sIntroduction,
				advice, goCommodity, collect, recipeId, commentImage,
				commentName, commentTime, commentText, commentNoItem,
				commentItem, stepLayout, cartCount, semibannerView);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops audio when the page leaves the foreground; the player itself is released only in
		// onDestroyView.
		controller.pauseAudio();
		if (null != rootView && onGlobal != null)
		{
			// API 16 added removeOnGlobalLayoutListener; older releases only have
			// removeGlobalOnLayoutListener for the same removal.
			if (Build.VERSION.SDK_INT >= 16)
			{
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(
						onGlobal);
			} else
			{
				rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
						onGlobal);
			}
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		controller.releaseMediaPlayer();
		// Nulls the bound fields; the request handlers check icon2 and editview for null so a late
		// response does not touch a released view.
		ButterKnife.unbind(this);
	}

	@Override
	public void initView()
	{
	}

	@Override
	public void initView(View view)
	{
		// Sets up the common title bar with a back icon that closes the hosting activity.
		initCommonBar(view).CommonBar_CT_LISRC("", R.drawable.back_icon,
				new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						getActivity().finish();
					}
				});

		more.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				goComment();
			}
		});

		// Logged-in users get the comment bar shown, focused and the keyboard toggled; others are
		// sent to needLogin.
		commentWrite.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				InputMethodManager imm;
				if (pm.getUserID() == 0)
				{
					needLogin();
				} else
				{
					editll.setVisibility(View.VISIBLE);
					editview.requestFocus();
					imm = (InputMethodManager) editview.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
					// The send listener is attached on each tap of the write button, replacing the
					// one set before.
					send.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Checks login again, and refuses empty text with a toast before any
							// request is made.
							if (pm.getUserID() == 0)
							{
								needLogin();
							} else if (editview.getText().length() == 0)
							{
								ToastUtil.longTimeTextToast("请输入评论内容");
							} else
							{
								requestComment();
							}
						}
					});
				}
			}
		});
		rootView = mActivity.getWindow().getDecorView();
		onGlobal = new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()
			{
				Rect r = new Rect();
				// r will be populated with the coordinates of the area
				// that is still visible.
				rootView.getWindowVisibleDisplayFrame(r);
				// Adding top to height gives the bottom edge of the visible frame.
				final int visibleHeight = r.height() + r.top;
				// Example: top 50 and height 1000 give 1050; with a decor height of 1920 and a nav
				// bar of 96 the limit is 1824, so 1050 is below it and the keyboard counts as
				// open. Subtracting the nav bar stops it alone from being read as a keyboard.
				if (visibleHeight < rootView.getHeight()
						- getNavBarHeightPX())
				{
					// 键盘弹出来
					editll.setVisibility(View.VISIBLE);
				} else
				{
					editll.setVisibility(View.GONE);
				}

			}
		};
	}

	/**
	 * Looks up the platform's navigation_bar_height dimension in pixels. getIdentifier returns 0
	 * when no such resource exists, and the method then returns 0.
	 */
	int getNavBarHeightPX()
	{
		int result = 0;
		final Resources resources = getResources();
		final int ID = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		if (ID > 0)
		{
			result = resources.getDimensionPixelSize(ID);
		}
		return result;
	}

	@Override
	public void initDataSet()
	{
	}

	@Override
	public void initEvent()
	{
	}

	@Override
	public void initHandler()
	{
	}

	/**
	 * Sends a collect request for the current user and recipe. On return value 1 it marks the
	 * icon, sets the tag to 1, raises the stored count by one, saves the recipe JSON and posts a
	 * SemiCollect event. Codes 2, 3, 4 and 6 only show a toast; other codes do nothing.
	 */
	private void requestCollect()
	{
		HttpInterfaces.requestCollect(new CollectParameters(pm.getUserID(),
				recipeId),
				new BaseJsonHttpResponseHandler<CollectResultInfo>()
				{

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							CollectResultInfo response)
					{
						// A null response comes from parseResponse when the JSON could not be
						// turned into a result object.
						if (response != null)
						{
							switch (response.getReturnValue())
							{
								case 1:
									// 收藏成功
									LogUtils.d(TAG, response.toString());
									// icon2 is null after unbind; the tag is then left as it was,
									// while the stored data below is still updated.
									if (icon2 != null)
									{
										icon2.setImageResource(R.drawable.collection_icon_hover);
										collect.setTag(1);
									}
									currentRecipeInfo.setCollectCount(currentRecipeInfo.getCollectCount() + 1);
									currentRecipeInfo.setIsCollect(1);
									// Saving the updated JSON keeps the stored recipe in step, so
									// the next initContent reads the new count and state.
									pm.setCurrentRecipeInfo(JsonUtil.objectToJson(currentRecipeInfo));
									// 通知列表更新收藏状态
									SemiCollect msg = new SemiCollect();
									msg.setCollect(1);
									// The position comes from preferences; the list that receives
									// the event uses it to find the row to update.
									msg.setPosition(pm.getCurrentRecipePostion());
									EventBus.getDefault().post(msg);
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
							}
						}

					}

					// Called on a transport or HTTP failure, and also when parseResponse throws.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							CollectResultInfo errorResponse)
					{
						ToastUtil.longTimeTextToast("收藏食谱-数据异常");
					}

					@Override
					protected CollectResultInfo parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable
					{
						LogUtils.d(TAG, " requestCollect " + rawJsonData);
						// Parses only successful bodies; for failures it returns null so onFailure
						// gets a null errorResponse.
						return !isFailure ? (CollectResultInfo) JsonUtil.jsonToBean(rawJsonData,
								CollectResultInfo.class) : null;
					}
				});
	}

	/**
	 * Mirrors requestCollect: on return value 1 it sets the plain icon and tag 0, lowers the
	 * stored count by one, saves the JSON and posts a SemiCollect event with collect set to 0.
	 */
	private void requestCancelCollect()
	{
		HttpInterfaces.requestCancelCollect(new CancelCollectParameters(
				pm.getUserID(), recipeId),
				new BaseJsonHttpResponseHandler<CancelCollectResultInfo>()
				{
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							CancelCollectResultInfo response)
					{
						if (response != null)
						{
							switch (response.getReturnValue())
							{
								case 1:
									// 取消收藏成功
									LogUtils.d(TAG, response.toString());
									if (icon2 != null)
									{
										icon2.setImageResource(R.drawable.collection_icon);
										collect.setTag(0);
									}
									// No lower bound is applied, so the stored count follows
									// whatever count the recipe held before.
									currentRecipeInfo.setCollectCount(currentRecipeInfo.getCollectCount() - 1);
									currentRecipeInfo.setIsCollect(0);
									pm.setCurrentRecipeInfo(JsonUtil.objectToJson(currentRecipeInfo));
									// 通知列表更新收藏状态
									SemiCollect msg = new SemiCollect();
									msg.setCollect(0);
									msg.setPosition(pm.getCurrentRecipePostion());
									EventBus.getDefault().post(msg);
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
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							CancelCollectResultInfo errorResponse)
					{
						ToastUtil.longTimeTextToast("取消收藏食谱-数据异常");
					}

					@Override
					protected CancelCollectResultInfo parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable
					{
						LogUtils.d(TAG, " requestCancelCollect " + rawJsonData);
						return !isFailure ? (CancelCollectResultInfo) JsonUtil.jsonToBean(rawJsonData,
								CancelCollectResultInfo.class) : null;
					}
				});
	}

	private void goRecipeDetail()
	{
		EventBus eventBus = EventBus.getDefault();
		TransitionFragmentEvent event = new TransitionFragmentEvent();
		event.setType(10);
		eventBus.post(event);
	}

	/**
	 * Posts a TransitionFragmentEvent of type 34 from the more button; the screen change is done
	 * by whoever subscribes to that event.
	 */
	private void goComment()
	{
		EventBus eventBus = EventBus.getDefault();
		TransitionFragmentEvent event = new TransitionFragmentEvent();
		event.setType(34);
		eventBus.post(event);
	}

	/**
	 * Hides the keyboard, then posts the text in editview as a comment. On return value 1 it
	 * reloads the detail, clears the text and hides the comment bar.
	 */
	private void requestComment()
	{
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs the window token of the focused view; if nothing has focus or it has no
		// token, the keyboard is left as is.
		if (imm.isActive() && getActivity().getCurrentFocus() != null)
		{
			if (getActivity().getCurrentFocus().getWindowToken() != null)
			{
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The recipe id is read from preferences, where initContent stored it, not from the
		// recipeId field.
		HttpInterfaces.requestComment(new CommentParameters(pm.getUserID(), pm
				.getCurrentRecipeId(), editview.getText()),
				new BaseJsonHttpResponseHandler<CommentResultInfo>()
				{
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, CommentResultInfo response)
					{
						if (response != null)
						{
							switch (response.getReturnValue())
							{
								case 1:
									// 评论成功，刷新详情
									LogUtils.d(TAG, response.toString());
									// Skips the refresh and clearing once the view is unbound,
									// since editview is then null.
									if (editview != null)
									{
										// A full detail refresh is how the new comment appears in
										// the comment preview.
										controller.refreshSemiRecipeDetailData(
												SemiRecipeDetailPage.this, view,
												bannerView, name, introduction,
												difficultyLevel, timeIntroduction,
												sIntroduction, advice, goCommodity,
												collect, recipeId, commentImage,
												commentName, commentTime,
												commentText, commentNoItem,
												commentItem, stepLayout, cartCount,
												semibannerView);
										editview.cleanText();
										editll.setVisibility(View.GONE);
									}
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
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							CommentResultInfo errorResponse)
					{
						ToastUtil.longTimeTextToast("评论食谱-数据异常");
					}

					@Override
					protected CommentResultInfo parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable
					{
						LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
						return !isFailure ? (CommentResultInfo) JsonUtil.jsonToBean(rawJsonData,
								CommentResultInfo.class) : null;
					}
				});
	}
}
