/*
 * Builds a dialog from the settings in a Builder: title, message, input field options, button
 * texts with callbacks, and an optional custom view. The constructor does all setup at once,
 * picking dialog_basic or dialog_custom, binding the views and hiding each part the builder left
 * unset. A positive or negative click runs that button's callback, if any, and then dismisses; the
 * close icon only dismisses.
 */
package com.cm.engineer51.lib;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.utils.ToastUtils;

public class EngineerDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept after setup because onClick reads the button callbacks from it.
     */
    protected final Builder mBuilder;
    protected View titleFrame;
    protected TextView titleTv;
    protected ImageView closeIv;
    protected View view;
    protected Button positiveBtn;
    protected Button negativeBtn;
    protected TextView messageTv;
    protected EditText inputEt;
    protected FrameLayout customViewFrame;

    public EngineerDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        init();
    }

    /**
     * Runs once from the constructor, so builder changes made after build() do not reach this
     * dialog.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mBuilder.context);

        // 确定弹框的view
        if (mBuilder.customView == null) { // 普通弹框
            view = inflater.inflate(R.layout.dialog_basic, null);
        } else { // 自定义布局弹框
            // The custom view fills the frame's width and wraps its own height.
            view = inflater.inflate(R.layout.dialog_custom, null);
            customViewFrame = (FrameLayout) view.findViewById(R.id.customViewFrame);
            customViewFrame.addView(mBuilder.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Both layouts must provide the title frame, title, close icon and both buttons, which are
        // used without null checks; the content and input views are checked for null.
        titleFrame = view.findViewById(R.id.titleframe);
        titleTv = (TextView) view.findViewById(R.id.title);
        closeIv = (ImageView) view.findViewById(R.id.close);

        messageTv = (TextView) view.findViewById(R.id.content);
        inputEt = (EditText) view.findViewById(R.id.input);
        positiveBtn = (Button) view.findViewById(R.id.positive);
        negativeBtn = (Button) view.findViewById(R.id.negative);

        // 设置标题
        if (mBuilder.title != null) {
            titleTv.setText(mBuilder.title);
            // The close icon is wired only when a title is set, because without one the whole
            // title frame is hidden.
            closeIv.setOnClickListener(this);
        } else {
            titleFrame.setVisibility(View.GONE);
        }

        if (messageTv != null) {
            if (mBuilder.message != null) {
                messageTv.setText(mBuilder.message);
            } else {
                messageTv.setVisibility(View.GONE);
            }
        }

        // 设置输入框
        if (inputEt != null) {
            if (mBuilder.hint != null) { // 设置 hint
                inputEt.setHint(mBuilder.hint);
            }

            // The default inputType of -1 hides the field; any other value shows it. The hint is
            // applied either way.
            if (mBuilder.inputType  != -1) { // 设置输入的类型
                inputEt.setVisibility(View.VISIBLE);
                inputEt.setInputType(mBuilder.inputType);

                // A limit of 0 means no limit. With a limit of 10, the filter stops input at 10
                // characters, and the watcher shows a toast on each change once the length reaches
                // 10.
                if (mBuilder.lengthLimts != 0) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(mBuilder.lengthLimts)};
                    inputEt.setFilters(filters);
                    inputEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            int length = s.length();

                            if (length >= mBuilder.lengthLimts) {
                                ToastUtils.showToast(getContext(), "输入的字符不能大于" + mBuilder.lengthLimts);
                            }
                        }
                    });
                }
            } else {
                inputEt.setVisibility(View.GONE);
            }
        }

        // 设置确定按钮
        if (mBuilder.positiveText != null) {
            positiveBtn.setText(mBuilder.positiveText);
            positiveBtn.setOnClickListener(this);
        } else { //隐藏确定按钮
            positiveBtn.setVisibility(View.GONE);
        }
        // 设置取消按钮
        if (mBuilder.negativeText != null) {
            negativeBtn.setText(mBuilder.negativeText);
            negativeBtn.setOnClickListener(this);
        } else { // 隐藏取消按钮
            negativeBtn.setVisibility(View.GONE);
        }

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 不要标题

        // 设置弹框view
        setContentView(view);
    }

    /**
     * Since callbacks run before dismiss, a positive callback can read the typed text here.
     */
    public String getInputContent() {
        return inputEt.getText().toString();
    }

    /**
     * Every setter stores one value and returns the same builder, so calls can be chained before
     * build or show.
     */
    public static class Builder {
        public final Context context;
        protected String title; // 标题内容
        protected String message; // 留言内容
        protected String hint; // hint
        protected String positiveText; // 确定按钮的文字
        protected String negativeText; // 取消按钮的文字
        /**
         * -1 keeps the input field hidden.
         */
        protected int inputType = -1;
        /**
         * 0 means no length filter and no watcher.
         */
        protected int lengthLimts = 0;
        protected ButtonCallback positiveCallback;
        protected ButtonCallback negativeCallback;
        protected View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setInputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder setInputHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputLengthLimit(int limits) {
            this.lengthLimts = limits;
            return this;
        }

        /**
         * Inflated without a parent, so the resource's root layout params are dropped; init
         * supplies match-parent width and wrap-content height when adding it.
         */
        public Builder setCustomView(int res) {
            this.customView = LayoutInflater.from(context).inflate(res, null);
            return this;
        }

        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public Builder setPositiveButton(String posStr, ButtonCallback callback) {
            this.positiveText = posStr;
            this.positiveCallback = callback;
            return this;
        }

        /**
         * The resource id is resolved to text right away, using the builder's context.
         */
        public Builder setPositiveButton(int posStr, ButtonCallback callback) {
            this.positiveText = context.getResources().getString(posStr);
            this.positiveCallback = callback;
            return this;
        }

        public Builder setNegativeButton(String negStr, ButtonCallback callback) {
            this.negativeText = negStr;
            this.negativeCallback = callback;
            return this;
        }

        public Builder setNegativeButton(int negStr, ButtonCallback callback) {
            this.negativeText = context.getResources().getString(negStr);
            this.negativeCallback = callback;
            return this;
        }

        public EngineerDialog build() {
            return new EngineerDialog(this);
        }

        /**
         * Builds, shows and returns the dialog, so the caller can keep it, for example to read the
         * input later.
         */
        public EngineerDialog show() {
            EngineerDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * The callback receives this dialog before dismiss, so it can still read getInputContent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close : { // 关闭按钮
                dismiss();
                break;
            }

            case R.id.positive : { // 确定按钮
                if (mBuilder.positiveCallback != null) {
                    mBuilder.positiveCallback.onClick(this);
                }

                dismiss();
                break;
            }

            case R.id.negative : { // 取消按钮
                if (mBuilder.negativeCallback != null) {
                    mBuilder.negativeCallback.onClick(this);
                }

                dismiss();
                break;
            }
        }
    }

    /**
     * Called with the dialog whose button was clicked.
     */
    public interface ButtonCallback {
        void onClick(EngineerDialog dialog);
    }
}
