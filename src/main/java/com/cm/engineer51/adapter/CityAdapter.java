/*
 * Backs a sticky-header city list that also has a fast-scroll index. Rows are laid out as the
 * located city first, then the hot cities, then every other city in Chinese collation order.
 * mSections holds one label per row, so each row's header text and header id come from its own
 * label, and mSectionIndices records the rows where the label changes. The constructor builds
 * these tables and the label-to-row map that getPostByAlpha reads; updateListView rebuilds the row
 * labels and section starts for a new row list.
 */
package com.cm.engineer51.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.utils.CnToCharUtils;
import com.cm.engineer51.utils.UserManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CityAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private Context mContext;
    private List<CommData> mList = new ArrayList<CommData>();
    private List<String> mSections = new ArrayList<>();
    /**
     * Row positions where sections begin, in ascending order; getPositionForSection and
     * getSectionForPosition both search this list.
     */
    private List<Integer> mSectionIndices = new ArrayList<>();
    /**
     * Maps a spelled label to its first row plus 2, as getPostByAlpha returns it; updateListView
     * leaves this map unchanged.
     */
    private Map<String,Integer> alphaIndex = new HashMap<>();
    /**
     * The located city and the hot cities in their original order, kept so updateListView can tell
     * whether a new list still starts with them.
     */
    private List<CommData> mHeadRows = new ArrayList<>();

    public CityAdapter(Context context, List<CommData> hotlist, List<CommData> list) {
        this.mContext = context;
        // Row 0 is an entry for the current location, built from UserManager's area id and city
        // name.
        CommData cb = new CommData();
        cb.id=UserManager.getInstance().areaid;
        cb.name=UserManager.getInstance().currentCity;

        // mSections starts with two fixed labels, then gets one label per row: the hot label for
        // the other hot cities, a spelling from firstSpelledRow onward.
        mSections.add("定位当前城市");
        mSectionIndices.add(0);
        mSections.add("热门城市");
        mSectionIndices.add(1);

        int firstSpelledRow = 0;
        // Rows 0 to hotlist.size() hold the located city and the hot cities, so spelled rows begin
        // after them; with 3 hot cities, firstSpelledRow is 4.
        firstSpelledRow += hotlist.size()+1;
        String previousLabel="";
        mList.add(cb);
        mList.addAll(hotlist);
        mHeadRows.addAll(mList);
        // Sorts the caller's list in place before appending it.
        Collections.sort(list, new TitleComparator());
        mList.addAll(list);
        alphaIndex.put("a", 2);
        for (int j=0;j<mList.size();j++) {
            // mSections is read by row position: hot cities after the first share its label.
            if (j < firstSpelledRow) {
                if (j > 1) mSections.add("热门城市");
                continue;
            }
            String label= CnToCharUtils.getInstance().getSpell(mList.get(j).name,true);
            Log.d("CityAdapter", "CityAdapter: "+mList.get(j).name+"--"+label);
            mSections.add(label);
            if(!previousLabel.equals(label)){
                mSectionIndices.add(j);
                // Only the first row of each label is recorded. With 3 hot cities and rows 4, 5
                // and 6 spelled a, a and b, mSectionIndices becomes [0, 1, 4, 6] and alphaIndex
                // maps a to 6 and b to 8, replacing the default entry for a.
                alphaIndex.put(label, j+2);
                Log.d("CityAdapter", "CityAdapter--: " + label + "--" + j);
            }
            previousLabel=label;
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GroupHolder gholder;
        if (convertView == null) {
            gholder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_header, null);
            gholder.letterTv = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(gholder);
        } else {
            gholder = (GroupHolder) convertView.getTag();
        }

        // Located and hot headers get blue text with an icon. Spelled headers get orange text and
        // have the icon cleared, because the view may be recycled from a hot header.
        if (mSections.get(position).equals("热门城市")) {
            gholder.letterTv.setTextColor(mContext.getResources().getColor(R.color.textColorBlue));
            gholder.letterTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_city_choose,0,0,0);
        } else if (mSections.get(position).equals("定位当前城市")) {
            gholder.letterTv.setTextColor(mContext.getResources().getColor(R.color.textColorBlue));
            gholder.letterTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_city_current,0,0,0);
        } else {
            gholder.letterTv.setTextColor(mContext.getResources().getColor(R.color.textColorOrange));
            gholder.letterTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        gholder.letterTv.setText(mSections.get(position).toString());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal labels get equal ids and so share one sticky header; a position past the
        // end of the label list gets id 0.
        return mSections.size()>position?mSections.get(position).hashCode():0 ;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefaultHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
            holder = new DefaultHolder();
            holder.cityTv = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (DefaultHolder) convertView.getTag();
        }
        CommData cb = mList.get(position);
        holder.cityTv.setText(cb.name);
        return convertView;
    }


    class DefaultHolder {
        public TextView cityTv;
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        if (mSectionIndices.size() == 0) {
            return 0;
        }
        // A section number out of range is clamped to the first or last section; an empty section
        // list yields row 0.
        if (section >= mSectionIndices.size()) {
            section = mSectionIndices.size() - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start row is at or before position. With starts [0, 1, 4,
        // 6], position 5 stops at 6 and returns section 2; a position past the last start returns
        // the last section.
        for (int i = 0; i < mSectionIndices.size(); i++) {
            if (position < mSectionIndices.get(i)) {
                return i - 1;
            }
        }
        return mSectionIndices.size() - 1;
    }

    public int getPostByAlpha(String index){
        // An index with no entry yields null, and unboxing that null to int throws
        // NullPointerException.
        return alphaIndex.get(index);
    }

    public void updateListView(List<CommData> mList2) {
        // The adapter keeps the passed list itself.
        mList = mList2;
        mSections.clear();
        mSectionIndices.clear();
        // Leading rows that are still the located and hot cities keep their labels; the rest get
        // a spelling, and a section starts wherever the label changes.
        boolean head = true;
        String previousLabel = null;
        for (int j = 0; j < mList.size(); j++) {
            // Rows are compared with CommData.equals; once one row differs from the stored head
            // rows, every later row gets a spelled label.
            head = head && j < mHeadRows.size() && mList.get(j).equals(mHeadRows.get(j));
            String label = head ? (j == 0 ? "定位当前城市" : "热门城市")
                    : CnToCharUtils.getInstance().getSpell(mList.get(j).name, true);
            mSections.add(label);
            // previousLabel starts as null, so row 0 always starts a section.
            if (!label.equals(previousLabel)) {
                mSectionIndices.add(j);
            }
            previousLabel = label;
        }
        notifyDataSetChanged();
    }

    class GroupHolder {
        public TextView letterTv;
    }

    public static class TitleComparator implements Comparator<CommData> {

        @Override
        public int compare(CommData cb1, CommData cb2) {
            // Names are ordered by Chinese-locale collation.
            Collator cmp = Collator.getInstance(Locale.CHINESE);
            return cmp.compare(cb1.name, cb2.name);
        }

    }

}
