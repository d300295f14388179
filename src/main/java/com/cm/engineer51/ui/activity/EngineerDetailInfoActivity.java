/*
 * Shows one engineer's name, phone, sex and certificate, loaded for the id passed in the launching
 * intent's "eid" extra. onCreate sets the layout, reads the id and starts the request, and the
 * subscriber writes into the bound TextViews when the data arrives. Back closes the screen and
 * upload opens UploadCerActivity.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.EngineerDetailInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;

import java.util.ArrayList;

import rx.Subscriber;

public class EngineerDetailInfoActivity extends BaseActivity {
    
    @Bind(R.id.name)
    TextView    nameEt;
    @Bind(R.id.phone)
    TextView    phoneEt;
    @Bind(R.id.sex)
    TextView    sex;
    @Bind(R.id.certificate)
    TextView    certificate;

    private String eid;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_detailinfo);

        // Read before the request so that it is the id sent with it; an intent without the extra
        // yields null, which is passed on unchanged.
        eid = getIntent().getStringExtra("eid");

        // Views are filled only in onNext; onError shows a short message and onCompleted does nothing,
        // so a failed request leaves the views as laid out.
        HttpMethods.getInstance().getMyEngineerInfo(eid, new Subscriber<EngineerDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(EngineerDetailInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EngineerDetailInfo data) {
                nameEt.setText(data.e_name);
                phoneEt.setText(data.e_phone);

                // Both "0" and "1" map to 男 and "2" maps to 女; any other value, null included,
                // leaves the sex view's text as it was.
                if ("0".equals(data.e_sex) || "1".equals(data.e_sex)) {
                    sex.setText("男");
                } else if ("2".equals(data.e_sex)) {
                    sex.setText("女");
                }

                certificate.setText(data.certificate.toString());
            }
        });
    }

    @OnClick(value = R.id.back)
    public void back() {
        finish();
    }

    @OnClick(value = R.id.upload)
    public void upload() {
        Bundle bundle = new Bundle();
        // The "cer" entry is put with a null list value, so this screen hands no certificate data
        // on.
        bundle.putParcelableArrayList("cer", (ArrayList) null);
        ActivityUtils.startActivity(this, UploadCerActivity.class, bundle);
    }
}
