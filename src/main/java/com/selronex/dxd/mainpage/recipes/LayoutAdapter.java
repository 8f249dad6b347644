/*
 * Feeds a RecyclerView with integer item ids. The constructor seeds COUNT ids, 0 to 99. addItem
 * inserts the next unused id at a position and notifies the view, and removeItem drops one by
 * index. Every row shows the launcher icon whatever its id.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.selronex.dxd.R;

import java.util.ArrayList;
import java.util.List;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.SimpleViewHolder> {
    private static final int COUNT = 100;
    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final List<Integer> mItems;
    /**
     * Next id to hand out; after the constructor it is 100, so addItem(0) then puts id 100 at the
     * top.
     */
    private int mCurrentItemId = 0;


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public SimpleViewHolder(View view) {
            super(view);
            img = (ImageView)view.findViewById(R.id.recipe_detail_step_img);
        }
    }

    public LayoutAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mItems = new ArrayList<Integer>(COUNT);
        for (int i = 0; i < COUNT; i++) {
            // Each call appends, since position i equals the list size at that moment.
            addItem(i);
        }
        mRecyclerView = recyclerView;
    }

    public void addItem(int position) {
        final int id = mCurrentItemId ++;
        // List.add throws IndexOutOfBoundsException when position is negative or above the size,
        // after the counter has already advanced.
        mItems.add(position, id);
        notifyItemInserted(position);
    }

    public void removeItem(int position){
        // An int argument selects List.remove by index, not by value.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = View.inflate(mContext, R.layout.recipe_detail_item,null);
        SimpleViewHolder holder = new SimpleViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        //获得本组图片资源
        holder.img.setImageResource(R.mipmap.ic_launcher);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
        });
        long id = mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
