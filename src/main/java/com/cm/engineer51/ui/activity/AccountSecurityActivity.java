/*
 * Shows account-security options and routes to the screens that change them. onCreate reads the
 * phone-bound and pay-password flags from the launching intent's extras and sets the labels.
 * payPassword then decides whether the pay-password row opens the setup screen for a result or the
 * change screen, and onActivityResult sets it to 1 after a successful setup.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;

public class AccountSecurityActivity extends BaseActivity {

    @Bind(R.id.bind_phone)
    TextView bindPhoneTv;//绑定手机
    @Bind(R.id.modify_login_password)
    TextView modifyLoginPasswordTv;//修改登录密码
    @Bind(R.id.modify_pay_password)
    TextView modifyPayPasswordTv;//设置支付密码
    @Bind(R.id.remeber_pay_password)
    TextView remeber_pay_passwordTv;
    String bindPhone;
    /**
     * 1 marks a bound phone. Bundle.getInt returns 0 when the extra is absent, so in that case the
     * label stays as the layout set it.
     */
    int boundPhone ;
    /**
     * 0 means no pay password yet and 1 means one exists. With any other value the label is left
     * unchanged and tapping the row does nothing.
     */
    int payPassword ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
       boundPhone= getIntent().getExtras().getInt("bindphone");
         bindPhone =getIntent().getExtras().getString("bindphone_phone");
       payPassword=getIntent().getExtras().getInt("paypassword");
        if (boundPhone==1){
            bindPhoneTv.setText("已绑定");
        }
        if (payPassword==0){
            modifyPayPasswordTv.setText("设置支付密码");
        }else if(payPassword==1){
            modifyPayPasswordTv.setText("修改支付密码");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startActivityForResult in modifyPayPassword. Updating the field
        // as well as the label makes the next tap open the change screen instead of setup.
        if(resultCode==RESULT_OK&&requestCode==1){
            payPassword=1;
            modifyPayPasswordTv.setText("修改支付密码");
        }
    }
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.bind_phone)
    public void bindPhone() {
        ActivityUtils.startActivity(this,BindPhoneActivity.class);
    }

    @OnClick(R.id.modify_login_password)
    public void modifyLoginPassword() {
       ActivityUtils.startActivity(this,ModifyPasswordActivity.class,new String[]{"repwd"});
    }

    @OnClick(R.id.modify_pay_password)
    public void modifyPayPassword() {//未设置支付密码

       if (payPassword == 0){
           ActivityUtils.startActivityForResult(this,SetPayPasswordActivity.class,1);
       }else if(payPassword==1){//显示修改支付密码
           ActivityUtils.startActivity(this,ModifyPayPasswordActivity.class,new String[]{"re_paypwd"});
       }
    }
    @OnClick(R.id.remeber_pay_password)
    public void remeber_pay_password() {
        ActivityUtils.startActivity(this,RemeberPayPasswordActivity.class);
    }
}
