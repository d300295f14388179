/*
 * Pages five order lists in a ViewPager. The caching adapter creates
 * FastServiceListFragment.getInstance(position) for each tab and keeps it, so onActivityResult can
 * hand a result to the fragment of the visible page. The tab labels come from getPageTitle through
 * setupWithViewPager.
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
import com.cm.engineer51.ui.fragment.FastServiceListFragment;

/**
 * The user's fast-response orders, one FastServiceListFragment per tab. The tab index is the
 * pro_status the fragment sends to project/speedresb (index 4 goes out as 5).
 */
public class MyFastServiceActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fast_service);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        // FastServiceAction starts its screens from this activity; the result goes to the visible
        // tab.
        adapter.getItemAt(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {

        /**
         * The array length sets getCount, so each added title adds a page whose position is passed
         * on as the fragment's index.
         */
        String[] title = {"全部", "待审核", "待支付", "待验收", "已完成"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            // position is the tab index. For example, 待支付 at position 2 yields a fragment that
            // asks for pro_status 2.
            return FastServiceListFragment.getInstance(position);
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
