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
import com.cm.engineer51.ui.fragment.MyFreeListFragment;
import com.cm.engineer51.ui.fragment.MyPrestoredListFragment;
import com.cm.engineer51.ui.fragment.ProfessorServiceListFragment;

/**
 * The user's expert services. Opened plainly, one ProfessorServiceListFragment per tab, the tab
 * index being the pro_status sent to project/expert_list (index 4 goes out as 5). Opened from a
 * FreeDebugActivity row with the "rcc_admin_id" extra, it shows that service centre's orders paid
 * from the free quota and from the prestored fee; the "pos" extra picks the starting tab.
 */
public class MyPerfessorServiceActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_professor_service);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // MyFreeListFragment and MyPrestoredListFragment read rcc_admin_id from this intent.
        boolean byCenter = getIntent().getStringExtra("rcc_admin_id") != null;
        adapter = new MyPagerAdapter(getSupportFragmentManager(), byCenter);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ServiceAction starts its screens from this activity; the result goes to the visible
        // tab.
        adapter.getItemAt(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {

        String[] title = {"全部", "待审核", "待支付", "待验收", "已完成"};
        String[] centerTitle = {"免费调试", "预存服务费"};
        private boolean byCenter;

        public MyPagerAdapter(FragmentManager fm, boolean byCenter) {
            super(fm);
            this.byCenter = byCenter;
        }

        @Override
        protected Fragment createItem(int position) {
            if (byCenter) {
                if (position == 0) {
                    return MyFreeListFragment.getInstance(position, MyPerfessorServiceActivity.this);
                }
                return MyPrestoredListFragment.getInstance(position, MyPerfessorServiceActivity.this);
            }
            return ProfessorServiceListFragment.getInstance(position, MyPerfessorServiceActivity.this);
        }

        @Override
        public int getCount() {
            return byCenter ? centerTitle.length : title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return byCenter ? centerTitle[position] : title[position];
        }
    }
}
