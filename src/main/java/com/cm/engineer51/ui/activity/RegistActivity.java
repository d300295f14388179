/*
 * Registration screen that collects a phone number, SMS code, password and account-type details,
 * then registers the account and logs it straight in. The radio group chooses one of three account
 * types and shows the matching extra section. Picker activities started with request codes 1 to 4
 * return ids, which onActivityResult stores in serviceOne, serviceTwo and the province, city and
 * district fields for regist to read later. regist validates the input in a fixed order and sends
 * the request through HttpMethods. On a non-null reply it calls login, which saves the session,
 * returns RESULT_OK, finishes, and enables push with the user id as alias.
 */
package com.cm.engineer51.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.LoginData;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.util.Set;

public class RegistActivity extends BaseActivity {

    private static final String TAG = "RegistActivity";
    @Bind(R.id.group)
    RadioGroup mRadioGroup;
    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.auth_code)
    EditText codeEt;
    @Bind(R.id.password_new)
    EditText passwordEt;
    @Bind(R.id.password_again)
    EditText passwordEt2;
    @Bind(R.id.invitation)
    EditText invitationEx;
    @Bind(R.id.get_auth_code)
    TextView getCodeTv;
    @Bind(R.id.agreement)
    CheckBox mCheckBox;

    //工程商用户
    @Bind(R.id.layout_engineer)
    LinearLayout layout_engineer;
    @Bind(R.id.service_type)
    TextView service_type;
    @Bind(R.id.service_content)
    TextView service_content;
    @Bind(R.id.service_area)
    TextView service_area;

    //商家用户
    @Bind(R.id.layout_company)
    LinearLayout layout_company;
    @Bind(R.id.user_login)
    EditText user_login;
    @Bind(R.id.company_contactman)
    EditText company_contactman;
    @Bind(R.id.company_name)
    EditText company_name;
    @Bind(R.id.business_area)
    TextView business_area;

    //第一项服务大类
    private String serviceOne;
    //第二项服务类型
    private String serviceTwo;
    /**
     * province, city and district are written by both area pickers (request codes 2 and 4), so
     * whichever returned last supplies the region for both engineer and business registration.
     * They stay null until a picker returns RESULT_OK, and that null is what regist checks for.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Holds the running resend countdown, so a new code request can cancel the old one and
     * onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from writing to getCodeTv after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // Only visibility changes here. Text typed into a hidden section is kept, and regist reads
        // only the fields that belong to the checked type.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //个人用户
                    case R.id.radio_user:
                        layout_engineer.setVisibility(View.GONE);
                        layout_company.setVisibility(View.GONE);
                        break;

                    //工程服务商
                    case R.id.radio_engineer:
                        layout_engineer.setVisibility(View.VISIBLE);
                        layout_company.setVisibility(View.GONE);
                        break;

                    //商家用户
                    case R.id.radio_businessman:
                        layout_engineer.setVisibility(View.GONE);
                        layout_company.setVisibility(View.VISIBLE);
                        break;

                    // Any other id, including -1 when the group has no selection, hides both extra
                    // sections, the same as the personal-user case.
                    default:
                        layout_engineer.setVisibility(View.GONE);
                        layout_company.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.get_auth_code)
    public void getAuthCode() {
        String phone = phoneEt.getText().toString();
        // Only an empty field is rejected here. The format check with Utils.isPhoneNumberValid
        // happens only in regist.
        if ("".equals(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }

        HttpMethods.getInstance().getAuthCode(new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String message) {
                        // This runs from onNext, so the confirmation dialog and the countdown
                        // start only after the request returns a result.
                        ToastUtils.showToast(RegistActivity.this, message);
                        new AlertDialog.Builder(RegistActivity.this).setMessage("验证码已发送")
                                .setPositiveButton("确定", null).show();

                        // Cancelling the previous timer first keeps a single countdown writing to
                        // getCodeTv.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Counts down 60000 ms in 1000 ms steps. A tick with 42300 ms left shows
                        // 42, because integer division drops the fraction. Setting clickable to
                        // false on each tick blocks new code requests until onFinish makes the
                        // view clickable again.
                        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                getCodeTv.setText((millisUntilFinished / 1000) + "s后重新发送");
                                getCodeTv.setClickable(false);
                            }

                            @Override
                            public void onFinish() {
                                getCodeTv.setText("重新获取");
                                getCodeTv.setClickable(true);
                            }
                        }.start();
                    }
                }),
                phone);
    }

    //服务大类选择
    @OnClick(R.id.service_type)
    public void serviceType() {
        // Request code 1 makes onActivityResult store the returned id in serviceOne. The same
        // SelectServiceActivity is started with "type" here and with "content" for code 3.
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "type", 1);
    }

    //服务地区选择
    @OnClick(R.id.service_area)
    public void serviceArea() {
        // Code 2 fills the shared province, city and district fields and puts the label on
        // service_area.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 2);
    }

    //服务分类选择
    @OnClick(R.id.service_content)
    public void serviceContent() {
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "content", 3);
    }

    //商务地区选择
    @OnClick(R.id.business_area)
    public void business_area() {
        // Code 4 writes the same province, city and district fields as code 2, but puts the label
        // on business_area.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 4);
    }

    //注册功能
    @OnClick(R.id.regist)
    public void regist() {
        String user_type;
        final String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        final String pass1 = passwordEt.getText().toString();
        String pass2 = passwordEt2.getText().toString();
        String userLogin = user_login.getText().toString();
        String contact_man = company_contactman.getText().toString();
        String companyname = company_name.getText().toString();
        String invitation = invitationEx.getText().toString();

        // The checks run in this order, and the first one that fails shows a toast and returns, so
        // nothing is sent until every common field passes.
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }

        if ("".equals(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }

        if ("".equals(pass1) || "".equals(pass2)) {
            ToastUtils.showToast(this, "请输入新密码");
            return;
        }

        // pass2 is used only for this comparison. pass1 is passed in both password positions of
        // every regist request below.
        if (!pass1.equals(pass2)) {
            ToastUtils.showToast(this, "两次输入的密码不一致");
            return;
        }

        //密码只能由数字或字母组成
        if (!Utils.isNoChineseWord(pass1)) {
            ToastUtils.showToast(this, "密码只能由数字或字母组成，不能包含特殊符号！");
            return;
        }

        //检查是否同意协议
        if(!mCheckBox.isChecked()){
            ToastUtils.showToast(this, "必须同意用户协议后才能注册！");
            return;
        }

        // There is no default branch. If no account type is checked, the method ends without a
        // request and without a message.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_user:
                user_type = "2";
                // Personal users ("2") send only the common fields, and every service, region and
                // company argument is null.
                HttpMethods.getInstance().regist(phone, code, pass1, pass1, user_type, invitation,
                        null, null, null, null, null, null,
                        null, null,
                        new EngineerSubscriber<LoginData>(new SubscriberOnNextListener<LoginData>() {
                    @Override
                    public void onNext(LoginData loginData) {
                        // A null reply ends the flow here, with no login and no message. The same
                        // applies in the two branches below.
                        if (loginData != null) {
                            Log.d(TAG, "onNext: " + loginData.id);
                            login(phone, pass1);
                        }
                    }
                }));
                break;

            case R.id.radio_engineer:
                user_type = "3";
                // Engineer accounts ("3") require the service category and a region. serviceTwo is
                // not checked and may be sent as null.
                if (serviceOne== null) {
                    ToastUtils.showToast(this, "请选择服务内容");
                    return;
                }

                if(province== null){
                    ToastUtils.showToast(this, "请选择服务地区");
                    return;
                }

                HttpMethods.getInstance().regist(phone, code, pass1, pass1, user_type, invitation, serviceOne, serviceTwo,
                        province, city, district, null,
                        null, null,
                        new EngineerSubscriber<LoginData>(new SubscriberOnNextListener<LoginData>() {
                    @Override
                    public void onNext(LoginData loginData) {
                        if (loginData != null) {
                            Log.d(TAG, "onNext: " + loginData.id);
                            login(phone, pass1);
                        }
                    }
                }));
                break;

            case R.id.radio_businessman:
                user_type = "4";
                // Business accounts ("4") require a login name, contact person, company name and
                // region. The text fields are only checked for being empty.
                if ("".equals(userLogin)) {
                    ToastUtils.showToast(this, "请输入用户名(4-16位的字母或数字)");
                    return;
                }

                if ("".equals(contact_man)) {
                    ToastUtils.showToast(this, "请输入联系人");
                    return;
                }

                if ("".equals(companyname)) {
                    ToastUtils.showToast(this, "请输入公司名称");
                    return;
                }

                if(province== null){
                    ToastUtils.showToast(this, "请选择服务地区");
                    return;
                }

                // The engineer service arguments are null, and the login name, contact person and
                // company name fill the last three text arguments.
                HttpMethods.getInstance().regist(phone, code, pass1, pass1, user_type, invitation,
                        null,null, province, city, district, userLogin, contact_man, companyname,
                        new EngineerSubscriber<LoginData>(new SubscriberOnNextListener<LoginData>() {
                    @Override
                    public void onNext(LoginData loginData) {
                        if (loginData != null) {
                            Log.d(TAG, "onNext: " + loginData.id);
                            login(phone, pass1);
                        }
                    }
                }));
                break;
        }
    }

    private void login(String phone, final String password) {
        // Logs in with the phone number and password just registered, so the new account gets a
        // session straight after registering.
        HttpMethods.getInstance().login(phone, password, new EngineerSubscriber<>(new SubscriberOnNextListener<LoginData>() {
            @Override
            public void onNext(LoginData loginData) {
                // The session is stored both in UserManager for the running app and in preferences
                // under hash, uid, phone and password.
                UserManager.getInstance().loginData = loginData;
                UserManager.getInstance().hasLogin = true;

                PrefUtils.setPrefString(RegistActivity.this, "hash", loginData.hash);
                PrefUtils.setPrefString(RegistActivity.this, "uid", loginData.id);
                PrefUtils.setPrefString(RegistActivity.this, "phone", phone);
                PrefUtils.setPrefString(RegistActivity.this, "password", password);

                // finish only schedules the activity to close, so the push calls below still run
                // in this callback. They use the application context rather than the finishing
                // activity.
                setResult(RESULT_OK);
                finish();

                //登陆推送
                JPushInterface.resumePush(getApplicationContext());
                // push_enable records that push was turned on along with resumePush.
                PrefUtils.setPrefBoolean(RegistActivity.this, "push_enable", true);
                //设置别名
                JPushInterface.setAlias(getApplicationContext(), loginData.id, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        Log.d(TAG, "gotResult: " + code + "," + alias);
                    }
                });
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the earlier
        // selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Stores the category id for the request and shows its name. A non-null serviceOne
                // is what lets engineer registration pass its first check.
                serviceOne = data.getStringExtra("id");
                service_type.setText(data.getStringExtra("name"));
            } else if (requestCode == 2) {
                // The region picker returns a Bundle in which provinceID, cityID and distID become
                // the region fields and result is the label shown to the user.
                Bundle bundle = data.getExtras();
                province = bundle.getString("provinceID");
                city = bundle.getString("cityID");
                district = bundle.getString("distID");
                service_area.setText(bundle.getString("result"));
            } else if (requestCode == 3) {
                // Stores the service content id as serviceTwo, which is sent only with engineer
                // registration.
                serviceTwo = data.getStringExtra("id");
                service_content.setText(data.getStringExtra("name"));
            } else if (requestCode == 4) {
                // Overwrites the same region fields as code 2. A business area chosen after a
                // service area therefore replaces it.
                Bundle bundle = data.getExtras();
                province = bundle.getString("provinceID");
                city = bundle.getString("cityID");
                district = bundle.getString("distID");
                business_area.setText(bundle.getString("result"));
            }
        }
    }
}
