/*
 * Recycler adapter that shows InterestContent entries, each as an image and a title, from the list
 * that getData hands to callers to fill. Tapping an item resets the current recipe position in
 * PreferenceManager, stores the item's recipe id there as a JSON RecipeListInfo, and posts a
 * TransitionFragmentEvent on the default EventBus. The event type depends on the item's type, and
 * the actual screen change is left to whatever subscriber handles the event.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.http.resultobj.InterestContent;
import com.selronex.dxd.util.http.resultobj.RecipeListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GuestLikeListAdapter extends RecyclerView.Adapter<GuestLikeListAdapter.ViewHolder>{
    /**
     * Backing list exposed by getData; the adapter never notifies itself, so whoever changes the
     * list must call the notify methods.
     */
    private ArrayList<InterestContent> mData;
    private Context mContext;

    private DisplayImageOptions options;

    public GuestLikeListAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<InterestContent>();
        this.options = CommonMethod.getDefualtImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=View.inflate(mContext, R.layout.guestlike_item_gridview, null);
        ViewHolder holder=new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // temp is final so the click listener below captures this position's item; the listener is
        // replaced on every bind, so a recycled view never keeps an earlier item's action.
        final InterestContent temp=mData.get(position);
        // A null image URL skips the image load and clears the image for this item.
        if (temp.getImageUrl()!=null) {
            ImageLoader.getInstance().displayImage(temp.getImageUrl(), holder.img);
        } else {
            // Cancelling matters for recycled holders: a load started for a previous item could
            // otherwise finish later and put its image on this one.
            ImageLoader.getInstance().cancelDisplayTask(holder.img);
            holder.img.setImageDrawable(null);
        }

        holder.txt.setText(temp.getTitle());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreferenceManager.getInstance().setCurrentRecipePostion(-1);

                // Only the recipe id is set, so the stored JSON carries that field plus whatever
                // the new object holds by default.
                RecipeListInfo temprecipeinfo=new RecipeListInfo();
                temprecipeinfo.setRecipeId(temp.getRecipeId());
                PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(temprecipeinfo));

                // Type 1 posts event type 10; every other value, including unexpected ones, posts
                // type 45.
                if(temp.getType()==1){
                    goRecipeDetail();
                }else{
                    goSemiRecipeDetail();
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ArrayList<InterestContent> getData() {
        return mData;
    }

    /**
     * 去百味食谱详情界面
     */
    private void goRecipeDetail(){
        EventBus eventBus= EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent=new TransitionFragmentEvent();
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * 去半边食谱详情界面
     */
    private void goSemiRecipeDetail(){
        EventBus eventBus= EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent=new TransitionFragmentEvent();
        transitionFragmentEvent.setType(45);
        eventBus.post(transitionFragmentEvent);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.guest_like_image)ImageView img;
        @Bind(R.id.guest_like_name)TextView txt;

        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view=itemView;
        }
    }

}
