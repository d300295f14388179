/*
 * Shows one professor service order. onCreate reads the id passed as the "exid" extra and requests
 * the detail from HttpMethods. Once a non-null result arrives, it stores the result in data and
 * fills the bound views through initData. The play_log click handler reads the same data field, so
 * until the request has returned it shows a toast instead of a list. Choosing a recording sends a
 * second request for its playback URL and opens that URL with ACTION_VIEW.
 */
package com.cm.engineer51.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ProfessorServiceDetail;
import com.cm.engineer51.bean.play_log_url;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import rx.Subscriber;

public class ProfessorServiceDetailActivity extends BaseActivity {

    @Bind(R.id.party_username)
    TextView partyUsernameTv;
    @Bind(R.id.party_company)
    TextView partyCompanyTv;
    @Bind(R.id.party_phone)
    TextView partyPhoneTv;
    @Bind(R.id.complete_reason)
    TextView completeReasonTv;
    @Bind(R.id.complete_decide)
    TextView completeDecideTv;
    @Bind(R.id.complete_time)
    TextView completeTimeTv;
    @Bind(R.id.is_rcc_free)
    TextView isRccFreeTv;
    @Bind(R.id.project_pn_layout)
    FrameLayout projectPnLayout;
    @Bind(R.id.service_center_name)
    TextView service_center_nameTv;
    @Bind(R.id.project_no)
    TextView projectNoTv;
    @Bind(R.id.project_pn)
    TextView projectPNTv;
    @Bind(R.id.leixing)
    TextView leixing;
    @Bind(R.id.pay_status)
    TextView pay_status;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.pay_time)
    TextView pay_time;
    @Bind(R.id.through_time)
    TextView through_time;
    @Bind(R.id.not_through_time)
    TextView not_through_time;
    @Bind(R.id.examine_time)
    TextView examine_time;
    @Bind(R.id.is_apraise)
    TextView is_apraise;
    @Bind(R.id.contract_man)
    TextView contractManTv;
    @Bind(R.id.contract_phone)
    TextView contractphoneTv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.address_detail)
    TextView address_detail;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.project_des)
    TextView project_des;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.through_time_layout)
    FrameLayout through_time_layout;
    @Bind(R.id.not_through_time_layout)
    FrameLayout not_through_time_layout;
    @Bind(R.id.comment_layout)
    FrameLayout comment_layout;
    @Bind(R.id.play_log)
    TextView play_loglv;


    private String id;
    private String TAG = "OrderDetailActivity";
    int pageIndex = 1;
    boolean isSpinnerFirst = true;
    /**
     * Holds the last detail response; it stays null until the request delivers a non-null bean,
     * which onClick checks before use.
     */
    private ProfessorServiceDetail data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professorservice_detail);
        ButterKnife.bind(this);
        // A missing extra leaves id null, and that null is passed to the request unchanged.
        id = getIntent().getStringExtra("exid");
        // Only onNext is supplied to the EngineerSubscriber. A null bean leaves data null and
        // every view showing its layout default.
        HttpMethods.getInstance().getProfessorServiceDetail(id, new EngineerSubscriber<>(new SubscriberOnNextListener<ProfessorServiceDetail>() {
            @Override
            public void onNext(ProfessorServiceDetail bean) {
                if (bean != null) {
                    data = bean;
                    initData();
                }
            }
        }));
    }

    /**
     * Copies the response into the views. It assumes data is set and that pay_status, is_rcc_free,
     * status and is_apraise are non-null, since equals is called on each of them.
     */
    private void initData() {

        projectPNTv.setText(data.pn);
        projectNoTv.setText(data.number);
        // Only the exact string "0" reads as unpaid (未支付); any other value, including an empty
        // string, shows paid.
        pay_status.setText(data.pay_status.equals("0") ? "未支付" : "已支付");
        create_time.setText(data.create_time);
        // The payment time row is always hidden, so pay_time is never filled.
        pay_time.setVisibility(View.GONE);

        service_center_nameTv.setText(data.c_name);
        contractManTv.setText(data.username);
        contractphoneTv.setText(data.phone);

        partyUsernameTv.setText(data.party_username);
        partyCompanyTv.setText(data.party_company);
        partyPhoneTv.setText(data.party_phone);
        completeReasonTv.setText(data.complete_reason);
        completeDecideTv.setText(data.complete_decide);
        completeTimeTv.setText(data.complete_time);
        examine_time.setText(data.examine_time);
        // Province, city and district are joined with no separator, so "A", "B" and "C" give
        // "ABC". By Java string concatenation, a null part is written as the text null.
        addressTv.setText(data.province + data.city + data.district);
        address_detail.setText(data.address);
        project_des.setText(data.content);

        // Any value other than "0" is shown as yes (是).
        if (data.is_rcc_free.equals("0")) {
            isRccFreeTv.setText("否");
        } else {
            isRccFreeTv.setText("是");
        }

        // Status codes 0 to 5 each set a label. Only 4 and 5 touch the acceptance rows, and each
        // hides the row for the other outcome. For codes 0 to 3 both time rows stay visible with
        // their layout text, and a code outside 0 to 5 leaves the status text unchanged.
        if (data.status.equals("0")) {
            status.setText("未审核");
        } else if (data.status.equals("1")) {
            status.setText("审核成功");
        } else if (data.status.equals("2")) {
            status.setText("审核失败");
        } else if (data.status.equals("3")) {
            status.setText("删除");
        } else if (data.status.equals("4")) {
            status.setText("验收通过");
            through_time.setText(data.through_time);
            //这里没有并没有不通过，所以不通过这个框不显示
            not_through_time_layout.setVisibility(View.GONE);
        } else if (data.status.equals("5")) {
            status.setText("验收不通过");
            through_time_layout.setVisibility(View.GONE);
            not_through_time.setText(data.not_through_time);
        }
        // When is_apraise is "1" the whole comment row is hidden; any other value labels it as not
        // yet rated (未评价).
        if (data.is_apraise.equals("1")) {
            //评价完之后就不显示评价框了
            comment_layout.setVisibility(View.GONE);
        } else {
            is_apraise.setText("未评价");
        }
        // This check runs after pn was written, so for software services it replaces the project
        // PN text with a fixed label. leixing is set only in this case.
        if (data.is_software == 1) {
            leixing.setText("软军刀");
            projectPNTv.setText("本机");
        }
        // The recordings text changes only when the list is null or empty; otherwise it keeps the
        // text from the layout.
        if (data.play_log == null || data.play_log.size() == 0) {
           play_loglv.setText("请评价后查看录像文件");
        }


    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    //录像文件
    @OnClick(R.id.play_log)
    public void onClick() {
        // Guards both against the detail not having arrived yet and against an empty list, so the
        // dialog is never built with zero items.
        if(data==null||data.play_log==null||data.play_log.size()==0){
            ToastUtils.showToast(ProfessorServiceDetailActivity.this,"暂无录像文件");
            return;
        }
        // Each play_log entry is a map that must hold create_time and id keys. Its create_time
        // becomes the dialog label at the same index, so the which index in the click callback
        // selects that same entry.
        String[] str=new String[data.play_log.size()];
        for (int i=0;i<data.play_log.size();i++){
            str[i]=data.play_log.get(i).get("create_time").toString();
        }
        new AlertDialog.Builder(this)
                .setTitle("录像文件")
                .setItems(str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the logged-in user's id, this service's id and the chosen entry's
                        // id, so UserManager's loginData must already be set.
                        HttpMethods.getInstance().play_log(UserManager.getInstance().loginData.id, data.id,
                                data.play_log.get(which).get("id").toString(), new Subscriber<play_log_url>() {
                                    // Completion is ignored. If the request fails, a toast
                                    // is shown to the user.
                                    @Override
                                    public void onCompleted() {
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(ProfessorServiceDetailActivity.this,"获取录像失败");
                                    }
                                    @Override
                                    public void onNext(play_log_url play_log_url) {
                                        // The returned URL is parsed as-is and handed to
                                        // ACTION_VIEW. startActivity throws
                                        // ActivityNotFoundException when no installed app handles
                                        // it.
                                        String url = play_log_url.url;
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW ,uri);
                                        startActivity(intent);
                                    }
                                });
                    }
                }).create()
                .show();
    }



}
