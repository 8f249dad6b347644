/*
 * Adapts a growable list of recipe comments to list rows. The list starts empty and is handed out
 * through getData, so the page clears and appends to it directly and then calls
 * notifyDataSetChanged. Rows are recycled, with a ViewHolder kept in each view's tag. Each row
 * shows the name, a formatted time, the text and an avatar loaded with ImageLoader, or the default
 * photo when there is no URL.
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

public class CommentListAdapter extends BaseAdapter {
    private static String TAG = "CommentListAdapter";

    private Context mContext;
    private ArrayList<RecipeCommentEntity> mData;
    private DisplayImageOptions options;

    public CommentListAdapter(Context Context) {
        this.mContext = Context;
        this.mData = new ArrayList<RecipeCommentEntity>();
        // Both arguments are the same default photo drawable, used for the avatar image options.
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only once. Recycled rows reuse the holder stored in their tag and skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.comment_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecipeCommentEntity temp = mData.get(position);

        holder.mName.setText(temp.getName());

        holder.mTime.setText(CommonMethod.getTime(temp.getTime()));

        holder.mText.setText(temp.getContent());

        // With a URL, the image is loaded asynchronously into the recycled view.
        if (temp.getHeadPictureUrl() != null) {
            ImageLoader.getInstance().displayImage(temp.getHeadPictureUrl(), holder.mImage, options);
        } else {
            // Cancelling any pending load keeps a recycled row from later showing a previous row's
            // avatar over the default photo.
            ImageLoader.getInstance().cancelDisplayTask(holder.mImage);
            holder.mImage.setImageResource(R.drawable.mr_photo);
        }
        return convertView;
    }

    public final class ViewHolder {
        public CircleImageView mImage;
        public TextView mName;
        public TextView mText;
        public TextView mTime;

        public ViewHolder(View view) {
            mImage = (CircleImageView) view.findViewById(R.id.comment_listitem_image);

            mName = (TextView) view.findViewById(R.id.comment_listitem_name);

            mTime = (TextView) view.findViewById(R.id.comment_listitem_time);

            mText = (TextView) view.findViewById(R.id.comment_listitem_text);

        }
    }

    /**
     * Returns the live list, not a copy. Callers must call notifyDataSetChanged after changing it.
     */
    public ArrayList<RecipeCommentEntity> getData() {
        return mData;
    }
}
