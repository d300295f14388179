/*
 * Lets the user apply for a business account by entering a login name, a contact person and a
 * company name and choosing a service area. The area comes back from SelectProvinceActivity
 * through onActivityResult with request code 1, which fills province, city and district. save
 * validates the fields in a fixed order and then sends the application. The flag extra decides
 * whether leaving the screen reports RESULT_OK, whether the user leaves by the back view, the back
 * key or a successful save.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

public class ApplyBussinessmanActivity extends BaseActivity {

    @Bind(R.id.user_login)
    EditText user_login;
    @Bind(R.id.contactman)
    EditText contactman;
    @Bind(R.id.company_name)
    EditText company_name;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;

    private String province;
    private String city, district;

    /**
     * Set to 1 when the starter passes flag=1; every exit path then sets RESULT_OK, even without
     * saving. Any other value leaves the result unset.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_bussiness);

        flag = getIntent().getIntExtra("flag", 0);
    }

    @OnClick(R.id.back)
    public void back() {
        if (flag == 1) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @OnClick(R.id.service_area)
    public void serviceArea() {
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 1);
    }

    @OnClick(R.id.save)
    public void save() {


        if("".equals(user_login.getText().toString())){
            ToastUtils.showToast(this, "请输入用户名");
        }else if("".equals(contactman.getText().toString())){
            ToastUtils.showToast(this, "请输入联系人");
        }else if("".equals(company_name.getText().toString())){
            ToastUtils.showToast(this, "请输入公司名称");
        }else if(province == null){
            ToastUtils.showToast(this, "请选择服务地区");
        }else {

            HttpMethods.getInstance().applyBussinessMan(UserManager.getInstance().loginData.id
                    , user_login.getText().toString(), contactman.getText().toString(), company_name.getText().toString(),
                            province, city, district, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String s) {
                            ToastUtils.showToast(ApplyBussinessmanActivity.this,
                                    s);
                            if (flag == 1) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        }
                    }));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key, so it is already in place when the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && flag == 1)
            setResult(RESULT_OK);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches serviceArea. The "result" extra is the display text, while the
        // three ID extras are what save sends to the server.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle b = data.getExtras();
            province = b.getString("provinceID");
            city = b.getString("cityID");
            district = b.getString("distID");
            serviceAreaTv.setText(b.getString("result"));
        }
    }
}
