/*
 * Shows a confirm dialog with a title, a message and two buttons, whose clicks call doOk and
 * doCancle; both are empty here, so a subclass supplies the behaviour. The title and button texts
 * are applied in onCreate, so the setters take effect only if they are called before the dialog is
 * first shown.
 */
package com.cm.engineer51.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cm.engineer51.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener{
    
    /**
     * Starts empty so that the split loop can append each segment to it.
     */
    private String mContentString = "";
    private String leftString;
    private String rightString;
	private String titleString;
    private Button mOK;//确定按钮
    private Button mCancle;//取消按钮
    private TextView mContentTextView;
    private TextView title;
    private LayoutInflater factory;

    /**
     * Touching outside never cancels this dialog; the only ways out are the two buttons or
     * dismissal by code.
     */
    public ConfirmDialog(Context context, int theme ) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        factory=LayoutInflater.from(context);
    }
    
    public ConfirmDialog( Context context,String contentString ) {
        this(context, 0);
        // Each semicolon becomes a line break: "a;;b" splits to "a", "", "b" and gives "a", an
        // empty line and "b", while "a;b;" gives two lines because split drops trailing empty
        // parts.
        if(contentString.contains(";")) {
            String[] s = contentString.split(";");
            for(int i=0;i<s.length;i++) {
                if(s[i]!=null) {
                    mContentString += s[i];
                    if(i!=s.length-1) {
                        mContentString += "\n";
                    }
                }
            }
        // Empties any line made up only of the word null, keeping its line break.
        mContentString = mContentString.replaceAll("(?m)^null$", "");
        } else {
            mContentString = contentString;
        }
        factory=LayoutInflater.from(context);
    }

     @Override
    protected void onCreate( Bundle savedInstanceState ) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.confirm_dialog);
        

        mOK = (Button)findViewById(R.id.dialog_systemset_ok);
        title = (TextView)findViewById(R.id.title) ;
        mContentTextView = (TextView)findViewById(R.id.dialog_content_tips);
        if (titleString != null) {
        	title.setText(titleString);
        }
        if (mContentString != null) {
        	mContentTextView.setText(mContentString);
        }
        mCancle = (Button)findViewById(R.id.dialog_systemset_cancle);
        // leftString labels the OK button and rightString labels the cancel button.
        if(leftString!=null) mOK.setText(leftString);
        if(rightString!=null) mCancle.setText(rightString);
        mOK.setOnClickListener(this);
        mCancle.setOnClickListener(this);
     }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_systemset_cancle:
                doCancle();
                break;

            case R.id.dialog_systemset_ok:
                doOk();
                break;

            default:
                break;
        }
    }
    
    public void doOk(){ }
    public void doCancle(){ }
    public void setLeftText(String str) {
        leftString = str;
    }
    public void setRightText(String str) {
        rightString = str;
    }
    public void setTitleString(String str) {
    	titleString = str;
    }
    
}
