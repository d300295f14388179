/*
 * Shows a partner's profile: a header filled from one server request, two swipeable tabs listing
 * the partner's cases and comments, and an invite flow for the logged-in viewer. onCreate reads
 * the viewed user's id, passes it to both tab fragments and requests the profile together with the
 * viewer's own id, which is empty when logged out. The reply is stored in companyInfo, and only
 * then does initData fill the header. inviteBid fetches the viewer's projects, shows them as a
 * checklist backed by MyAdapter and sends the ticked project ids along with companyInfo.uid, so it
 * relies on the profile reply having arrived.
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

public class PartnerInfoActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;
    /**
     * TABS drives both the page count and the tab titles, and mFragments is sized from it, so
     * adding a tab means adding a title here and filling the new mFragments slot in onCreate.
     */
    private String[] TABS = {"案例", "评价"};
    private Fragment[] mFragments = new Fragment[TABS.length];
    private FragmentPagerAdapter mAdapter;


    @Bind(R.id.photo)
    CircleImageView photoIv;
    @Bind(R.id.name)
    TextView nameTv;
    @Bind(R.id.is_realname)
    TextView isRealNameTv;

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
    @Bind(R.id.title)
    TextView title;

    /**
     * Null until the getPartnerInfo reply arrives; both initData and the invite dialog read it.
     */
    private CompanyInfo companyInfo;

    /**
     * 被查看的用户id
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        title.setText("合作伙伴详情");

        // The viewed user's id arrives under the intent extra "flag", not "uid".
        uid = getIntent().getStringExtra("flag");


        // One Bundle is shared by both fragments, so each receives the same "uid" argument.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        mFragments[0] = new CaseListFragment();
        mFragments[0].setArguments(bundle);
        mFragments[1] = new CommentListFragment();
        mFragments[1].setArguments(bundle);
        // getItem returns the fragments already built above instead of creating new ones, and
        // positions run 0..1 because getCount returns TABS.length, which is 2.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // This runs after setAdapter so that the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // Stays "" for a logged-out viewer; the request is still sent, just without a viewer id.
        String myId = "";
        if (UserManager.getInstance().hasLogin) {
            myId = UserManager.getInstance().loginData.id;
        }
        HttpMethods.getInstance().getPartnerInfo(uid, myId,
                new EngineerSubscriber<>(new SubscriberOnNextListener<CompanyInfo>() {
                    @Override
                    public void onNext(CompanyInfo companyInfo) {
                        // Stored before initData is called because initData reads the field, not a
                        // parameter.
                        PartnerInfoActivity.this.companyInfo = companyInfo;
                        initData();
                    }
                }));
    }

    /**
     * Fills the header once the profile has arrived. Anyone but the owner, logged in or not, sees
     * the phone number masked.
     */
    private void initData() {

        handle.setVisibility(View.GONE);
        handle.setBackgroundColor(getResources().getColor(R.color.white));

        nameTv.setText(companyInfo.username);
        // An empty avatar URL skips the Picasso load; the default picture is set only in the owner
        // branch below.
        if (!"".equals(companyInfo.avatar)) {
            Picasso.with(this).load(companyInfo.avatar).into(photoIv);
        }
        // A status of 0 shows the not-verified label, and any other value shows the verified
        // label.
        isRealNameTv.setText(companyInfo.status == 0 ? "未实名认证" : "已实名认证");
        provice_name.setText("所在省份：" + companyInfo.province_name);
        city_name.setText("所在城市：" + companyInfo.city_name);
        // An empty res shows the no-certificates text; otherwise the count is shown followed by
        // the unit suffix.
        res.setText(companyInfo.res.equals("") ? "暂无证书" : companyInfo.res + "个");

        eng_num.setText(companyInfo.eng_num + "个");
        contact.setText(companyInfo.contact);

        speciality.setText("公司简介：" + companyInfo.speciality);
        // The owner test needs both a login and a matching id, so a logged-out viewer always takes
        // the else branch.
        if (UserManager.getInstance().hasLogin && companyInfo.uid.equals(UserManager.getInstance().loginData.id)) {
            // 自己的信息
            nameTv.setText(companyInfo.username);
            if ("".equals(companyInfo.avatar)) {
                photoIv.setImageResource(R.drawable.user_default_photo);
            }
        } else { // 隐藏手机号中间几位
            String phoneString = companyInfo.phone;
            // Only an 11-character number is shown: characters 0–2 are kept, characters 3–5 become
            // "****" and characters 6–10 are kept. Any other length leaves the phone view as the
            // layout set it.
            if (phoneString != null && phoneString.length() == 11) {
                phone.setText(phoneString.substring(0, 3) + "****" + phoneString.substring(6));
            }
        }
    }

    /**
     * 生成多个"*"
     */
    private String generateStr(int count) {
        StringBuilder stringBuilder = new StringBuilder();
        while (count-- > 0) {
            stringBuilder.append("*");
        }
        return stringBuilder.toString();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.handle)
    public void inviteBid() {
        // A logged-out user is sent to LoginActivity instead, and no request is made.
        if (UserManager.getInstance().hasLogin) {
            HttpMethods.getInstance().getMyProjectList2(UserManager.getInstance().loginData.id,
                    "2", 1, "", new EngineerSubscriber<>(new SubscriberOnNextListener<HttpResult<List<Order>>>() {
                        @Override
                        public void onNext(HttpResult<List<Order>> httpResult) {
                            // The checklist opens only when the result code is 1 and the list is
                            // non-empty. Every other reply, including a failed result, shows the
                            // prompt to create a project.
                            if (httpResult.getResult() == 1 && httpResult.getInfo().size() > 0) {
                                // A plain ListView backed by MyAdapter becomes the dialog's custom
                                // content; the adapter keeps the tick state.
                                ListView listView = new ListView(PartnerInfoActivity.this);
                                MyAdapter adapter = new MyAdapter(httpResult.getInfo());
                                listView.setAdapter(adapter);
                                new EngineerDialog.Builder(PartnerInfoActivity.this).title("我要邀标").setCustomView(listView)
                                        .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                            @Override
                                            public void onClick(EngineerDialog dialog) {
                                                // Read when the positive button is pressed, so it
                                                // reflects the ticks at that moment; it may be empty
                                                // and is sent as it is.
                                                List<String> pids = adapter.getSelectProject();
                                                for (String pid : pids) {
                                                    Log.d("Tag", "onClick: " + pid);
                                                }
                                                // The invite targets companyInfo.uid, the loaded
                                                // profile, and the server's reply string is shown as
                                                // a toast.
                                                HttpMethods.getInstance().inviteProject(UserManager.getInstance().loginData.id, pids, companyInfo.uid,
                                                        new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                                            @Override
                                                            public void onNext(String s) {
                                                                ToastUtils.showToast(PartnerInfoActivity.this, s);
                                                            }
                                                        }));
                                            }
                                        }).setNegativeButton(R.string.cancel, null).build().show();
                            } else {
                                new EngineerDialog.Builder(PartnerInfoActivity.this).title("我要邀标")
                                        .message("尊敬的用户，您暂时还没有招标中的项目，您可以先去创建项目，再进行招标。")
                                        .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                            @Override
                                            public void onClick(EngineerDialog dialog) {
                                                // The positive button of the no-projects prompt
                                                // opens ReleaseProjectActivity.
                                                ActivityUtils.startActivity(PartnerInfoActivity.this, ReleaseProjectActivity.class);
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
     * Presents the fetched orders as a checklist and records which rows are ticked, by position.
     */
    class MyAdapter extends BaseAdapter {

        private List<Order> orders;

        /**
         * mSparseBooleanArray is usable here because field initializers run before the constructor
         * body; every row starts unticked.
         */
        public MyAdapter(List<Order> orders) {
            this.orders = orders;
            if (orders != null) {
                for (int i = 0; i < orders.size(); i++) {
                    mSparseBooleanArray.put(i, false);
                }
            }
        }

        /**
         * 用来记录checkbox的勾选状态   以position--->state的映射记录
         */
        private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();

        /**
         * Returns the ids of the ticked rows in list order. For example, with three orders and
         * rows 0 and 2 ticked, it returns the ids of orders 0 and 2. Rows never put in the array
         * read as false.
         */
        private List<String> getSelectProject() {
            List<String> pids = new ArrayList<String>();
            for (int i = 0; i < orders.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    pids.add(orders.get(i).id);
                }
            }
            return pids;
        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row gets its
            // own CheckBox and listener.
            View view = LayoutInflater.from(PartnerInfoActivity.this).inflate(R.layout.item_invite_bid, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
            checkBox.setText(orders.get(position).title);
            // The saved state is applied before the listener is attached, so restoring it writes
            // nothing back; later taps record the new state for this position.
            checkBox.setChecked(mSparseBooleanArray.get(position));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mSparseBooleanArray.put(position, isChecked);
                }
            });
            return view;
        }
    }
}
