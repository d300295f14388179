/*
 * Talent pool screen as a fragment that reuses the project list layout, relabels its search hint
 * and filter button and hides the release button. Its pager holds three tabs: page 0 is a
 * TalentListFragment, and pages 1 and 2 are CompanyListFragments. Search submissions and
 * FilterActivity results go to the current page, cast by position, with index 0 going to
 * TalentListFragment and any other index to CompanyListFragment.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter;
import com.cm.engineer51.lib.BaseFragment;
import com.cm.engineer51.ui.fragment.CompanyListFragment;
import com.cm.engineer51.ui.fragment.TalentListFragment;
import com.cm.engineer51.utils.ToastUtils;

// 人才库界面
public class TabTankFragment extends BaseFragment {

    MyPagerAdapter adapter;
    @Bind(R.id.search)
    public EditText searchEt;
    @Bind(R.id.release_project)
    TextView release_project;
    @Bind(R.id.filter)
    TextView filter;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private String TAG = "TabProjectFragment";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_project;
    }

    @Override
    protected void initView(View v) {
        searchEt.setHint("搜索");
        filter.setText("筛选工程师");
        release_project.setVisibility(View.GONE);
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by its host activity.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Any editor action id submits, and returning true consumes it; an empty query only shows
        // a toast.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Log.d(TAG, "onEditorAction: " + "---" + i);
                String str = searchEt.getText().toString();
                if (str.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入搜索关键字！");
                } else if (mViewPager.getCurrentItem() == 0) {
                    ((TalentListFragment) adapter.getItemAt(mViewPager.getCurrentItem())).search(str);
                } else {
                    ((CompanyListFragment) adapter.getItemAt(mViewPager.getCurrentItem())).search(str);
                }
                return true;
            }
        });
    }

    /**
     * Only requests focus; the null check covers calls made before the views are bound or after
     * unbind.
     */
    public void toogleSearch() {
        if (searchEt != null) {
            searchEt.requestFocus();
        }
    }

    @OnClick(R.id.filter)
    public void filter() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("query", "Engineer");
        // Request code 2 lets onActivityResult tell this launch apart, and the query extra tells
        // FilterActivity which list it is filtering for.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TabProjectFragment", "onActivityResult: " + requestCode + "," + resultCode);
        // Results are applied only for code 2 with RESULT_OK and non-null data; all others are
        // ignored.
        if (requestCode == 2 && resultCode == getActivity().RESULT_OK) {
            if (data != null) {

                String service_id = data.getStringExtra("service_id");
                String services_id = data.getStringExtra("services_id");
                String area_id = data.getStringExtra("area_id");
                // Only service, services and area reach the list fragments; both fragment types
                // take the same three-argument filter.
                String level_id = data.getStringExtra("level");
                // The position picks the cast: with the pager on the third tab, index 2 is not 0,
                // so the CompanyListFragment branch handles it, matching what createItem built
                // there.
                if (mViewPager.getCurrentItem() == 0) {
                    ((TalentListFragment) adapter.getItemAt(mViewPager.getCurrentItem())).filter(service_id, services_id, area_id);
                } else {
                    ((CompanyListFragment) adapter.getItemAt(mViewPager.getCurrentItem())).filter(service_id, services_id, area_id);
                }
            }
        }
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {
        /**
         * Three titles make getCount 3, so getPageTitle and createItem only see positions 0 to 2.
         */
        String[] title = new String[]{"工程师", "工程商", "合作伙伴"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            // Both company tabs use CompanyListFragment and differ only in the position passed to
            // getInstance.
            if (position == 0) {
                return TalentListFragment.getInstance(position);
            } else if (position == 1) {
                return CompanyListFragment.getInstance(position);
            } else if (position == 2) {
                return CompanyListFragment.getInstance(position);
            } else {
                return TalentListFragment.getInstance(position);
            }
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
