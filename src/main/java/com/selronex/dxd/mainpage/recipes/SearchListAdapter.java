/*
 * Backs the search result list: holds RecipeListInfo items and turns each into a row with image,
 * title and introduction. Callers fill the list through getData and then call
 * notifyDataSetChanged. getView reuses recycled rows through a ViewHolder stored as the row's tag,
 * and gives each row a click listener that records the chosen recipe in PreferenceManager and
 * posts a TransitionFragmentEvent of type 10.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.RectImageView;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.http.resultobj.RecipeListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty; getData hands out this same list, so changes made by callers appear only after
     * notifyDataSetChanged.
     */
    private ArrayList<RecipeListInfo> mData;

    private DisplayImageOptions options;

    public SearchListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        options = CommonMethod.getDefualtImageOptions();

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
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.searchlistitem, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        final RecipeListInfo temp = mData.get(position);
        holder.searchTitle.setText(temp.getTitle());
        holder.searchIntroduction.setText(temp.getIntroduction());
        // Both branches call the loader with the same view and options, so a row without an image
        // is still handed to the loader rather than left as it was.
        if (temp.getRecipeImage() != null) {
            ImageLoader.getInstance().displayImage(temp.getRecipeImage(), holder.searchImage, options);
        } else {
            ImageLoader.getInstance().displayImage(null, holder.searchImage, options);
        }

        // The listener is replaced on every call so that a recycled row acts on the item now at
        // its position, captured as temp.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getInstance().setCurrentRecipePostion(-1);
                PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(temp));
                goRecipeDetail();
            }
        });
        return convertView;
    }


    public ArrayList<RecipeListInfo> getData() {
        return mData;
    }


    public final class ViewHolder {
        View view;
        @Bind(R.id.search_list_item_image)
        RectImageView searchImage;

        @Bind(R.id.search_list_item_title)
        TextView searchTitle;

        @Bind(R.id.search_list_item_introduction)
        TextView searchIntroduction;

        /**
         * Binds first, then keeps the row's root view so getView can attach the click listener to
         * the whole row.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            view = v;
        }

    }

    private void goRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent event = new TransitionFragmentEvent();
        event.setType(10);
        eventBus.post(event);
    }

}
