/*
 * Shows the user's projects as six tabs, each a MyProjectFragment filtered by a status code, with
 * the tab strip following the pager. The "pos" intent extra picks the tab shown first, and an
 * EventBus event can jump to the second tab. Refresh requests arriving through callback() go to
 * whichever fragment is on screen, and so do activity results.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.ui.action.ECallback;
import com.cm.engineer51.ui.fragment.MyProjectFragment;
import com.cm.engineer51.utils.ActivityUtils;

import de.greenrobot.event.EventBus;

public class MyProjectActivity extends BaseActivity implements ECallback {

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_project);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Falls back to tab 0 when the extra is absent; for example, pos 2 opens the third tab.
        int pos = getIntent().getIntExtra("pos", 0);
        mViewPager.setCurrentItem(pos);
    }

    @Override
    public void callback() {
        // The cast assumes every page is a MyProjectFragment, which createItem guarantees.
        MyProjectFragment fragment = (MyProjectFragment) adapter.getItemAt(mViewPager.getCurrentItem());
        fragment.onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.getItemAt(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {

        /**
         * Each row holds a tab title and the status code handed to that tab's fragment, and row
         * order sets tab position; for example, position 1 builds a fragment for code "6".
         */
        String[][] title = {{"待审核", "1"}, {"待支付", "6"}, {"招标中", "2"}, {"待验收", "3"}, {"已完成", "5"}, {"流废标", "4"}};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            return MyProjectFragment.getInstance(title[position][1]);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position][0];
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.search)
    public void search() {
        ActivityUtils.startActivity(this, SearchProjectActivity.class);
    }

    public void onEventMainThread(Event event) {
        // Only a result of 10000 that comes from "gotoPage" switches the pager to index 1.
        if (event.result == 10000 && "gotoPage".equals(event.fromPage)) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
