/*
 * Feeds a list view with recipe comments, each row showing the commenter's name, a formatted time,
 * the comment text and a round avatar loaded through Universal Image Loader. Rows are recycled
 * with a ViewHolder kept in the view's tag. The adapter owns the comment list and hands it out
 * through getData for callers to fill.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.util.http.resultobj.RecipeCommentEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentsListAdapter extends BaseAdapter {
	private ArrayList<RecipeCommentEntity> mData = null;
	private Context mContext;
	private static String TAG = "CommentListAdapter";
	private DisplayImageOptions options;

	public CommentsListAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<RecipeCommentEntity>();
		// The same placeholder drawable is used while loading and on error, and again when a
		// comment has no avatar URL.
		options = CommonMethod.getDefualtImageOptions(R.drawable.mr_photo, R.drawable.mr_photo);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is given; otherwise the holder stored in
		// its tag saves repeated findViewById calls.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.comment_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecipeCommentEntity temp = mData.get(position);
		holder.mName.setText(temp.getName());
		holder.mTime.setText(CommonMethod.getTime(temp.getTime()));
		holder.mText.setText(temp.getContent());
		if(temp.getHeadPictureUrl() != null) {
			ImageLoader.getInstance().displayImage(temp.getHeadPictureUrl(), holder.mImage, options);
		}
		else {
			// A recycled row may still have a pending load for an earlier comment's avatar;
			// cancelling it stops that image landing over the placeholder.
			ImageLoader.getInstance().cancelDisplayTask(holder.mImage);
			holder.mImage.setImageResource(R.drawable.mr_photo);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView mName;
		public CircleImageView mImage;
		public TextView mTime;
		public TextView mText;

		public ViewHolder(View view) {
			mImage = (CircleImageView) view.findViewById(R.id.comment_listitem_image);
			mName = (TextView) view.findViewById(R.id.comment_listitem_name);
			mTime = (TextView) view.findViewById(R.id.comment_listitem_time);
			mText = (TextView) view.findViewById(R.id.comment_listitem_text);
		}
	}

	/**
	 * Returns the live backing list, so changes made through it reach the screen only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<RecipeCommentEntity> getData() { return mData; }
}
