/*
 * Lets the logged-in user choose a service type, service content and service area in child
 * screens, then submit an engineer application. Each picker is started for a result with its own
 * request code. onActivityResult stores the returned ids in fields and shows the returned names.
 * save checks two of those fields before it calls the API. The flag from the launching intent
 * decides whether leaving by the back button or the back key reports RESULT_OK to the caller.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import rx.Subscriber;

public class ApplyEngineerActivity extends BaseActivity {
    @Bind(R.id.service_type)
    TextView serviceTypeTv;
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;

    /**
     * serviceOne comes from request code 1, serviceTwo from code 3, and province, city and
     * district from code 2; each stays null until its picker returns RESULT_OK.
     */
    private String serviceOne,serviceTwo, province, city, district;
    // 1: report RESULT_OK to the caller when leaving
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_engineer);
        // Defaults to 0 when the extra is absent, so leaving then reports no result.
        flag=getIntent().getIntExtra("flag",0);
    }

    @OnClick(R.id.back) public void back(){
        if(flag==1)
            setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.service_type) public void serviceType(){
        // Request codes 1, 3 and 2 must match the branches in onActivityResult, or the returned
        // selection is ignored.
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class,"type",1);
    }

    @OnClick(R.id.service_content) public void serviceContent(){
        ActivityUtils.startActivityForResult(this,SelectServiceActivity.class,"content",3);
    }

    @OnClick(R.id.service_area) public void serviceArea(){
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class,2);
    }

    @OnClick(R.id.save) public void save(){
        // Only serviceOne and province are checked here, so serviceTwo, city and district may
        // still be null when sent.
        if(serviceOne==null){
            ToastUtils.showToast(this,"请选择服务内容");
        }else if(province==null){
            ToastUtils.showToast(this,"请选择服务地区");
        }else{
            // The screen stays open after submitting. A success string or an error message is only
            // shown as a toast, and onCompleted does nothing.
            HttpMethods.getInstance().applyEngineer(UserManager.getInstance().loginData.id, serviceOne,serviceTwo, province, city, district, new Subscriber<String>() {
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
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // setResult only records the code. super.onKeyDown then runs the normal back handling,
        // which finishes the activity.
        if(keyCode==KeyEvent.KEYCODE_BACK&&flag==1){
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection and its label untouched.
        if(resultCode==RESULT_OK){
            if(requestCode==1){
                serviceOne =data.getStringExtra("id");
                serviceTypeTv.setText(data.getStringExtra("name"));
            }else if(requestCode==2){
                // The area picker returns three ids and a display string in its extras; only the
                // display string is shown.
                Bundle bundle = data.getExtras();
                province =bundle.getString("provinceID");
                city =bundle.getString("cityID");
                district =bundle.getString("distID");
                serviceAreaTv.setText(bundle.getString("result"));
            }else if(requestCode==3){
                serviceTwo =data.getStringExtra("id");
                serviceContentTv.setText(data.getStringExtra("name"));
            }
        }
    }
}
