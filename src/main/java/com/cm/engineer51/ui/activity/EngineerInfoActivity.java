/*
 * Shows one engineer's profile: a header filled from a Talent fetched by uid, and a cases tab and
 * a comments tab paged by a ViewPager. onCreate reads the uid from the intent, hands it to both
 * tab fragments, links the tabs to the pager, and then requests the profile. The callback stores
 * the result in mTalent before initData fills the header from it. inviteBid sends a logged-in user
 * through picking their projects in a dialog and inviting this engineer to them. It offers project
 * creation when there are none, and sends a logged-out user to the login screen.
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
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.bean.Talent;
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

/**
 * 工程师详情
 */

public class EngineerInfoActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;


    /**
     * TABS.length sets the page count, and TABS[i] titles page i, so it must stay as long as
     * mFragments.
     */
    private String[] TABS = {"案例", "评价"};// 标签名称
    /**
     * Index 0 holds the case list and index 1 the comment list, matching the TABS order.
     */
    private Fragment[] mFragments = new Fragment[2];
    private FragmentPagerAdapter mAdapter;
    /**
     * Stays null until the profile request delivers a result, and only initData reads it.
     */
    private Talent mTalent;

    @Bind(R.id.photo)
    CircleImageView photoIv;
    @Bind(R.id.name)
    TextView nameTv;
    @Bind(R.id.is_realname)
    TextView isRealNameTv;
    @Bind(R.id.level)
    TextView levelTv;

    @Bind(R.id.praise_rate)
    TextView praiseRateTv;
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;

    @Bind(R.id.des)
    TextView desTv;
    @Bind(R.id.phone)
    TextView phoneTv;
    @Bind(R.id.email)
    TextView emailTv;
    @Bind(R.id.skill_cer)
    TextView cerTv;

    /**
     * The engineer's id, used for the tab fragments, the profile request and the invite request.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_info);

        // getStringExtra gives null when the intent has no "flag" extra, and that null then
        // travels under "uid".
        uid = getIntent().getStringExtra("flag");
        // The same bundle is given to both fragments, since both need only the uid.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);

        mFragments[0] = new CaseListFragment();
        mFragments[0].setArguments(bundle);

        mFragments[1] = new CommentListFragment();
        mFragments[1].setArguments(bundle);


        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in onCreate, so position must be 0 or 1.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            /**
             * 获取标题
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        };
        // 给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);
        // 将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
        // The viewer's id is the logged-in user's id, or an empty string when nobody is logged in.
        HttpMethods.getInstance().getEngineerInfo(uid, UserManager.getInstance().hasLogin ? UserManager.getInstance().loginData.id:"",new EngineerSubscriber<>(new SubscriberOnNextListener<Talent>() {
            @Override
            public void onNext(Talent talent) {
                // mTalent must be set before initData runs, because initData reads every field
                // from it.
                mTalent = talent;
                initData();
            }
        }));
    }

    /**
     * Fills the header from mTalent. Contact details show in full only on one's own profile.
     * Every other viewer, logged in or not, sees them masked.
     */
    private void initData() {
        nameTv.setText(mTalent.username);

        // An empty avatar skips loading and leaves photoIv showing whatever the layout gives it.
        if (!"".equals(mTalent.avatar)) {
            Picasso.with(this).load(mTalent.avatar).into(photoIv);
        }

        // Status 0 hides the real-name badge, and any other value shows it.
        isRealNameTv.setVisibility(mTalent.status == 0 ? View.GONE : View.VISIBLE);
        levelTv.setText(mTalent.level);

        // A praise value of 98 renders as "好评率:98%".
        praiseRateTv.setText("好评率:"+mTalent.praise+"%");
        // Both service names are joined with a comma, so "A" and "B" read "服务内容：A,B".
        serviceContentTv.setText("服务内容："+mTalent.service_one+","+mTalent.service_two);
        serviceAreaTv.setText("服务区域："+mTalent.province_name+mTalent.city_name+mTalent.district_name);
        desTv.setText("特长："+mTalent.speciality);
        // hasLogin is checked first so loginData is read only for a logged-in viewer.
        if(UserManager.getInstance().hasLogin&&mTalent.uid.equals(UserManager.getInstance().loginData.id)){
            phoneTv.setText(mTalent.user_phone);
            emailTv.setText(mTalent.user_email);
        }else {
            String phone = mTalent.user_phone;
            // Only an 11-character number is masked, and any other length leaves the phone
            // view untouched. For example, "13812345678" hides "123" at indices 3 to 5 and
            // shows "138****45678".
            if(phone!=null&&phone.length()==11){
                phoneTv.setText(phone.substring(0,3)+"****"+phone.substring(6));
            }

            String email = mTalent.user_email;
            // index is -1 for a null email or one without "@".
            int index = email==null ? -1 : email.indexOf("@");
            // Requires at least one character before "@", so an email that has none, or starts
            // with "@", leaves emailTv unchanged.
            if(index>0){
                if(index<2){
                    emailTv.setText("**"+email.substring(index));
                }else {
                    emailTv.setText(email.substring(0,1)+generateStr(index-2)+email.substring(index-1));
                }
            }
        }
        cerTv.setText(mTalent.certificatename);
    }

    /**
     * Returns count asterisks, and a count of zero or less returns an empty string.
     */
    private String generateStr(int count){
        StringBuilder stringBuilder = new StringBuilder();
        // The post-decrement tests the old value, so the loop runs exactly count times.
        while (count-->0){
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
        // Only a logged-in user has a loginData id to list projects for.
        if(UserManager.getInstance().hasLogin){
            // Fetches the logged-in user's project list, and the response decides which dialog
            // appears.
            HttpMethods.getInstance().getMyProjectList2(UserManager.getInstance().loginData.id, "2", 1, "", new
                    EngineerSubscriber<>(new SubscriberOnNextListener<HttpResult<List<Order>>>() {
                        @Override
                        public void onNext(HttpResult<List<Order>> orderHttpResult) {
                            // The picker shows only for result 1 with at least one project, and
                            // any other result falls to the prompt to create one.
                            if (orderHttpResult.getResult() == 1 && orderHttpResult.getInfo().size()>0) {
                                // The ListView is built in code as the dialog's custom body.
                                ListView listView = new ListView(EngineerInfoActivity.this);
                                final MyAdapter adapter = new MyAdapter(orderHttpResult.getInfo());
                                listView.setAdapter(adapter);
                                new EngineerDialog.Builder(EngineerInfoActivity.this)
                                        .title("我要邀标")
                                        .setCustomView(listView)
                                        .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                            @Override
                                            public void onClick(EngineerDialog dialog) {
                                                // Reads the checkboxes at the moment of confirming,
                                                // and an empty selection is still sent.
                                                List<String> pids = adapter.getSelectProject();
                                                // These log lines only echo the ids and do not
                                                // affect the request.
                                                for(String pid:pids){
                                                    Log.d("Tag", "onClick: "+pid);
                                                }
                                                // Uses the engineer's uid from the intent, so the
                                                // profile need not have loaded.
                                                HttpMethods.getInstance().inviteProject(UserManager.getInstance().loginData.id,pids,EngineerInfoActivity.this.uid,new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                                    @Override
                                                    public void onNext(String s) {
                                                        // Shows the server's reply text as a toast.
                                                        ToastUtils.showToast(EngineerInfoActivity.this,s);
                                                    }
                                                }));
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, null).build().show();
                            }else {
                                new EngineerDialog.Builder(EngineerInfoActivity.this)
                                        .title("我要邀标")
                                        .message("尊敬的用户，您暂时还没有招标中的项目，您可以先去创建项目，再进行招标。")
                                        .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                            @Override
                                            public void onClick(EngineerDialog dialog) {
                                                // Confirming opens ReleaseProjectActivity so the
                                                // user can create a project first.
                                                ActivityUtils.startActivity(EngineerInfoActivity.this, ReleaseProjectActivity.class);
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, null).build().show();
                            }
                        }
                    }));
        }else {
            // Once the user has logged in, nothing here retries the invite.
            ActivityUtils.startActivity(this,LoginActivity.class);
        }
    }

    /**
     * Lists the user's projects as checkboxes and remembers which ones are checked by list
     * position.
     */
    class MyAdapter extends BaseAdapter{
        private List<Order> orders;
        /**
         * Maps a row position to whether its checkbox is checked.
         */
        private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();

        public MyAdapter(List<Order> orders) {
            this.orders = orders;
            // Every row starts unchecked, and a null list gives an empty map.
            if(orders!=null){
                for(int i=0;i<orders.size();i++){
                    mSparseBooleanArray.put(i,false);
                }
            }
        }

        /**
         * Returns the ids of checked rows in list order, and it is only called after the list was
         * checked to be non-empty.
         */
        private List<String> getSelectProject(){
            List<String> list = new ArrayList<>();
            for(int i=0;i<orders.size();i++){
                if(mSparseBooleanArray.get(i)){
                    list.add(orders.get(i).id);
                }
            }
            return list;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return orders==null? 0:orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since selection is tracked by position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so checkbox state must come from the map and
            // not from a recycled view.
            View view = LayoutInflater.from(EngineerInfoActivity.this).inflate(R.layout.item_invite_bid,null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
            checkBox.setText(orders.get(position).title);
            // Restores the stored state before the listener is attached, so this call writes
            // nothing back.
            checkBox.setChecked(mSparseBooleanArray.get(position));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The captured position ties each checkbox to its own map entry.
                    mSparseBooleanArray.put(position,isChecked);
                }
            });
            return view;
        }
    }
}
