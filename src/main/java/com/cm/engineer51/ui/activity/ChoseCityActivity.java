/*
 * Lets the user choose a city from a sticky-header list loaded by getCityList. The list shows a
 * leading row, then the hot cities (areahot), then the full area list (arealist). Picking a city
 * stores its id and name in UserManager and finishes with RESULT_OK. The keyboard search action
 * jumps to a letter section for a single letter, or otherwise to the row CityUtils.search returns.
 * mCityResp and adapter stay null until the response arrives.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CityAdapter;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CityResp;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.CityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChoseCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.sticky_header_listview)
    StickyListHeadersListView mListView;
    @Bind(R.id.search)
    EditText searchEt;
    @Bind(R.id.search_tv)
    TextView searchTv;
    CityResp mCityResp;
    private CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_city);
        mListView.setOnItemClickListener(this);
        HttpMethods.getInstance().getCityList(new EngineerSubscriber<CityResp>(new SubscriberOnNextListener<CityResp>() {
            @Override
            public void onNext(CityResp cityResp) {
                mCityResp = cityResp;
                adapter = new CityAdapter(ChoseCityActivity.this, cityResp.areahot, cityResp.arealist);
                mListView.setAdapter(adapter);
                // This runs only after the response arrives. The search handler below calls
                // CityUtils.search and is guarded until then.
                CityUtils.process(cityResp.arealist);
            }
        }));

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = searchEt.getText().toString();
                Log.d("Search", "onEditorAction: " + keyword);
                // Before the city list has loaded, search does nothing.
                if (adapter == null || mCityResp == null) {
                    return false;
                }
                if (Utils.isLetter(keyword) && keyword.length() == 1) { //是字母
                    mListView.setSelection(adapter.getPostByAlpha(keyword.substring(0, 1).toUpperCase()) - 2);
                } else {
                    int index = CityUtils.search(keyword);
                    if (index != -1) {
                        // Row ids count the sorted arealist from 1; the list puts the current
                        // city and the hot cities before it.
                        mListView.setSelection(index + mCityResp.areahot.size());
                    } else {
                        ToastUtils.showToast(ChoseCityActivity.this, "没有搜到相关城市");
                    }
                }
                // Returning false in every case lets the default editor action still run.
                return false;
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map to the data by position. Position 0 cancels, positions 1 to areahot.size() map
        // to areahot[position-1], and later positions map to arealist[position-1-areahot.size()].
        // For example, with 5 hot cities, position 3 is areahot[2] and position 7 is arealist[1].
        if (position == 0) {  //点击第一项，取消选择
            finish();
        } else if (position < mCityResp.areahot.size() + 1) { //点击热门城市
            UserManager.getInstance().areaid = mCityResp.areahot.get(position - 1).id;
            UserManager.getInstance().currentCity = mCityResp.areahot.get(position - 1).name;
            setResult(Activity.RESULT_OK);
            finish();
        } else if (position >= mCityResp.areahot.size() + 1) {  //点击其他城市
            UserManager.getInstance().areaid = mCityResp.arealist.get(position - 1 - mCityResp.areahot.size()).id;
            UserManager.getInstance().currentCity = mCityResp.arealist.get(position - 1 - mCityResp.areahot.size()).name;
            setResult(Activity.RESULT_OK);
            finish();
        }

    }
}
