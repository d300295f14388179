/*
 * Collects a name and phone number for an on-site service request and submits them through
 * HttpMethods. The submit tap validates only the phone, then sends both values. Success shows a
 * confirmation toast and closes the screen, and failure shows the error message and leaves the
 * form open. A RESULT_OK result for request code 1 also closes the screen.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.Utils;

import rx.Subscriber;

/**
 * 上门服务
 */

public class NIServiceActivity extends BaseActivity
{
    private String TAG = "NIServiceActivity";

    @Bind(R.id.name)EditText nameEt;
    @Bind(R.id.phone)EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ni_service);
        PrefUtils.getPrefString(NIServiceActivity.this, "phone", "");

    }

    //返回
    @OnClick(R.id.back)
    public void back()
    {
        finish();
    }

    @OnClick(R.id.ni_service)
    public void ni_service()
    {
        final String name = nameEt.getText().toString();
        String phone = phoneEt.getText().toString();

        // Input passes only if it is a valid phone number, as the toast says.
        // The name is never checked and may be empty.
        if (!Utils.isPhoneNumberValid(phone))
        {
            ToastUtils.showToast(NIServiceActivity.this, "请输入正确的手机号");
            return;
        }

        // The server's String reply is not read; only the fact that onNext fired matters.
        // onCompleted does nothing, so a stream that completes without onNext leaves the screen
        // open with no message.
        HttpMethods.getInstance().nIService(name, phone, new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtils.showToast(NIServiceActivity.this, e.getMessage());
            }

            @Override
            public void onNext(String s)
            {
                ToastUtils.showToast(NIServiceActivity.this, "发布成功，请等待工程师来电");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result that is not RESULT_OK, keeps the activity open.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    NIServiceActivity.this.finish();
                    break;
            }
        }
    }
}
