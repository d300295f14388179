/*
 * Collects a quick service order and sends it. onCreate requests fast-service data only to prefill
 * the phone field. The content and area rows open picker screens under request codes 3 and 2, and
 * onActivityResult stores the returned ids and shows their labels. save requires a contact name,
 * then sends all the values, and closes the screen only after a success reply.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ProfessorService;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;

import java.io.File;

import rx.Subscriber;

/**
 * 快速服务下单
 */

public class FastServiceActivity extends BaseActivity {
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;
    @Bind(R.id.service_address)
    EditText serviceAddressTv;
    @Bind(R.id.describe)
    EditText describe;
    @Bind(R.id.contactman)
    EditText contactman;
    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.save)
    Button save;
    File mOutputFile;
    /**
     * Region ids set by the request-code-2 result, and they stay null until a region is picked.
     */
    private  String serviceprovince,servicecity,servicedistrict;
    /**
     * Service id set by the request-code-3 result.
     */
    private String service_two;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_service);
        // onError is empty, so a failed request just leaves the phone field blank.
        HttpMethods.getInstance().getFastService(new Subscriber<ProfessorService>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ProfessorService professorService) {
                phoneEt.setText(professorService.user_phone);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so earlier selections stay.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                Bundle b = data.getExtras();
            } else if (requestCode == 2) {
                Bundle b = data.getExtras();
                // The region picker returns the province, city and district ids under these keys,
                // plus a display text under "result".
                serviceprovince = b.getString("provinceID");
                servicecity = b.getString("cityID");
                servicedistrict = b.getString("distID");
                serviceAreaTv.setText(b.getString("result"));
            }else if(requestCode==3){
                // The service picker returns "id" and "name" as direct intent extras.
                service_two = data.getStringExtra("id");
                serviceContentTv.setText(data.getStringExtra("name"));
            }


        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.service_content)
    public void serviceContent() {
        // Request code 3 must match the branch in onActivityResult that reads the service.
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "content", 3);
    }

    @OnClick(R.id.service_area)
    public void serviceAddress() {
        // Request code 2 must match the region branch in onActivityResult.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 2);
    }

    @OnClick(R.id.save)
    public void save() {
        String service_tw = service_two;
        String serviceAddress = serviceAddressTv.getText().toString();
        // The describe field's text becomes the third argument, and contactman's text the seventh.
        String contact = describe.getText().toString();
        String province = serviceprovince;
        String city = servicecity;
        String district = servicedistrict;
        String username = contactman.getText().toString();
        String phone = phoneEt.getText().toString();
        // Only the contact name is checked, so empty text and null ids go through to the request.
        if(username.equals("")){
            ToastUtils.showToast(getApplicationContext(),"请填写联系人");
        }else {
            HttpMethods.getInstance().SendFastService(service_tw, serviceAddress, contact, province, city, district, username, phone, new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The exception message is shown as a toast, and the form stays open for
                    // another try.
                    ToastUtils.showToast(FastServiceActivity.this,e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    ToastUtils.showToast(getApplicationContext(),s.toString());
                    // The screen closes only after a success reply.
                    finish();
                }
            });
        }
    }
}
