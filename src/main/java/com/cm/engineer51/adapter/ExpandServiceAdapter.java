/*
 * Backs an ExpandableListView of service groups and their child services with check marks, and
 * reports the checked ones as comma-joined id and name strings. Selection lives in flags, which
 * runs parallel to mList: each group's list holds the group mark at index 0 and child j's mark at
 * index j + 1. Click listeners on group and child rows update flags and call notifyDataSetChanged,
 * so the list redraws every row from flags. getService then reads flags to build the result.
 */
package com.cm.engineer51.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ExpandServiceAdapter extends BaseExpandableListAdapter {

    /**
     * Group beans; each one's child list is read directly by the constructor and by
     * getChildrenCount, so it must not be null.
     */
    private List<ServiceBean> mList;
    private Context mContext;

    /**
     * Built once in the constructor, so mList must not change size afterwards, or positions stop
     * matching flags.
     */
    private List<List<Boolean>> flags = new ArrayList<>();

    public ExpandServiceAdapter(Context context, List<ServiceBean> serviceList) {
        this.mContext = context;
        this.mList = serviceList;

        // Example: groups with 2 and 0 children give flags [[false,false,false],[false]].
        for (int i = 0; i < mList.size(); i++) {
            List<Boolean> list = new ArrayList<>();
            list.add(false);
            for (int j = 0; j < mList.get(i).child.size(); j++) {
                list.add(false);
            }
            flags.add(list);
        }
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_service_group, null);
        }

        final TextView tv = (TextView) convertView.findViewById(R.id.text);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
        if (isExpanded) {
            arrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            arrow.setImageResource(R.drawable.ic_arrow_down);
        }

        // The arrow follows the list's expanded state, while the group check mark follows flags
        // index 0 rather than the children directly.
        if (flags.get(groupPosition).get(0)) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_btn_selected, 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_btn_default, 0, 0, 0);
        }

        ServiceBean bean = mList.get(groupPosition);
        tv.setText(bean.name);
        // Each call attaches a new listener, replacing the one a recycled convertView carried, so
        // the captured groupPosition always matches the row now shown.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This paints the value from before the toggle; the notifyDataSetChanged below
                // redraws the row from the new value.
                tv.setCompoundDrawablesWithIntrinsicBounds(flags.get(groupPosition).get(0) ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default, 0, 0, 0);

                // A group tap sets the group mark and every child mark to the opposite of the
                // current group mark. A partly checked group has mark false, so it becomes fully
                // checked.
                boolean b = !flags.get(groupPosition).get(0);

                for (int i = 0; i < flags.get(groupPosition).size(); i++) {
                    flags.get(groupPosition).set(i, b);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_service_item_child, null);
        }

        final TextView tv = (TextView) convertView.findViewById(R.id.text);
        // Child marks are offset by one because index 0 holds the group mark.
        if (flags.get(groupPosition).get(childPosition + 1)) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_btn_selected, 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_btn_default, 0, 0, 0);
        }

        ServiceBean bean = mList.get(groupPosition).child.get(childPosition);
        tv.setText(bean.name);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flags.get(groupPosition).set(childPosition + 1, !flags.get(groupPosition).get(childPosition + 1));
                tv.setCompoundDrawablesWithIntrinsicBounds(flags.get(groupPosition).get(childPosition + 1) ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default, 0, 0, 0);


                // the group is selected only when every child is selected
                boolean ref = true;
                for (int i = 1; i < flags.get(groupPosition).size(); i++) {
                    if (!flags.get(groupPosition).get(i)) {
                        ref = false;
                        break;
                    }
                }
                // Example: marks [false, true, false]; tapping the second child gives [false,
                // true, true], so the group mark becomes true. Tapping it again turns the group
                // mark back to false.
                if (ref) {
                    flags.get(groupPosition).set(0, true);
                } else {
                    flags.get(groupPosition).set(0, false);
                }
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public String[] getService() {
        StringBuilder one = new StringBuilder();
        StringBuilder one_name = new StringBuilder();
        StringBuilder two = new StringBuilder();
        StringBuilder two_name = new StringBuilder();
        // Groups are reported from their checked children, not from index 0, so a group with no
        // children never appears even when its mark is set.
        for (int i = 0; i < flags.size(); i++) {
            boolean b = false;
            for (int j = 1; j < flags.get(i).size(); j++) {
                if (flags.get(i).get(j)) {
                    b = true;

                    two.append(mList.get(i).child.get(j - 1).id).append(",");
                    two_name.append(mList.get(i).child.get(j - 1).name).append(",");
                }
            }
            if (b) {
                one.append(mList.get(i).id).append(",");
                one_name.append(mList.get(i).name).append(",");
            }
        }

        // A builder that got any entry ends with one trailing comma. Removing it leaves empty
        // strings when nothing is checked.
        if (one.length() > 0)
            one.deleteCharAt(one.length() - 1);
        if (one_name.length() > 0)
            one_name.deleteCharAt(one_name.length() - 1);
        if (two.length() > 0)
            two.deleteCharAt(two.length() - 1);
        if (two_name.length() > 0)
            two_name.deleteCharAt(two_name.length() - 1);

        // Order: group ids, group names, child ids, child names. Example: group A with id 3 and
        // children x (id 7) and y (id 8), with only y checked, gives {"3","A","8","y"}.
        String[] result = new String[]{one.toString(), one_name.toString(), two.toString(), two_name.toString()};

        return result;
    }
}
