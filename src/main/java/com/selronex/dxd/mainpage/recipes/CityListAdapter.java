/*
 * Flattens letter-grouped city lists into list rows and answers SectionIndexer queries from the
 * same arrays. setCities and setSearchText both call rebuild, which refills mItems, mItemSections
 * and mSections together and then notifies the list, so the three stay consistent. A letter with
 * no matching city gets no section, so section indexes refer to the filtered rows, not to the
 * input groups. getView shows a letter heading only on the first row of each section.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selronex.dxd.bean.City;
import com.selronex.dxd.util.NewSideBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows of the letter-indexed city list: one row per city, in the order of its sections, the first
 * city of each section under a letter heading. With search text only the cities whose name holds
 * it are listed. The side bar and the sticky list find the sections through SectionIndexer; a tap
 * on a row hands its City to the listener.
 */
public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    public interface OnCityClickListener {
        void onCityClick(City city);
    }

    private Context mContext;
    private OnCityClickListener mListener;
    /**
     * Input groups in display order, each keyed by its section letter.
     */
    private ArrayList<Map.Entry<String, ArrayList<City>>> mCities = new ArrayList<>();
    /**
     * Trimmed; an empty string means no filter.
     */
    private String mSearchText = "";
    /** The cities shown, with the index in mSections of each one's section. */
    private ArrayList<City> mItems = new ArrayList<>();
    private ArrayList<Integer> mItemSections = new ArrayList<>();
    private ArrayList<String> mSections = new ArrayList<>();

    public CityListAdapter(Context context, NewSideBar sideBar, OnCityClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setCities(ArrayList<Map.Entry<String, ArrayList<City>>> cities) {
        mCities = cities;
        rebuild();
    }

    public void setSearchText(String searchText) {
        // Null is treated as no filter.
        mSearchText = searchText == null ? "" : searchText.trim();
        rebuild();
    }

    private void rebuild() {
        mItems.clear();
        mItemSections.clear();
        mSections.clear();
        for (Map.Entry<String, ArrayList<City>> entry : mCities) {
            for (City city : entry.getValue()) {
                // Matching is a case-sensitive substring test. A city with a null name is hidden
                // while filtering and shown otherwise.
                if (mSearchText.length() > 0
                        && (city.getName() == null || !city.getName().contains(mSearchText))) {
                    continue;
                }
                // A section is added only when a group's first kept city appears, so a group with
                // no kept city adds none.
                if (mSections.isEmpty() || !mSections.get(mSections.size() - 1).equals(entry.getKey())) {
                    mSections.add(entry.getKey());
                }
                mItems.add(city);
                // For groups A:[Anqing] and B:[Beijing, Baoding] with no filter, mSections is [A,
                // B] and mItemSections is [0, 1, 1].
                mItemSections.add(mSections.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        // Rows are built in code on first use, with the heading at child 0 and the name at child
        // 1. The binding below reads reused rows by these positions.
        if (row == null) {
            // 10 dp converted to pixels for the screen density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView letter = new TextView(mContext);
            letter.setBackgroundColor(0xFFEEEEEE);
            letter.setTextColor(0xFF666666);
            letter.setPadding(padding, padding / 2, padding, padding / 2);
            TextView name = new TextView(mContext);
            name.setTextColor(0xFF333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setPadding(padding, padding, padding, padding);
            row.addView(letter);
            row.addView(name);
        }
        final City city = mItems.get(position);
        int section = mItemSections.get(position);
        TextView letter = (TextView) row.getChildAt(0);
        // In the example above, Baoding at position 2 hides its heading because section 1 starts
        // at position 1.
        letter.setVisibility(getPositionForSection(section) == position ? View.VISIBLE : View.GONE);
        letter.setText(mSections.get(section));
        TextView name = (TextView) row.getChildAt(1);
        name.setText(city.getName());
        // The listener is set on each bind so a reused row reports its current city.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCityClick(city);
                }
            }
        });
        return row;
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The first position in that section. An unknown section gives 0 rather than -1.
        int index = mItemSections.indexOf(sectionIndex);
        return index < 0 ? 0 : index;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions out of range map to section 0.
        return position >= 0 && position < mItemSections.size() ? mItemSections.get(position) : 0;
    }
}
