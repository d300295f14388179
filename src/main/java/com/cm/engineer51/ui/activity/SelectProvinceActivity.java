/*
 * Lists provinces and returns a chosen region to the caller. requestData loads the list through
 * HttpMethods.getCityies into mList. Tapping one of the three names in specialProvince answers at
 * once, using that item's id for province, city and district. Tapping any other name opens
 * SelectCityActivity with request code 0. onActivityResult passes an OK result from that screen
 * straight back as this screen's result, so the caller gets the city screen's extras unchanged.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseRecyclerViewActivity<CommData> {
    private String parentid;
    /**
     * Names that skip the city step. It is built in initView, so it must exist before onItemClick
     * runs.
     */
    private List<String> specialProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        parentid = getIntent().getStringExtra("flag");
        // Loads the province list once, on creation; the response is handled by CustomSubscriber.
        requestData();
    }

    @Override
    public void initView() {
        super.initView();
        titleTv.setText("选择省份");
        specialProvince = new ArrayList<>();
        specialProvince.add("香港");
        specialProvince.add("澳门");
        specialProvince.add("台湾");
    }

    @Override
    protected void configRecyclerView() {
        getAdapter().isShowFooter(false);
        // Adds a divider between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city screen (request code 0) is forwarded. A cancelled city
        // screen leaves this list open for another tap.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void requestData() {
        HttpMethods.getInstance().getCityies("", new CustomSubscriber());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        String ID = mList.get(position).id;
        String province = mList.get(position).name;
        // Example: for "香港" with id X, the result carries provinceID, cityID and distID all set to
        // X, and the result text "香港 香港 香港".
        if (specialProvince.contains(province)) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("provinceID", ID);
            b.putString("cityID", ID);
            b.putString("distID", ID);
            b.putString("result", province + " " + province + " " + province);
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putExtra("id", ID);
            intent.putExtra("province", province);
            intent.putExtra("flag", 1);
            // Request code 0 is the one onActivityResult checks before it forwards the city
            // screen's result.
            startActivityForResult(intent, 0);
            // The new screen slides in from the right while this one slides out to the left.
            overridePendingTransition(R.anim.right_slide_enter_anim, R.anim.left_slide_exit_anim);
        }
    }

    @Override
    public ItemViewCreator<CommData> configItemViewCreator() {
        return new ItemViewCreator<CommData>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Each row uses the item_select layout and is filled by SimpleViewHolder.
                return inflater.inflate(R.layout.item_select, parent, false);
            }

            @Override
            public IItemView<CommData> newItemView(View view, int viewType) {
                return new SimpleViewHolder(view);
            }
        };
    }
}
