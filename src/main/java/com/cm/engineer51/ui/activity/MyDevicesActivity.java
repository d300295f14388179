/*
 * Pages two device lists in a ViewPager whose tabs come from the adapter's page titles. Page 0 is
 * a MyKnifeListFragment given type 0, and page 1 is the nested GodEyeListFragment. Results of
 * activities started from this screen go to the fragment of the visible page, which the caching
 * pager adapter returns by position. GodEyeListFragment loads in initView and on each pull, always
 * as page 1, and binds rows through GodEyeViewHolder.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter;
import com.cm.engineer51.adapter.GodEyeViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.GodEye;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.fragment.MyKnifeListFragment;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

/**
 * The user's devices from my/equipment: the 军刀 list (MyKnifeListFragment, pro_status 1) and the
 * 天眼 list (pro_status 2, GodEye rows that open GodEyeInfoAvitivity).
 */
public class MyDevicesActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field so onActivityResult can fetch a page's cached fragment.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from getPageTitle, so the tab labels and getCount
        // both follow the title array.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to whichever page is showing when it arrives. A screen started from one
        // page should therefore return while that page is still current.
        adapter.getItemAt(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {

        /**
         * The array length is the page count; index 0 and 1 must match the branches in createItem.
         */
        String[] title = {"军刀", "天眼"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            if (position == 0) {
                // MyKnifeListFragment sends its "type" argument plus one as pro_status.
                MyKnifeListFragment fragment = new MyKnifeListFragment();
                Bundle bundle = new Bundle();
                // position is 0 on this branch, so type 0 goes out as pro_status 1.
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }
            // Every position other than 0 gets this fragment; with two titles, that is only
            // position 1.
            return new GodEyeListFragment();
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    /**
     * The 天眼 devices, through HttpMethods.getUseFastList with pro_status 2. A row opens that
     * device's send records (GodEyeInfoAvitivity reads "deviceid").
     */
    public static class GodEyeListFragment extends BaseRecyclerViewSwipeRefreshFragment<GodEye> {

        @Override
        protected int getLayoutResId() {
            return R.layout.fragment_recyclerview;
        }

        @Override
        protected void initView(View v) {
            super.initView(v);
            // The first load starts after super.initView, so the swipe layout is bound before the
            // request can end and stop its spinner.
            requestData();
        }

        @Override
        protected void requestData() {
            // my/equipment has no paging: every request returns the whole list.
            pageIndex = 1;
            // Reads loginData.id directly, so loginData must be non-null when this page loads; 2
            // is the pro_status for this list.
            HttpMethods.getInstance().getUseFastList(UserManager.getInstance().loginData.id, 2, new CustomSubscriber());
        }

        @Override
        protected void showEmptyView() {
            super.showEmptyView();
            // getView() is non-null only while the fragment's view exists, and empty_text must be
            // in fragment_recyclerview.
            getView().findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        }

        @Override
        protected void configRecyclerView() {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        }

        @Override
        public ItemViewCreator<GodEye> configItemViewCreator() {
            return new ItemViewCreator<GodEye>() {
                @Override
                public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                    return inflater.inflate(GodEyeViewHolder.LAYOUT_RES, parent, false);
                }

                @Override
                public IItemView<GodEye> newItemView(View view, int viewType) {
                    // The holder keeps the action but never uses it.
                    return new GodEyeViewHolder(view, null);
                }
            };
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), GodEyeInfoAvitivity.class);
            // position indexes mList, the list the adapter shows, so the clicked row's GodEye id
            // becomes the deviceid extra.
            intent.putExtra("deviceid", mList.get(position).id);
            startActivity(intent);
        }
    }
}
