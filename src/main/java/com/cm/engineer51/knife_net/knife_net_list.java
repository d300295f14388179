/*
 * Shows the SuiDao entries that a server returns for the fact_id passed in the intent's "flag"
 * extra, in a RecyclerView driven by the nested SuiDaoAdapter. Each time the activity comes to the
 * foreground, mList is emptied and requestData posts fact_id and the logged-in uid, handing the
 * response data to onRefreshSucceed. The edit button switches the adapter to mode 2, which shows a
 * selection circle per row; selections are kept in a SparseBooleanArray keyed by position.
 * Deleting removes each selected row's section from config.ini and asks the server to drop its
 * remote port, then reloads. Back must be pressed twice within 3500 ms to leave.
 */
package com.cm.engineer51.knife_net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.greendao.SuiDao;
import com.cm.engineer51.httputils.HttpCallBack;
import com.cm.engineer51.httputils.HttpUtils;
import com.cm.engineer51.httputils.httpresponse;
import com.cm.engineer51.knife.HttpUtil;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshActivity;
import com.cm.engineer51.lib.MyApplication;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class knife_net_list extends BaseRecyclerViewSwipeRefreshActivity<SuiDao> implements CompoundButton.OnCheckedChangeListener {
    long back_button_click_time;
    /**
     * True from the first back press until ResetBackButtonThread clears it 3500 ms later; while it
     * is true, the next back press leaves the activity.
     */
    boolean bBackButtonClick = false;
    public static String TAG = "knife_net_list";
    /**
     * Taken from the intent's "flag" extra; requestData sends nothing while it is null or empty,
     * and it is also sent with each port deletion and passed to knife_net_Activity.
     */
    public String fact_id;

    @Bind(R.id.add) TextView addTv;
    @Bind(R.id.foot_bar) View footBarView;
    @Bind(R.id.all_check) CheckBox mAllCheck;
    @Bind(R.id.edit) TextView editTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suidao);

        fact_id = getIntent().getStringExtra("flag");
        Log.d(TAG, fact_id);

        // Shown on every creation; its single button's handler is empty, so a tap just closes it,
        // and touching outside does not cancel it.
        AlertDialog alertDialog=new AlertDialog.Builder(this)
                .setMessage("局域网模式可以调试局域网中的所有设备，请确保手机已通过无线连接设备所在局域网，没有无线环境可以打开手机热点连接设备")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        alertDialog.setCanceledOnTouchOutside(false);
        if(!alertDialog.isShowing()){
            alertDialog.show();
        }

        // Ticking or unticking the all-check box selects or clears every row through
        // onCheckedChanged.
        mAllCheck.setOnCheckedChangeListener(this);
        HttpUtil.frpreload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied and refetched each time the activity resumes, including on return
        // from knife_net_Activity after adding an entry.
        mList.clear();
        requestData();
    }

    @Override protected void initView() {
        super.initView();
        Log.d("MyNewsActivity", "initView: " + getAdapter().getItemCount());
    }

    @Override protected void setupSwipeRefreshLayout() {
        super.setupSwipeRefreshLayout();
        // Pull-to-refresh is switched off; rows come only from onResume and the delete paths.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @OnClick(R.id.back) @Override public void back() {
        finish();
    }
    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.add)
    public void add() {
        // With nine or more rows (size greater than 8) a warning toast is shown, and the start
        // below runs in both cases.
        if (mList.size() > 8) {
            ToastUtils.showToast(this, "您建的隧道太多了，请删除没用的隧道");
        }
        ActivityUtils.startActivity(this, knife_net_Activity.class, fact_id);
    }

    @Override
    public void onBackPressed() {
        // First press: toast, record the time, set the flag and start a thread that clears it
        // after 3500 ms; a second press inside that window reaches super.onBackPressed and the
        // activity closes.
        if (bBackButtonClick == false) {
            ToastUtils.showToast(this, "再按一次将退出调试");
            back_button_click_time = System.currentTimeMillis();
            bBackButtonClick = true;
            ResetBackButtonThread backButtonThread = new ResetBackButtonThread();
            backButtonThread.start();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void requestData() {
        // Without a fact_id no request is made and the list stays as onResume left it.
        if (fact_id != null && !fact_id.isEmpty()) {
            String address = "http://www.tunnel-service.example/api/s_fact/get_list";
            Map<String, String> map = new HashMap<String, String>();
            map.put("fact_id", fact_id);
            map.put("uid", UserManager.getInstance().loginData.id);
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.post(address, map, new HttpCallBack<httpresponse>() {
                @Override
                public void onSuccess(String resultjson, httpresponse userinfo) {
                    Log.d(TAG, "list" + resultjson);
                    // The response's data list is handed to the base class to fill the rows.
                    onRefreshSucceed(userinfo.data);
                }

                @Override
                public void onFail(Throwable ex) {
                    Log.d(TAG, "list fail " + ex.getMessage());
                    // On failure only a toast is shown, so the list stays empty after the clear in
                    // onResume.
                    ToastUtils.showToast(knife_net_list.this, "获取隧道列表失败");
                }
            });
        }
    }

    @Override public ItemViewCreator<SuiDao> configItemViewCreator() {
        return new ItemViewCreator<SuiDao>() {
            @Override public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_my_suidao, parent, false);
            }

            @Override public IItemView<SuiDao> newItemView(View view, int viewType) {
                return new MySuiDaoViewHolder(view);
            }
        };
    }

    @Override public BaseRecyclerAdapter<SuiDao> newAdapter() {
        // Built over mList with the row views from configItemViewCreator.
        return new SuiDaoAdapter(this, configItemViewCreator(), mList);
    }

    @Override public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Mode 1 hides the per-row selection circles and mode 2 shows them; flags records which row
     * positions are selected.
     */
    class SuiDaoAdapter extends BaseRecyclerAdapter<SuiDao> {
        private int mode = 1;
        /**
         * Keyed by row position, not by entry; selectAllOrNot writes an entry for every position
         * from 0 to mList.size() minus 1.
         */
        private SparseBooleanArray flags = new SparseBooleanArray();

        public SuiDaoAdapter(Context context, ItemViewCreator creator, List<SuiDao> list) {
            super(context, creator, list);
        }

        public void setMode(int newMode) {
            mode = newMode;
            // A full refresh is needed so that each bound row picks up the new circle visibility.
            notifyDataSetChanged();
        }

        public void selectAllOrNot(boolean flag) {
            // Writing every position gives flags one key per row, which the index loop in
            // deleteSuiDao relies on.
            for (int i = 0; i < mList.size(); i++) {
                flags.put(i, flag);
            }
            notifyDataSetChanged();
        }

        public void deleteSuiDao() {
            // Works on config.ini in the app's external files directory; sections are removed in
            // memory and the file is written once after the loop.
            IniFile iniFile = new IniFile(new File(getExternalFilesDir(null), "config.ini"));

            // After edit() has reset the selection, flags holds keys 0 to n minus 1; e.g. with
            // three rows and only row 1 ticked, only index 1 passes the check below.
            for (int i = 0; i < flags.size(); i++) {
                if (flags.get(i) == true) {
                    // A selected row is removed, and its remote port deletion requested, only when
                    // config.ini exists.
                    if (iniFile.isexists()) {
                        mList.get(i).getId();
                        // Each selected row sends its own request, and every success handler
                        // clears and reloads the list again.
                        delete_remote_port(mList.get(i).getRemote_port());
                        iniFile.remove(mList.get(i).getName());
                    }

                }
            }

            iniFile.save();
            // The list is cleared and refetched right away, without waiting for the port deletions
            // to finish.
            mList.clear();
            requestData();
        }

        @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);

            if (holder instanceof MySuiDaoViewHolder) {
                final MySuiDaoViewHolder myHolder = (MySuiDaoViewHolder) holder;

                // Visibility follows the adapter mode, so switching mode takes effect at the next
                // rebind.
                if (mode == 2) {
                    myHolder.circleBox.setVisibility(View.VISIBLE);
                } else {
                    myHolder.circleBox.setVisibility(View.GONE);
                }

                // The image is reset from flags on every bind, so a recycled holder shows the
                // state of its new position, not its old one.
                myHolder.circleBox.setImageResource(flags.get(position) ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);

                // The listener keeps this bind's position, flips its flag and repaints only this
                // circle, with no full refresh.
                myHolder.circleBox.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        boolean flag = flags.get(position);
                        flags.put(position, !flag);
                        myHolder.circleBox.setImageResource(!flag ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
                    }
                });
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Casts on the assumption that the adapter is the SuiDaoAdapter made in newAdapter.
        SuiDaoAdapter adapter = (SuiDaoAdapter)getAdapter();
        adapter.selectAllOrNot(isChecked);
    }

    @OnClick(R.id.edit)
    public void edit() {
        // A visible foot bar means edit mode is on, so this branch leaves edit mode and the other
        // enters it.
        if (footBarView.isShown()) {
            footBarView.setVisibility(View.GONE);
            editTv.setText(R.string.edit);
            ((SuiDaoAdapter)getAdapter()).setMode(1);
        } else {
            footBarView.setVisibility(View.VISIBLE);
            editTv.setText(R.string.cancel);
            ((SuiDaoAdapter)getAdapter()).setMode(2);
            ((SuiDaoAdapter)getAdapter()).selectAllOrNot(false);
            mAllCheck.setChecked(false);
        }
    }

    @OnClick(R.id.delete)
    public void remove() {
        // When not logged in, the login screen opens instead and nothing is deleted; in both cases
        // the selection is cleared at the end.
        if (UserManager.getInstance().hasLogin) { //已经登录
            SuiDaoAdapter adapter = (SuiDaoAdapter)getAdapter();
            // Deletion runs first, so HttpUtil.frpreload is called after config.ini has been
            // saved.
            adapter.deleteSuiDao();
            HttpUtil.frpreload();
            footBarView.setVisibility(View.GONE);
            editTv.setText(R.string.edit);
            ((SuiDaoAdapter)getAdapter()).setMode(1);
            mAllCheck.setChecked(false);
        } else { //还没有登录
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
        ((SuiDaoAdapter)getAdapter()).selectAllOrNot(false);
    }

    /**
     * Posts fact_id, uid and the port as a string (a null port is sent as "null"); on success the
     * list is cleared and refetched, and a failure is only logged.
     */
    private void delete_remote_port(String port) {
        String address = "http://www.tunnel-service.example/api/s_fact/del_port";
        Map<String, String> map = new HashMap<String, String>();
        map.put("fact_id", fact_id);
        map.put("uid", UserManager.getInstance().loginData.id);
        map.put("port", "" + port);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(address, map, new HttpCallBack<httpresponse>() {
            @Override
            public void onSuccess(String resultjson, httpresponse userinfo) {
                Log.d("deletePort", resultjson);
                mList.clear();
                requestData();
            }

            @Override
            public void onFail(Throwable ex) {
                Log.d("remoteport", "" + ex.getMessage());
            }
        });
    }

    /**
     * Posts fact_id and uid to the offline endpoint; the result is only logged and a failure is
     * ignored.
     */
    private void clientoffLine() {
        String address = "http://www.tunnel-service.example/api/s_fact/fact_offline";
        Map<String, String> map = new HashMap<String, String>();
        map.put("fact_id", fact_id);
        map.put("uid", UserManager.getInstance().loginData.id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(address, map, new HttpCallBack<httpresponse>() {
            @Override
            public void onSuccess(String resultjson, httpresponse userinfo) {
                Log.d("devlog", "下线" + resultjson);
            }

            @Override
            public void onFail(Throwable ex) {
            }
        });
    }

    /**
     * Sleeps 3500 ms and then clears bBackButtonClick; an interrupt just ends the sleep early, and
     * the flag is still cleared.
     */
    class ResetBackButtonThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(3500);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
            bBackButtonClick = false;
        }
    }

}
