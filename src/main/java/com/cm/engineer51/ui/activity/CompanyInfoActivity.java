/*
 * Shows one company's profile for the id passed in the intent extra "flag", with a case list and a
 * comment list on two tabs, and lets a logged-in viewer invite that company to bid on the viewer's
 * own projects. onCreate builds both fragments with the same id, pages them through a ViewPager
 * tied to the TabLayout, and then requests the company data. When the data arrives it is stored in
 * companyInfo and initData fills the header views. inviteBid loads the viewer's projects, shows
 * them as a checklist through MyAdapter, and sends the checked project ids together with the
 * company's uid.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CompanyInfo;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.fragment.CaseListFragment;
import com.cm.engineer51.ui.fragment.CommentListFragment;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;

    /**
     * Tab titles, indexed like mFragments; getCount uses mFragments.length while getPageTitle
     * indexes this array, so both must keep the same length.
     */
    private String[] TABS = {"案例", "评价"};

    private Fragment[] mFragments = new Fragment[2];

    @Bind(R.id.photo)
    CircleImageView photoIv;

    @Bind(R.id.name)
    TextView nameTv;

    @Bind(R.id.is_realname)
    TextView isRealNameTv;

    private FragmentPagerAdapter mAdapter;

    @Bind(R.id.provice_name)
    TextView provice_name;

    @Bind(R.id.city_name)
    TextView city_name;

    @Bind(R.id.speciality)
    TextView speciality;

    @Bind(R.id.eng_num)
    TextView eng_num;

    @Bind(R.id.contact)
    TextView contact;

    @Bind(R.id.phone)
    TextView phone;

    @Bind(R.id.res)
    TextView res;

    @Bind(R.id.handle)
    TextView handle;

    /**
     * Id of the company being shown; it is read from the extra "flag" and passed both to the
     * fragments and to the info request.
     */
    private String uid;

    /**
     * Stays null until the info request answers; initData and the invite request both read it.
     */
    private CompanyInfo companyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        uid = getIntent().getStringExtra("flag");

        // A single Bundle is set as the arguments of both fragments, so both pages load data for
        // the same uid.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        mFragments[0] = new CaseListFragment();
        mFragments[0].setArguments(bundle);
        mFragments[1] = new CommentListFragment();
        mFragments[1].setArguments(bundle);

        // The adapter hands out the two prebuilt fragments by position instead of creating a new
        // fragment on each call.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        };
        mViewPager.setAdapter(mAdapter);

        // setupWithViewPager creates one tab per page and takes its label from getPageTitle, so
        // the labels come from TABS.
        mTabLayout.setupWithViewPager(mViewPager);

        // The viewer's id is sent when logged in, otherwise an empty string; initData runs only
        // from onNext, so the header stays empty until the data arrives.
        HttpMethods.getInstance().getCompanyInfo(UserManager.getInstance().hasLogin ? UserManager.getInstance().loginData.id : "", uid, new EngineerSubscriber<CompanyInfo>(new SubscriberOnNextListener<CompanyInfo>() {
            @Override
            public void onNext(CompanyInfo data) {
                companyInfo = data;
                initData();
            }
        }));
    }

    private void initData() {
        handle.setVisibility(View.GONE);
        handle.setBackgroundColor(getResources().getColor(R.color.white));
        nameTv.setText(companyInfo.username);
        // When avatar is the empty string, no image is loaded and the view keeps its layout
        // default.
        if (!"".equals(companyInfo.avatar)) {
            Picasso.with(this).load(companyInfo.avatar).into(photoIv);
        }
        // A status of 0 shows "not verified"; any other value shows "verified".
        isRealNameTv.setText(companyInfo.status == 0 ? "未实名认证" : "已实名认证");
        provice_name.setText("所在省份：" + companyInfo.province_name);
        city_name.setText("所在城市：" + companyInfo.city_name);
        // An empty res shows the "no certificates" text; otherwise the count gets a unit, so "3"
        // shows as "3个".
        res.setText(companyInfo.res.equals("") ? "暂无证书" : companyInfo.res + "个");
        eng_num.setText(companyInfo.eng_num + "个");
        contact.setText(companyInfo.contact);
        speciality.setText("公司简介：" + companyInfo.speciality);
        // Only the company itself sees the full number. Every other viewer, logged in or not,
        // sees characters 4 to 6 masked.
        if (UserManager.getInstance().hasLogin && companyInfo.uid.equals(UserManager.getInstance().loginData.id)) {
            phone.setText(companyInfo.phone);
        } else {
            String p = companyInfo.phone;
            if (p != null && p.length() == 11) {
                // Example: "13812345678" shows "138****45678". A number that is not 11
                // characters long leaves the phone view unchanged.
                phone.setText(p.substring(0, 3) + "****" + p.substring(6));
            }
        }
    }

    /**
     * Builds a run of num asterisks; for example 4 gives "****", and 0 or a negative count gives
     * an empty string.
     */
    private String generateStr(int num) {
        StringBuilder sb = new StringBuilder();
        while (num-- > 0) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * Closes the screen; it is reached through the listener the view binder attaches to R.id.back.
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.handle)
    public void inviteBid() {
        // A viewer who is not logged in is sent to LoginActivity and no request is made.
        if (UserManager.getInstance().hasLogin) {
            HttpMethods.getInstance().getMyProjectList2(UserManager.getInstance().loginData.id, "2", 1, "", new EngineerSubscriber<HttpResult<List<Order>>>(new SubscriberOnNextListener<HttpResult<List<Order>>>() {
                @Override
                public void onNext(HttpResult<List<Order>> result) {
                    // A result code of 1 with at least one project opens the checklist. A failure
                    // code or an empty list instead opens a dialog that suggests creating a
                    // project, and confirming it opens ReleaseProjectActivity.
                    if (result.getResult() == 1 && result.getInfo().size() > 0) {
                        final ListView listView = new ListView(CompanyInfoActivity.this);
                        // Every row starts unchecked, because the adapter's constructor stores
                        // false for each index.
                        final MyAdapter adapter = new MyAdapter(result.getInfo());
                        listView.setAdapter(adapter);
                        new EngineerDialog.Builder(CompanyInfoActivity.this).title("我要邀标").setCustomView(listView).setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                            @Override
                            public void onClick(EngineerDialog dialog) {
                                // Ids come back in list order. With nothing checked the list is
                                // empty, and it is still passed to inviteProject.
                                List<String> pids = adapter.getSelectProject();
                                for (String pid: pids){
                                    Log.d("Tag", "onClick: " + pid);
                                }
                                // companyInfo.uid is the invited company; the server's reply
                                // string is shown as a toast.
                                HttpMethods.getInstance().inviteProject(UserManager.getInstance().loginData.id, pids, companyInfo.uid, new EngineerSubscriber<String>(
                                        new SubscriberOnNextListener<String>() {
                                            @Override
                                            public void onNext(String s) {
                                                ToastUtils.showToast(CompanyInfoActivity.this, s);
                                            }
                                        }
                                ));
                            }
                        }).setNegativeButton(R.string.cancel, null).build().show();
                    } else {
                        new EngineerDialog.Builder(CompanyInfoActivity.this).title("我要邀标").message("尊敬的用户，您暂时还没有招标中的项目，您可以先去创建项目，再进行招标。").setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                            @Override
                            public void onClick(EngineerDialog dialog) {
                                ActivityUtils.startActivity(CompanyInfoActivity.this, ReleaseProjectActivity.class);
                            }
                        }).setNegativeButton(R.string.cancel, null).build().show();
                    }
                }
            }));
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
    }

    /**
     * Holds the check state by list position in mSparseBooleanArray instead of on the rows.
     * getView restores each row's checkbox from the array and writes changes back, and
     * getSelectProject reads the array to find the chosen orders.
     */
    class MyAdapter extends BaseAdapter {

        private List<Order> orders;

        /**
         * The mSparseBooleanArray initializer runs before this constructor body, even though the
         * field is declared further down, so the map already exists when the loop seeds false for
         * each index.
         */
        public MyAdapter(List<Order> list) {
            orders = list;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    mSparseBooleanArray.put(i, false);
                }
            }

        }

        /**
         * Walks indices 0 to size-1 and collects the id of each checked order; for example, with
         * three orders where rows 0 and 2 are checked, it returns the ids of the first and third
         * orders.
         */
        private List<String> getSelectProject() {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    list.add(orders.get(i).id);
                }
            }
            return list;
        }


        /**
         * SparseBooleanArray.get returns false for an index that was never put, so an unknown
         * position counts as unchecked.
         */
        private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();

        @Override
        public int getCount() {
            // A null list shows zero rows.
            return orders == null ? 0 : orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // Each call inflates a new row, so the checked state has to come from the array rather
            // than from a recycled view.
            View view = LayoutInflater.from(CompanyInfoActivity.this).inflate(R.layout.item_invite_bid, null);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
            checkBox.setText(orders.get(position).title);
            // 判断集合中的索引position对应的值是否是false
            checkBox.setChecked(mSparseBooleanArray.get(position));
            // 为CheckBox绑定监听器，在集合中记录每个CheckBox的状态
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    mSparseBooleanArray.put(position, isChecked);
                }
            });

            return view;
        }

    }
}
