/*
 * Shows one resume's details. After inflating the layout it requests the resume for the logged-in
 * user, passing the "flag" intent extra, and copies each returned field into its text view. Errors
 * appear as a toast with the exception message, and the back button closes the screen.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ResumeInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import rx.Subscriber;

public class MyResumeInfoActivity extends BaseActivity {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.email)
    TextView email;
    @Bind(R.id.eduction)
    TextView eduction;
    @Bind(R.id.school)
    TextView school;
    @Bind(R.id.experience)
    TextView experience;
    @Bind(R.id.time)
    TextView time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resume_info);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();

        // The third argument comes from the "flag" extra, so the caller must supply it;
        // getStringExtra returns null when the extra is absent.
        HttpMethods.getInstance().getMyResumeInfo(UserManager.getInstance().loginData.id, "1", getIntent().getStringExtra("flag"), new Subscriber<ResumeInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getApplicationContext(), e.getMessage());
            }

            @Override
            public void onNext(ResumeInfo resumeInfo) {
                name.setText(resumeInfo.name);
                sex.setText(resumeInfo.sex);
                age.setText(resumeInfo.age);
                school.setText(resumeInfo.school);
                phone.setText(resumeInfo.phone);
                email.setText(resumeInfo.eamil);
                eduction.setText(resumeInfo.education);
                experience.setText(resumeInfo.evaluation);
                time.setText(resumeInfo.time);
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }
}
