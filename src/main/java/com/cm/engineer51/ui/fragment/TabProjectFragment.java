/*
 * Hosts the project list under three tabs, each page a ProjectFragment built from its tab
 * position, with a search box and a filter that act on whichever tab is showing. An editor action
 * on the search box passes its text to the current page's search. The filter button opens
 * FilterActivity, and onActivityResult passes the five ids it returns to the current page's
 * filter. The release button is hidden in initView, though its handler still checks login.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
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
import com.cm.engineer51.ui.activity.FilterActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.ReleaseProjectActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

public class TabProjectFragment extends BaseFragment {
    private String TAG = "TabProjectFragment";
    MyPagerAdapter adapter;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.search)
    EditText searchEt;
    @Bind(R.id.release_project)
    TextView release_project;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_project;
    }

    @Override
    protected void initView(View v) {
        // Uses the child fragment manager so the tab pages belong to this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        release_project.setVisibility(View.GONE);

        // Any editor action runs this, and returning true consumes it. Empty text only shows a
        // toast; other text goes to the page at the pager's current index.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction: ---"+actionId);
                String str = searchEt.getText().toString();
                if (str.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入搜索关键字！");
                } else {
                    // The cast relies on createItem building every page through
                    // ProjectFragment.getInstance.
                    ProjectFragment pf = (ProjectFragment) adapter.getItemAt(mViewPager.getCurrentItem());
                    pf.search(str);
                }
                return true;
            }
        });
    }

    /**
     * Only moves focus to the box; the null check covers calls before binding or after unbind.
     */
    public void toogleSearch() {
        if (searchEt != null) {
            searchEt.requestFocus();
        }
    }

    @OnClick(R.id.release_project)
    public void release() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), ReleaseProjectActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Passes "ProjectList" under "query", and request code 1 is what onActivityResult checks.
     */
    @OnClick(R.id.filter)
    public void filter() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("query", "ProjectList");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // A result with no intent is ignored; a missing extra comes back as null from
        // getStringExtra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK &&data!=null) {
            String service_id = data.getStringExtra("service_id");
            String services_id = data.getStringExtra("services_id");
            String area_id = data.getStringExtra("area_id");
            String bugdet_id  = data.getStringExtra("budget_id");
            String tender_id = data.getStringExtra("tender_id");
            ProjectFragment pf = (ProjectFragment) adapter.getItemAt(mViewPager.getCurrentItem());
            // Argument order differs from read order: tender_id comes before the budget id.
            pf.filter(service_id, services_id, area_id, tender_id, bugdet_id);
        }
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter {
        /**
         * The three titles set the tab count, so positions 0 to 2 go to
         * ProjectFragment.getInstance.
         */
        String[] title = {"全部", "招标中", "已中标"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            return ProjectFragment.getInstance(position);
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
