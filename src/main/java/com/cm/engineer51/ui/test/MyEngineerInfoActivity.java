/*
 * Shows a form for an engineer's name, phone and sex, and on save sends the values through
 * HttpMethods.addEngineerInfo. The server's reply string or error message is shown in a toast. The
 * view fields are package-visible so the generated ViewBinder can fill them.
 */
package com.cm.engineer51.ui.test;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ToastUtils;

import rx.Subscriber;

public class MyEngineerInfoActivity extends BaseActivity {

    /**
     * Code sent as sex: "1" when type2 is checked and "2" when type3 is checked. It stays null if
     * neither is checked, or keeps its value from an earlier save.
     */
    private String sex;

    @Bind(R.id.name)
    EditText nameEt;
    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.sex_radio_group)
    RadioGroup sexGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_engineer_info);
    }


    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @OnClick(R.id.save)
    public void save(){
        if (sexGroup.getCheckedRadioButtonId() == R.id.type2){
            sex = "1";
        }else if (sexGroup.getCheckedRadioButtonId() == R.id.type3){
            sex = "2";
        }
        // The request completes asynchronously and finish() follows at once, so the activity may
        // close before the reply. The toasts therefore use the application context, which outlives
        // this activity.
        HttpMethods.getInstance().addEngineerInfo(nameEt.getText().toString(), sex, phoneEt.getText().toString(), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getApplicationContext(),e.getMessage());
            }

            @Override
            public void onNext(String s) {
                ToastUtils.showToast(getApplicationContext(),s.toString());
            }
        });
        finish();
    }

}
