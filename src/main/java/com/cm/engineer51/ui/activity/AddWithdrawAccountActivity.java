/*
 * Collects a withdrawal request (name, bank, account, phone, amount and an optional remark) and
 * submits it after the user confirms the pay password in a dialog. onCreate fetches the wallet and
 * shows the available balance. addDepositInfo validates the form, copies the fields into a map and
 * opens the password dialog. Its positive button chains checkPayPassword into addDepositInfo on
 * the io scheduler and handles the reply on the main thread, closing the screen when the request
 * succeeds.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.ApiException;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.Wallet;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddWithdrawAccountActivity extends BaseActivity {

    @Bind(R.id.name)
    EditText nameEt;
    @Bind(R.id.bank)
    EditText bankEt;
    @Bind(R.id.account)
    EditText accountEt;
    @Bind(R.id.extra)
    EditText extraEt;
    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.money)
    EditText moneyEt;
    @Bind(R.id.money_left)
    TextView moneyleftTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_withdraw_account);

        // The balance is shown as "¥" followed by the server's amount_money string, e.g.
        // "¥120.00"; nothing in this class compares the entered amount with it.
        HttpMethods.getInstance().getWallet(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<Wallet>() {
            @Override
            public void onNext(Wallet wallet) {
               moneyleftTv.setText(String.format("¥%s",wallet.amount_money));

            }
        }));


    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.save)
    public void addDepositInfo() {

        // 检查数据的正确性
        if (isEmpty(nameEt.getText().toString(), bankEt.getText().toString(), accountEt.getText().toString(),
                phoneEt.getText().toString(), moneyEt.getText().toString())) {
            ToastUtils.showToast(this, "请输入完整信息");
        } else if (!Utils.isPhoneNumberValid(phoneEt.getText().toString())){
            ToastUtils.showToast(this, "请输入正确的手机号！");
        }else {
            // The form fields are read here, when save is tapped, on the main thread.
            final Map<String, String> form = new HashMap<>();
            form.put("amount_money", moneyEt.getText().toString());
            form.put("real_name", nameEt.getText().toString());
            form.put("account_name", bankEt.getText().toString());
            form.put("bank_account", accountEt.getText().toString());
            form.put("phone", phoneEt.getText().toString());
            form.put("remark", extraEt.getText().toString());
            // The password dialog reuses the dialog_check_pass layout with its tip view hidden;
            // passowrdEt is read only when the positive button is tapped.
            View view = getLayoutInflater().inflate(R.layout.dialog_check_pass, null);
            view.findViewById(R.id.tip).setVisibility(View.GONE);
            final EditText passowrdEt = (EditText) view.findViewById(R.id.pay_password);

            new EngineerDialog.Builder(this)
                    .title("支付密码")
                    .setCustomView(view)
                    .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick(EngineerDialog dialog) {
                            String password = passowrdEt.getText().toString();
                            // An empty password shows a toast and sends no request.
                            if ("".equals(password)) {
                                ToastUtils.showToast(AddWithdrawAccountActivity.this, "请输入支付密码！");
                            } else {
                                // 先校验支付密码，通过后再提交提现信息

                                HttpMethods.getInstance().getEngineerService().checkPayPassword(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                                        UserManager.getInstance().generateToken("my", "paypwd"), password)
                                        .flatMap(new Func1<HttpResult, Observable<HttpResult<String>>>() {
                                            @Override
                                            public Observable<HttpResult<String>> call(HttpResult httpResult) {
                                                // A check result other than 1 is thrown as
                                                // ApiException, which skips the submit request and
                                                // reaches the error callback below, where the
                                                // exception's message is shown.
                                                if (httpResult.getResult()!=1){
                                                    throw new ApiException(httpResult);
                                                }
                                                // The form fields were read when save was tapped.
                                                Map<String, String> map = new HashMap<>(form);
                                                map.put("uid", UserManager.getInstance().loginData.id);
                                                map.put("token", UserManager.getInstance().generateToken("my", "deposit"));


                                                return HttpMethods.getInstance().getEngineerService().addDepositInfo(map);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<HttpResult<String>>() {
                                            @Override
                                            public void call(HttpResult httpResult) {
                                                // Result 1 shows the server's info text and closes
                                                // the screen; any other result shows the content
                                                // text and keeps the form for another try.
                                                if (httpResult.getResult() == 1) {
                                                    ToastUtils.showToast(AddWithdrawAccountActivity.this, httpResult.getInfo().toString());
                                                    finish();
                                                } else {
                                                    ToastUtils.showToast(AddWithdrawAccountActivity.this, httpResult.getContent().toString());
                                                }

                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // ApiException messages are shown; other errors
                                                // show a general failure message.
                                                if (throwable instanceof ApiException) {
                                                    ToastUtils.showToast(AddWithdrawAccountActivity.this,throwable.getMessage());
                                                } else {
                                                    ToastUtils.showToast(AddWithdrawAccountActivity.this, "提现请求失败，请稍后重试");
                                                }

                                            }
                                        });
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .build()
                    .show();
        }

    }

    /**
     * Returns true at the first argument that is null or zero-length, e.g. ("a", "", "b") stops at
     * the second; a string of spaces counts as filled, and no arguments gives false.
     */
    private boolean isEmpty(String... strings) {
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }
}
