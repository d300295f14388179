/*
 * Wraps an RxJava subscriber around one listener. Each result goes to the SubscriberOnNextListener
 * when one was given, and completion is ignored. Errors become toasts on the application context,
 * with an EventBus event posted first when the message holds a fixed permission phrase.
 */
package com.cm.engineer51.subscribers;

import android.util.Log;

import com.cm.engineer51.api.ApiException;
import com.cm.engineer51.knife.MyEvent;
import com.cm.engineer51.lib.MyApplication;
import com.cm.engineer51.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class EngineerSubscriber<T> extends Subscriber<T> {
    SubscriberOnNextListener<T> onNextListener;

    public EngineerSubscriber(SubscriberOnNextListener<T> onNextListener) {
        this.onNextListener = onNextListener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Both checks run on every error. Posting MyEvent with "111" does not skip the toast
        // handling below.
        if (e.getMessage() != null && e.getMessage().contains("无权限访问接口")) {
            EventBus.getDefault().post(new MyEvent("111", ""));
        }
        // toString() holds the exception class name as well as the message, so both contains
        // checks match either one. An error whose text holds "-1" shows no toast and prints no
        // stack trace.
        if (e.toString().contains("不为待验收")) {
            ToastUtils.showToast(MyApplication.mContext, "此项目验收不通过正在审核");
        } else if (!e.toString().contains("-1")) {
            if (e instanceof ApiException) {
                ToastUtils.showToast(MyApplication.mContext, e.getMessage());
            } else {
                ToastUtils.showToast(MyApplication.mContext, e.getMessage());
                // String.valueOf lets a null message be logged as "null" under the tag "errror".
                Log.d("errror", String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        if (onNextListener != null) {
            onNextListener.onNext(t);
        }
    }
}
