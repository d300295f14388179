/*
 * Shows the home tab: a project list under a header that holds an auto-advancing banner pager and
 * a "more" link, along with city choice, a search entry and a sign action. Each requestData call
 * fetches one response carrying banners, news and projects. Its onNext rebuilds the banner adapter
 * and indicator, then refills the inherited list with pinned open projects first. A single-thread
 * scheduler started in onResume posts to mHandler, and the handler advances the pager on its own
 * looper; onPause stops the scheduler. onNext uses mViewPager and mIndicator, which
 * configRecyclerView creates, so the header must be configured before data arrives.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.ProjectViewHolder;
import com.cm.engineer51.api.ApiException;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Banner;
import com.cm.engineer51.bean.MainResp;
import com.cm.engineer51.bean.News;
import com.cm.engineer51.bean.Project;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.ChoseCityActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.ProjectDetailActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.DividerItemDecoration;
import com.cm.engineer51.widget.indicator.CirclePageIndicator;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class TabMainFragment extends BaseRecyclerViewSwipeRefreshFragment<Project> implements ViewSwitcher.ViewFactory {
    private String TAG = "TabMainFragment";

    /**
     * Header inflated in configRecyclerView and registered with the adapter ahead of the project
     * rows.
     */
    View headView;
    @Bind(R.id.city)
    public TextView cityTv;
    @Bind(R.id.search)
    EditText searchEt;
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private ScheduledExecutorService scheduledExecutorService;

    private TextView moreTv;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there and not on the scheduler thread. A missing or empty adapter makes a
     * tick do nothing, which covers ticks that arrive before the first response.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                return;
            }
            // Wraps around: with 4 banners and currentItem 3, (3 + 1) % 4 = 0 returns to the first
            // page. currentItem changes only here, so after a manual swipe the next tick continues
            // from the last automatic position.
            currentItem = (currentItem + 1) % adapter.getCount();
            mViewPager.setCurrentItem(currentItem);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Clicking the box does no search here and hands off to the host's searchInMain; the cast
        // needs the host to be MainActivity.
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).searchInMain();
            }
        });
        requestData();
    }

    /**
     * With an initial delay of 0 the first tick fires at once, so each resume moves the banner
     * forward one page. Later ticks follow 6 seconds after the previous one ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // 实例化定时器; onPause shuts it down, so each resume starts a new one.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 周期性的执行
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPageTask(), 0, 6, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        // shutdown stops further periodic runs, but a message already queued on mHandler can still
        // move the pager one page.
        scheduledExecutorService.shutdown();
    }

    public void startTextSwitcher() {
        isResume = true;
    }

    private class ViewPageTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread, so the index change and the page switch are
            // posted through mHandler.
            // 通过Handler更新UI
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * The city label is reread from UserManager before each request, and areaid picks the region.
     * onCompleted and onError both end the refresh indicator; only onError also reports failure.
     */
    @Override
    protected void requestData() {
        cityTv.setText(UserManager.getInstance().currentCity);
        HttpMethods.getInstance().getMainData(UserManager.getInstance().areaid, new Subscriber<MainResp>() {
            @Override
            public void onCompleted() {
                onRefreshFinish();
            }

            @Override
            public void onError(Throwable e) {
                onRefreshFinish();
                onRefreshFailed();
            }

            @Override
            public void onNext(MainResp mainResp) {
                news = mainResp.news;
                // A new adapter per response replaces every old banner page, and the indicator is
                // reattached and given the new count.
                mViewPager.setAdapter(new HeadPagerAdapter(mainResp.banner));
                mIndicator.setViewPager(mViewPager);
                mIndicator.setPageCount(mainResp.banner.size());

                // pageIndex counts loaded pages. On the first page the footer is turned back on
                // before the size check below can hide it.
                if (pageIndex == 1) {
                    mList.clear();
                    getAdapter().isShowFooter(true);
                }

                int count = 0;
                // The list is cleared on every response, so each response replaces the rows
                // instead of appending to them, whatever pageIndex is.
                mList.clear();
                // pinned, open projects go to the front in their original order
                for (Project item : mainResp.project) {
                    if (item.istop == 1 && item.status == 1) {
                        // count is the next front slot. For projects A (plain), B and C (both
                        // pinned and open), A is added giving [A], B is inserted at 0 giving [B,
                        // A], and C is inserted at 1 giving [B, C, A].
                        mList.add(count++, item);
                    } else {
                        mList.add(item);
                    }
                }

                for (Project item : mainResp.project) {

                }

                // A response of fewer than 20 projects is taken as the last page and hides the
                // footer; exactly 20 keeps it shown.
                if (mainResp.project.size() < 20) {
                    getAdapter().isShowFooter(false);
                }
                // pageIndex advances only when rows are shown; an empty result shows the empty
                // view instead.
                if (mList.size() == 0) {
                    showEmptyView();
                } else {
                    getAdapter().notifyDataSetChanged();
                    pageIndex++;
                }
            }
        });
    }

    /**
     * Replaces the list's contents in place with its distinct elements, judged by equals and
     * hashCode, and returns the same list; the HashSet does not keep the original order.
     */
    public static List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        //header view
        headView = getActivity().getLayoutInflater().inflate(R.layout.item_head_main, null);
        mViewPager = (ViewPager) headView.findViewById(R.id.viewpager);
        mIndicator = (CirclePageIndicator) headView.findViewById(R.id.indicator);
        moreTv = (TextView) headView.findViewById(R.id.more);
        // Swaps whatever occupies the activity's R.id.frame for a new TabProjectFragment and adds
        // it to the back stack, so Back returns here.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //goto project list
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, new TabProjectFragment())
                        .addToBackStack(null).commit();
            }
        });
        getAdapter().addHeadView(headView);

        // The cast needs the ViewPager's parent in item_head_main to be a FrameLayout. The height
        // keeps a 17:9 ratio, so a 1080 px wide screen gives 1080 * 9 / 17 = 571.76, which
        // truncates to 571.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.height = (int) (Utils.getScreenWidth(getContext()) * 9.0 / 17.0);
        Log.d(TAG, "configRecyclerView: " + lp.height);
        mViewPager.setLayoutParams(lp);
    }

    /**
     * Every row, whatever its viewType, inflates item_project and is wrapped in a
     * ProjectViewHolder.
     */
    @Override
    public ItemViewCreator<Project> configItemViewCreator() {
        return new ItemViewCreator<Project>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_project, parent, false);
            }

            @Override
            public IItemView<Project> newItemView(View view, int viewType) {
                return new ProjectViewHolder(view);
            }
        };
    }

    /**
     * A logged-in user opens the detail screen with the project id under "flag" and its status;
     * anyone else is sent to login instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (UserManager.getInstance().hasLogin) {
            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
            intent.putExtra("flag", mList.get(position).id);
            intent.putExtra("status", mList.get(position).status);
            startActivity(intent);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Request code 1 is the one city() uses. On OK the label is reread from UserManager and
     * onRefresh reloads the data for the new area.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            cityTv.setText(UserManager.getInstance().currentCity);
            onRefresh();
        }
    }

    @OnClick(R.id.city)
    public void city() {
        Intent intent = new Intent(getActivity(), ChoseCityActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * The token is generated from the same query and act pair that doAction sends. The server's
     * string is shown on success, and only ApiException messages are shown on error, so other
     * failures stay silent.
     */
    @OnClick(R.id.sign)
    public void sign() {
        if (UserManager.getInstance().hasLogin) {
            Map<String, String> map = new HashMap<>();
            String query;
            String act;
            query = "my";
            act = "sign";
            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("token", UserManager.getInstance().generateToken(query, act));

            HttpMethods.getInstance().doAction(query, act, map, new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof ApiException) {
                        ToastUtils.showToast(getActivity(), e.getMessage());
                    }
                }

                @Override
                public void onNext(String s) {
                    ToastUtils.showToast(getActivity(), s);
                }
            });
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Every call builds a fresh TextView that fills its parent, with 14 sp blue text centered
     * vertically.
     */
    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        t.setTextSize(14);
        t.setTextColor(getResources().getColor(R.color.textColorBlue));
        t.setGravity(Gravity.CENTER_VERTICAL);
        return t;
    }

    /**
     * One ImageView page per banner; getCount treats a null list as empty.
     */
    class HeadPagerAdapter extends PagerAdapter {
        private List<Banner> list;

        public HeadPagerAdapter(List<Banner> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ImageView v = new ImageView(getActivity());
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only a non-empty picture URL is loaded; an empty one leaves the page blank.
            if (!"".equals(list.get(position).slide_pic)) {
                Picasso.with(getActivity()).load(list.get(position).slide_pic).into(v);
            }
            ((ViewPager) collection).addView(v, 0);
            return v;
        }

        /**
         * Removes the view that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Public, and replaced with the news list from each response.
     */
    public List<News> news;
    /**
     * Index of the last page the auto-advance moved to; it starts at 0.
     */
    private int currentItem;
    private boolean isResume;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
