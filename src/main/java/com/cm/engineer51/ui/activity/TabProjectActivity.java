/*
 * Project list screen whose three tabs are each a ProjectFragment created with its tab position,
 * held in a ViewPager linked to a TabLayout. The search field's editor action and the result of
 * FilterActivity both go to whichever page is current, so only that tab's list is searched or
 * filtered. The release button opens ReleaseProjectActivity for logged-in users and LoginActivity
 * for everyone else.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.ui.fragment.ProjectFragment;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

// 工程项目列表界面
public class TabProjectActivity extends BaseActivity {

    MyPagerAdapter adapter;

    @Bind(R.id.search) EditText searchEt;
    @Bind(R.id.tablayout) TabLayout mTabLayout;
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.release_project)
    TextView release_project;
    private String TAG ="TabProjectFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_project);

        initView();
    }

    protected void initView() {
        // The pager uses the activity's own fragment manager; setupWithViewPager takes its tab
        // labels from getPageTitle.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //发信息按钮
        release_project.setVisibility(View.GONE);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action id counts as submit, and returning true consumes it; the cast
            // holds because every page is a ProjectFragment.
            @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Log.d(TAG, "onEditorAction: "+"---"+i);
                String str = searchEt.getText().toString();
                // An empty query is not sent on; only a toast is shown.
                if(str.equals("")){
                    ToastUtils.showToast(TabProjectActivity.this,"请输入搜索关键字！");
                }else{
                    ((ProjectFragment)adapter.getItemAt(mViewPager.getCurrentItem())).search(str);
                }
                return true;
            }
        });

    }

    /**
     * Only moves focus to the search field; the null check covers calls made while the view is not
     * bound.
     */
    public void toogleSearch(){
        if(searchEt!=null){
            searchEt.requestFocus();
        }
    }

    // 发布工程项目按钮的回调
    @OnClick(R.id.release_project) public void release() {
        // hasLogin comes from the shared UserManager, which the splash screen sets after a
        // successful login.
        if(UserManager.getInstance().hasLogin){
            ActivityUtils.startActivity(this, ReleaseProjectActivity.class);
        }else{
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
    }
    @OnClick(R.id.filter) public void filter() {
        Intent intent  = new Intent(this, FilterActivity.class);
        intent.putExtra("query","ProjectList");
        // Request code 1 identifies this launch in onActivityResult, and the query extra tells
        // FilterActivity which list it is filtering for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TabProjectFragment", "onActivityResult: "+requestCode+","+resultCode);
        // A cancelled result or one with another request code is ignored, and so is an OK result
        // without data.
        if(requestCode == 1&& resultCode == RESULT_OK){
            if(data!=null){
                String service_id = data.getStringExtra("service_id");
                String services_id = data.getStringExtra("services_id");
                String area_id = data.getStringExtra("area_id");
                // The extra key budget_id feeds bugdet_id, and filter receives tender before
                // budget: with tender_id 2 and budget_id 5, the last two arguments are 2 then 5.
                String bugdet_id = data.getStringExtra("budget_id");
                String tender_id = data.getStringExtra("tender_id");

                ((ProjectFragment)adapter.getItemAt(mViewPager.getCurrentItem())).filter(service_id,services_id,area_id,tender_id,bugdet_id);

            }
        }
    }

    class MyPagerAdapter extends CacheFragmentStatePagerAdapter{
        /**
         * Three titles make getCount 3, so createItem sees positions 0 to 2 and passes each one to
         * ProjectFragment.getInstance.
         */
        String [] title = new String[]{"全部","招标中","已中标"};
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override protected Fragment createItem(int position) {

            return ProjectFragment.getInstance(position);
        }

        @Override public int getCount() {
            return title.length;
        }

        @Override public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
