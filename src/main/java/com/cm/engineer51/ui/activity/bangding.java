/*
 * Lets the user link their account to an RCC administrator account, or change an existing link.
 * onCreate fetches the current binding, stores is_bind in isBind and fills the status texts.
 * submit checks the entered account and sends a lookup, then shows a confirmation dialog built
 * from the returned rcc_name. Confirming sends bangding when isBind is 0 and edit_rcc_admin_id
 * otherwise, both with the account and the name and company fields. isBind is the only state
 * shared between the status fetch and the submit path.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.RCC_Name;
import com.cm.engineer51.bean.RCC_info;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;

import rx.Subscriber;

public class bangding extends BaseActivity {

    /**
     * Copied from the fetched is_bind. A value of 0 makes submit send the bind request, and any
     * other value sends the change request. Until the fetch answers, it holds the int default 0.
     */
    int isBind;
    String rcc_name;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.rcc_set_name)
    EditText rcc_set_nameEx;
    @Bind(R.id.rcc_set_company)
    EditText rcc_set_companyEx;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.rcc)
    TextView rcc;
    @Bind(R.id.genggai)
    TextView genggai;

    @Bind(R.id.rcc_name)
    TextView rccNameTx;
    @Bind(R.id.rcc_company)
    TextView rccCompanyTx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding);
        ButterKnife.bind(this);
        // Status fetch. On failure the error is shown and the screen closes, so no request is sent
        // while the status is unknown.
        HttpMethods.getInstance().isbangding(UserManager.getInstance().loginData.id,new Subscriber<RCC_info>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(bangding.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNext(RCC_info s) {
                isBind = s.is_bind;
                // When unbound, only the rcc text is set; the name and company texts keep whatever
                // the layout gave them.
                if (s.is_bind == 0) {
                    rcc.setText("您尚未绑定51RCC账号");
                }else {
                    rcc.setText("您已绑定的51RCC管理员：" + s.rcc_admin);
                    // A null name or company gets a placeholder label, because plain string
                    // concatenation would otherwise print the word null.
                    if (s.rcc_set_name == null){
                        rccNameTx.setText("姓名：未填写");
                    }else{
                        rccNameTx.setText("姓名："+s.rcc_set_name);
                    }
                    if (s.rcc_set_company == null){
                        rccCompanyTx.setText("单位名称：未填写");
                    }else {
                        rccCompanyTx.setText("单位名称："+s.rcc_set_company);
                    }
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        // Navigates by starting MainActivity; this activity does not call finish() here.
        ActivityUtils.startActivity(this, MainActivity.class);
    }
    @OnClick(R.id.submit)
    public void submit() {
        // TextUtils.isEmpty is true for null and for zero length, so only a non-empty account is
        // looked up; text made only of spaces still passes.
        if (!TextUtils.isEmpty(username.getText())) {
            // This lookup only resolves the account to an RCC_Name for the confirmation message.
            // Nothing is bound until the dialog's positive button is pressed.
            HttpMethods.getInstance().selectbangding(UserManager.getInstance().loginData.id,username.getText().toString(), new Subscriber<RCC_Name>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(bangding.this,e.getMessage(),Toast.LENGTH_SHORT ).show();
                }

                @Override
                public void onNext(final RCC_Name s) {
                    // isBind from the status fetch picks the branch. Both dialogs build their
                    // message from s.rcc_name, and only the title and the request sent differ.
                    if (isBind == 0){
                        new EngineerDialog.Builder(bangding.this).title("绑定RCC").
                                message("确定要绑定" + s.rcc_name).
                                setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(EngineerDialog dialog) {
                                        // The three EditTexts are read when the button is pressed,
                                        // not when the lookup ran, so their current contents are
                                        // what gets sent.
                                        HttpMethods.getInstance().bangding(UserManager.getInstance().loginData.id, username.getText().toString(), rcc_set_nameEx.getText().toString(), rcc_set_companyEx.getText().toString(), new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Toast.makeText(bangding.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                // The server's reply string is both logged and
                                                // shown, and then this screen closes.
                                                Log.d("bangingresult", s.toString());
                                                Toast.makeText(bangding.this, s, Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        });
                                    }
                                }).setNegativeButton(R.string.cancel, null).build().show();
                    }else {
                        new EngineerDialog.Builder(bangding.this).title("更改绑定RCC").
                                message("确定要绑定" + s.rcc_name).
                                setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(EngineerDialog dialog) {
                                        HttpMethods.getInstance().edit_rcc_admin_id(UserManager.getInstance().loginData.id, username.getText().toString(), rcc_set_nameEx.getText().toString(), rcc_set_companyEx.getText().toString(), new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Toast.makeText(bangding.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                Log.d("bangingresult", s.toString());
                                                Toast.makeText(bangding.this, s, Toast.LENGTH_SHORT).show();
                                                // Unlike the bind path, success here opens
                                                // MainActivity instead of finishing this screen.
                                                ActivityUtils.startActivity(bangding.this, MainActivity.class);
                                            }
                                        });
                                    }
                                }).setNegativeButton(R.string.cancel, null).build().show();
                    }
                }
            });
        } else {
            // For an empty account only a toast is shown and no request is sent.
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

}
