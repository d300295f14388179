/*
 * Pages five bid lists in a ViewPager, with a search shortcut. The caching adapter creates
 * OrderListFragment.getInstance(position) for each tab and keeps it, so results from screens
 * started here reach the visible tab's fragment. The search button opens SearchOrderActivity.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.ui.fragment.OrderListFragment;
import com.cm.engineer51.utils.ActivityUtils;

/**
 * The engineer's bid orders, one OrderListFragment per tab. The tab index is the type the
 * fragment sends to tender/my_tender (index 4 goes out as 5).
 */
public class MyOrderActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so the search screen opens the same way whichever tab is
                // selected.
                ActivityUtils.startActivity(MyOrderActivity.this, SearchOrderActivity.class);
            }
        });
        // Kept in a field so onActivityResult can reach the cached fragments by position.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderAction starts its screens from this activity; the result goes to the visible tab.
        adapter.getItemAt(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {

        /**
         * The array length sets getCount. The order must match the indexes OrderListFragment maps
         * to request types; for example, 已中标 at position 2 goes out as type 2.
         */
        String[] title = {"全部", "竞标中", "已中标", "已完成", "未中标"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            // The tab position is passed on unchanged; OrderListFragment turns it into the request
            // type.
            return OrderListFragment.getInstance(position);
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
}
