/*
 * Shows the districts of the chosen city and returns province, city and district to the screen
 * that started it, which is SelectCityActivity on its district path. onCreate reads the city name,
 * ids and province name from the intent extras and then loads districts with getCityies(cityID).
 * This request uses its own Subscriber. onNext fills mList, and onError finishes at once with an
 * empty district. A tap returns a result only when flag is 1.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.SimpleViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class SelectDistActivity extends BaseRecyclerViewActivity<CommData> {

    String title;
    String provinceID;
    String cityID;
    String province;

    /**
     * Defaults to -1 when missing, and in that case taps return nothing.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        flag = getIntent().getIntExtra("flag", -1);
        // getExtras gives null when the intent carries no extras. SelectCityActivity always
        // attaches a Bundle on the path that opens this screen.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("city");
        provinceID = bundle.getString("provinceID");
        cityID = bundle.getString("cityID");
        province = bundle.getString("province");
        titleTv.setText(title);
        requestData();
    }

    @Override
    protected void configRecyclerView() {
        getAdapter().isShowFooter(false);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Any other flag leaves a tap with no effect beyond the base handler.
        if (flag == 1) {
            String ID = mList.get(position).id;
            String city = mList.get(position).name;
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("provinceID", provinceID);
            b.putString("cityID", cityID);
            b.putString("distID", ID);
            // Space-separated, for example province "P", city "C" and district "D" give "P C D".
            b.putString("result", province + " " + title + " " + city);
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected void requestData() {
        // Districts are fetched with the same call used for cities, passing the city id as the
        // parent id.
        HttpMethods.getInstance().getCityies(cityID, new Subscriber<List<CommData>>() {
            @Override
            public void onCompleted() {

            }

            // No districts available: return the city without a district
            @Override
            public void onError(Throwable e) {
                // The result is still RESULT_OK, so SelectCityActivity relays it. distID is empty,
                // and the result text ends in a space, for example "P C ".
                String ID = "";
                String city = "";
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("provinceID", provinceID);
                b.putString("cityID", cityID);
                b.putString("distID", ID);
                b.putString("result", province + " " + title + " " + city);
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onNext(List<CommData> commDatas) {
                // Page 1 replaces the list and later pages append to it, so a refresh does not
                // duplicate rows.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(commDatas);
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public ItemViewCreator<CommData> configItemViewCreator() {
        return new ItemViewCreator<CommData>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup group, int viewType) {
                return inflater.inflate(R.layout.item_select, group, false);
            }

            @Override
            public IItemView<CommData> newItemView(View view, int viewType) {
                return new SimpleViewHolder(view);
            }
        };
    }

}
