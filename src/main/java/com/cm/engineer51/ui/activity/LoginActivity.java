/*
 * Runs the sign-in screen: it prefills the phone field from preferences, offers saved accounts in
 * a drop-down as the user types, and on login sends the credentials. On success it stores the
 * returned session in UserManager and preferences, then chains two follow-up requests. getFactID
 * needs the hash that the login reply has just stored, and the handler's message 1 asks for the
 * chat token once login succeeds. Registration is started for a result, so a successful sign-up
 * also closes this screen. The text watcher creates the popup window and its adapter once, and
 * onDestroy releases the popup.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Account;
import com.cm.engineer51.bean.LoginData;
import com.cm.engineer51.bean.RongToken;
import com.cm.engineer51.db.DBHelper;
import com.cm.engineer51.httputils.HttpCallBack;
import com.cm.engineer51.httputils.HttpUtils;
import com.cm.engineer51.httputils.UserInfo;
import com.cm.engineer51.knife.IPUtils;
import com.cm.engineer51.knife.factService;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.MyApplication;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.Loading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.password)
    EditText passwordEt;
    /**
     * Progress dialog shown while the login request is running.
     */
    private Loading loader;
    /**
     * Saved-account drop-down; null until the phone field first holds between 1 and 10 characters,
     * and reset to null in onDestroy.
     */
    private PopupWindow mPopupWindow;
    private String TAG = "LoginActivity";
    private String loginToken;
    private List<Account> mAccounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Reads the phone saved by the last successful login, or an empty string when none has
        // been saved yet.
        String phone = PrefUtils.getPrefString(this, "phone", "");

        phoneEt.setText(phone);
        // The watcher is added after setText so the prefilled number does not open the
        // saved-account popup on start.
        phoneEt.addTextChangedListener(mTextWatcher);

        loader = new Loading(this);
        // 放开主线程的 StrictMode 限制
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.regist)
    public void regist() {
        // Request code 1 is the one onActivityResult checks to close this screen after
        // registration.
        ActivityUtils.startActivityForResult(LoginActivity.this, RegistActivity.class, 1);
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        ActivityUtils.startActivity(this, ResetPasswordActivity.class);
    }

    @OnClick(R.id.login)
    public void login() {
        final String phone = phoneEt.getText().toString();
        final String password = passwordEt.getText().toString();
        // Input passes when it looks like either a phone number or an email; only the phone hint
        // is shown when both checks fail.
        if (!Utils.isPhoneNumberValid(phone) && !Utils.isEmail(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }

        loader.show("正在登录...");
        // onNext runs only for a successful reply; this subscriber adds no error handling of its
        // own.
        HttpMethods.getInstance().login(phone, password, new EngineerSubscriber<LoginData>(new SubscriberOnNextListener<LoginData>() {
            @Override
            public void onNext(LoginData loginData) {
                // Session state goes to UserManager first because getFactID below reads
                // loginData.hash from it.
                UserManager.getInstance().loginData = loginData;
                UserManager.getInstance().hasLogin = true;
                PrefUtils.setPrefString(LoginActivity.this, "hash", loginData.hash);
                PrefUtils.setPrefString(LoginActivity.this, "uid", loginData.id);
                // The phone saved here is what onCreate prefills next time.
                PrefUtils.setPrefString(LoginActivity.this, "phone", phone);
                PrefUtils.setPrefString(LoginActivity.this, "password", password);
                JPushInterface.resumePush(getApplicationContext());
                PrefUtils.setPrefBoolean(LoginActivity.this, "push_enable", true);
                PrefUtils.setPrefBoolean(LoginActivity.this, "log", true);

                // 以用户 id 作为推送别名
                JPushInterface.setAlias(getApplicationContext(), loginData.id, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.d(TAG, "gotResult: " + i + "," + s);
                    }
                });

                // Stores the credentials so the text watcher can offer them in the drop-down
                // later.
                DBHelper.getInstance().addAccount(phone, password);
                // 隐藏键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                JSONObject data = new JSONObject();
                try {
                    data.put("uid", loginData.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (loader.isShowing()) {
                    loader.dismiss();
                }
                // Must run after loginData is set above, since it reads the hash from UserManager.
                getFactID();
                // Message 1 makes the handler fetch the chat token, and the handler does not read
                // obj. finish does not remove queued messages, so the request still starts after
                // this screen closes.
                Message message = new Message();
                message.what = 1;
                message.obj = 1;
                handler.sendMessage(message);
                finish();
            }
        }));
        if (loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Registers this device with the server by posting the lower-cased unique id, a fixed version
     * string and the session hash. On code 1 it saves the returned id as fact_id and starts
     * factService. Any other code shows the server's message, and a transport failure shows a
     * generic toast; neither case retries.
     */
    private void getFactID() {
        final String address = "http://www.service.example/api/s_fact/s_fact";
        String mac = IPUtils.getUniqueId(MyApplication.mContext);
        Map<String, String> params = new HashMap<>();
        params.put("mac", mac.toLowerCase());
        params.put("version", "3.1.4");
        params.put("hash", UserManager.getInstance().loginData.hash);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(address, params, new HttpCallBack<UserInfo>() {

            @Override
            public void onSuccess(final String resultjson, final UserInfo userinfo) {
                if (userinfo.code == 1) {
                    Log.d("getFactID", resultjson + userinfo.data.id);
                    // Saved against the application context, so the write does not depend on this
                    // activity still being alive.
                    PrefUtils.setPrefString(MyApplication.mContext, "fact_id", userinfo.data.id);

                    Intent intent = new Intent(LoginActivity.this, factService.class);
                    startService(intent);

                } else {
                    ToastUtils.showToast(LoginActivity.this, userinfo.message);
                }
            }

            @Override
            public void onFail(Throwable ext) {
                ToastUtils.showToast(LoginActivity.this, "获取设备信息失败");
            }
        });
    }


    TextWatcher mTextWatcher = new TextWatcher() {

        AccountAdapter adapter;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The list is refreshed only for 1 to 10 characters. For example, typing "13" queries
            // saved accounts for "13", while an empty field or 11 or more characters leaves the
            // list and popup as they are.
            if (s.length() > 0 && s.length() < 11) {
                // Built lazily once and reused; adapter is assigned in the same block, so it is
                // set whenever the code below runs.
                if (mPopupWindow == null) {
                    ListView listView = new ListView(LoginActivity.this);
                    adapter = new AccountAdapter(LoginActivity.this, R.layout.item_account);
                    listView.setAdapter(adapter);
                    listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
                    listView.setDividerHeight(1);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking an entry closes the drop-down and fills both fields from the
                            // saved account.
                            mPopupWindow.dismiss();
                            Account account = adapter.getItem(position);
                            phoneEt.setText(account.phone);
                            passwordEt.setText(account.password);
                        }
                    });
                    // 宽度填满，高度自适应
                    mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bg));
                    mPopupWindow.setOutsideTouchable(true);
                }
                // Clearing first keeps results for earlier text from mixing with the new query.
                adapter.clear();
                adapter.addAll(DBHelper.getInstance().getAccount(s.toString()));
                // Shown only when there is at least one match and the popup is not already open.
                if (!mPopupWindow.isShowing() && adapter.getCount() > 0) {
                    mPopupWindow.showAsDropDown(phoneEt);
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the registration screen started with code 1 closes this screen too.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A popup still attached to the destroyed activity's window would leak it, so it is
        // dismissed and dropped here.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Adapter for the drop-down that shows each saved account's phone; the password is read back
     * from the item on click.
     */
    class AccountAdapter extends ArrayAdapter<Account> {
        private int mResource;

        public AccountAdapter(Context context, int resource) {
            super(context, resource);
            mResource = resource;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and shows only the phone number.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_account, null);
            view.setText(getItem(position).phone);
            return view;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The handler is bound to the looper of the thread that builds the activity, so handleMessage
     * runs on the main thread. Message 1 requests the chat token and saves it as RongToken. Errors
     * are only logged, which leaves any earlier saved token in place.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 融云的token
                    HttpMethods.getInstance().get_rongcloud_token(new Subscriber<RongToken>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("rongyoken", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onNext(RongToken token) {
                            Log.d("usertojen", "token received");
                            PrefUtils.setPrefString(LoginActivity.this, "RongToken", token.token);

                        }
                    });

                    break;
            }
            super.handleMessage(msg);
        }
    };
}
