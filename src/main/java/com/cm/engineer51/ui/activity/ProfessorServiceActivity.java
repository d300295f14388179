/*
 * Screen where a user fills in and submits a professor service request. On creation it binds the
 * views, prefills contact name and phone from the server and picks a default service center.
 * Tapping a field opens a picker screen for a result; onActivityResult stores the picked ids in
 * fields, whose request codes must match the ones passed when starting each picker. The save
 * button reads those fields together with the text inputs and sends them in one request, finishing
 * the screen once the server answers.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ProfessorService;
import com.cm.engineer51.bean.serviceCenter;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.Loading;
import com.cm.engineer51.zxing.activity.CaptureActivity;

import rx.Subscriber;

public class ProfessorServiceActivity extends BaseActivity {
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;
    @Bind(R.id.service_center)
    TextView service_centerTv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.service_address)
    EditText serviceAddressTv;
    @Bind(R.id.describe)
    EditText describe;
    @Bind(R.id.contactman)
    EditText contactman;
    @Bind(R.id.phone)
    EditText phoneEt;

    @Bind(R.id.serial)
    EditText serial;
    @Bind(R.id.save)
    Button saveBt;
    @Bind(R.id.switch1)
    Switch switch1;
    /**
     * Progress dialog shown while a submission is in flight; it is dismissed on success, on error,
     * or right away when validation fails.
     */
    private Loading loader;
    @Bind(R.id.jundao)
    LinearLayout jundao;
    /**
     * Submitted as is: 1 when the switch is checked and the extra party panel is hidden, 0
     * otherwise, including before the switch is ever touched.
     */
    public  int is_software;
    //军道
    @Bind(R.id.party_username)
    EditText partyUsernameEv;
    @Bind(R.id.party_company)
    EditText partyCompanyEv;
    @Bind(R.id.party_phone)
    EditText partyPhoneEv;

    /**
     * Province, city and district ids come only from the area picker result (request 2); until the
     * user picks an area they stay null and are sent as null.
     */
    private String serviceprovince;
    private String servicecity;
    private String servicedistrict;
    ProfessorService  bean;
    /**
     * Service item id from the content picker (request 3); null until a service is chosen.
     */
    private String service_two;
    /**
     * Service center id sent with the request; starts as "0" and is replaced first by the default
     * picked from the server list, then by any picker result (request 6).
     */
    public String select_services = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor_service);
        // Must follow setContentView so the views exist; every field used below is populated here.
        ButterKnife.bind(this);
        title.setText("专家服务");
        loader = new Loading(this);
        // Switching keeps the label, the visibility of the extra party input panel and the
        // is_software flag in step; the party fields are still read and sent even while the panel
        // is hidden.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch1.setText("本机调试");
                    jundao.setVisibility(View.GONE);
                    is_software = 1;
                } else {
                    switch1.setText("军刀调试");
                    jundao.setVisibility(View.VISIBLE);
                    is_software = 0;
                }
            }
        });
        // Prefills phone and contact name from the server; errors are swallowed, leaving the
        // fields empty for the user to type.
        HttpMethods.getInstance().getProfessorService(new Subscriber<ProfessorService>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ProfessorService b) {
                bean = b;
                phoneEt.setText(bean.user_phone);
                contactman.setText(bean.user_name);
            }
        });
        HttpMethods.getInstance().getServicesCenter(new EngineerSubscriber<serviceCenter>(new SubscriberOnNextListener<serviceCenter>() {
            @Override
            public void onNext(serviceCenter serviceBeen) {
                // Picks a default center, skipping an entry with id "0" at the head of the list:
                // for centers with ids "0" and "7" the second is shown and select_services becomes
                // "7"; a one-entry list is used as is, even if its id is "0".
                if (serviceBeen.service_center.size()>1) {
                    if (serviceBeen.service_center.get(0).id.equals("0")) {
                        service_centerTv.setText(serviceBeen.service_center.get(1).name);
                        select_services =serviceBeen.service_center.get(1).id;
                    }
                    else {
                        service_centerTv.setText(serviceBeen.service_center.get(0).name);
                        select_services =serviceBeen.service_center.get(0).id;
                    }
                }
                else {
                    service_centerTv.setText(serviceBeen.service_center.get(0).name);
                    select_services =serviceBeen.service_center.get(0).id;
                }
            }
        }));
        saveBt.setOnClickListener(new Utils.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The loader is shown before validation, so the empty-name path needs the dismiss
                // at the end of this method.
                loader.show("正在提交");
                String service_two = ProfessorServiceActivity.this.service_two;
                String serviceAddress = serviceAddressTv.getText().toString();
                String contact = describe.getText().toString();
                String province = serviceprovince;
                String city = servicecity;
                String district = servicedistrict;
                String username = contactman.getText().toString();
                String phone = phoneEt.getText().toString();
                String serialnum = serial.getText().toString();
                String partyUsername = partyUsernameEv.getText().toString();
                String partyCompany = partyCompanyEv.getText().toString();
                String partyPhone = partyPhoneEv.getText().toString();
                // The contact name is the only field checked; an empty name shows a toast and
                // skips the request.
                if (username.equals(""))
                    ToastUtils.showToast(getApplicationContext(), "请填写联系人姓名");
                else
                    HttpMethods.getInstance().SendProfessorService(service_two, serviceAddress, contact, province, city, district, username, phone, partyUsername, partyCompany, partyPhone, serialnum,is_software,select_services,
                            new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Shows the failure message and hides the loader, keeping the
                                    // screen open so the user can retry.
                                    ToastUtils.showToast(ProfessorServiceActivity.this, e.getMessage());
                                    loader.dismiss();
                                }

                                @Override
                                public void onNext(String s) {
                                    // The server's reply text is shown, then the screen closes.
                                    ToastUtils.showToast(getApplicationContext(), s.toString());
                                    if (loader.isShowing())
                                        loader.dismiss();
                                    finish();
                                }
                            });
                // Only true on the validation failure path, since the request branch needs a
                // non-empty name.
                if (username.equals("") && loader.isShowing())
                    loader.dismiss();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers return another result code and are ignored, leaving earlier selections
        // untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                intent.getExtras();
            } else if (requestCode == 2) {
                // Area picker result: three region ids for the request plus a display string for
                // the field.
                Bundle b = intent.getExtras();
                serviceprovince = b.getString("provinceID");
                servicecity = b.getString("cityID");
                servicedistrict = b.getString("distID");
                serviceAreaTv.setText(b.getString("result"));
            } else if (requestCode == 3) {
                // Service content picker: the id is kept for submission and the name only shown.
                service_two = intent.getStringExtra("id");
                serviceContentTv.setText(intent.getStringExtra("name"));
            } else if (requestCode == 6) {
                Bundle b = intent.getExtras();
                // Service center picker overrides the default chosen from the server list.
                service_centerTv.setText(b.getString("name"));
                select_services = b.getString("id");
            } else if (requestCode == 4) {
                // QR scan result from the capture screen fills the serial field, which the user
                // can still edit.
                String scanResult = intent.getExtras().getString("result1");
                serial.setText(scanResult);
            }
        }
    }
    @OnClick(R.id.back)
    public void back() {
        // Hides the soft keyboard before closing so it does not stay open over the previous
        // screen.
        hideIputKeyboard(this);
        finish();
    }

    @OnClick(R.id.erweima)
    public void erweima() {
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        // Request code 4 routes the scan result into the serial field in onActivityResult.
        startActivityForResult(openCameraIntent, 4);
    }
    @OnClick(R.id.service_content)
    public void serviceContent(){
        // Request code 3 matches the service content branch in onActivityResult.
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "content", 3);
    }
    @OnClick(R.id.service_area)
    public void serviceAddress(){
        // Request code 2 matches the area branch that fills the province, city and district ids.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 2);
    }
    @OnClick(R.id.service_center)
    public void service_center(){
        // Request code 6 matches the service center branch in onActivityResult.
        ActivityUtils.startActivityForResult(this, SelectServiceCenterActivity.class, 6);
    }
    public void hideIputKeyboard(final Context context) {
        // The context is cast to Activity, so callers must pass an Activity; back passes this.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mInputKeyBoard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding needs a window token, which comes from the focused view; with nothing
                // focused no keyboard call is made.
                if (activity.getCurrentFocus() != null) {
                    mInputKeyBoard.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 隐藏键盘
                }
            }
        });

    }
}
