/*
 * Shows the cities of one province and returns the chosen location to the caller through
 * setResult. The province name, its id and a flag come from the intent. requestData loads cities
 * with getCityies(provinceID). A tap either finishes at once or opens SelectDistActivity for a
 * district. In the second case the district result comes back through onActivityResult and is
 * passed on unchanged, so the caller gets one result whichever path was taken.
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

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseRecyclerViewActivity<CommData> {

    String title;
    /**
     * Defaults to -1 when the intent has no "flag". Only the value 1 takes the
     * province-city-district path.
     */
    private int flag;
    String provinceID;
    /**
     * Names matched against the province title. For these provinces, the items returned under the
     * province id are treated as districts directly.
     */
    private List<String> specialCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        title = getIntent().getStringExtra("province");
        flag = getIntent().getIntExtra("flag", -1);

        provinceID = getIntent().getStringExtra("id");

        titleTv.setText(title);
        specialCity = new ArrayList<>();
        specialCity.add("北京市");
        specialCity.add("天津市");
        specialCity.add("上海市");
        specialCity.add("重庆市");
        requestData();
    }

    @Override
    protected void configRecyclerView() {
        getAdapter().isShowFooter(false);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when SelectDistActivity is started. Its result is relayed
        // to this screen's caller, so the district pick also closes this screen.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        String ID = mList.get(position).id;
        String city = mList.get(position).name;
        if (flag == 1) {
            // contains compares the title string exactly, so the province name in the intent must
            // equal one of the four entries.
            if (specialCity.contains(title)) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("provinceID", provinceID);
                // Here the province id also stands as the city id, because the chosen item is
                // already a district.
                b.putString("cityID", provinceID);
                b.putString("distID", ID);
                // The province name is repeated in the city slot. For example, title "上海市" and
                // item "X" give "上海市 上海市 X".
                b.putString("result",
                        title + " " + title + " " + city);
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, SelectDistActivity.class);
                intent.putExtra("flag", flag);
                Bundle b = new Bundle();
                b.putString("provinceID", provinceID);

                b.putString("province", title);
                b.putString("cityID", ID);
                b.putString("city", city);
                intent.putExtras(b);
                // The province and city are passed on so SelectDistActivity can build the full
                // three-part result.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.right_slide_enter_anim,
                        R.anim.left_slide_exit_anim);//左侧切换动画
            }
        } else {
            // Gives "P,C" joined by a comma, unlike the space-separated three-part result of the
            // flag 1 paths.
            String result = title + "," + city;
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("provinceID", provinceID);
            b.putString("cityID", ID);

            b.putString("result", result);
            b.putString("city", city);
            intent.putExtras(b);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected void requestData() {
        // Uses the same endpoint as SelectDistActivity, keyed by the parent id; here the parent is
        // the province.
        HttpMethods.getInstance().getCityies(provinceID, new CustomSubscriber());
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
