/*
 * Shows one SuiDao record in a list row and copies a remote address for it on demand. onBindData
 * fills the name and detail labels, then caches the record's remote port and display type in
 * fields. link runs when the bound button is clicked, reads those cached fields, builds an address
 * string and puts it on the system clipboard. Because link relies on the cached values, onBindData
 * must run for the row before the button is clicked.
 */
package com.cm.engineer51.knife_net;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseViewHolder;
import com.cm.engineer51.greendao.SuiDao;
import com.cm.engineer51.knife.IPUtils;
import com.cm.engineer51.lib.MyApplication;

public class MySuiDaoViewHolder extends BaseViewHolder<SuiDao> {
    public static final int LAYOUT_RES = R.layout.item_my_suidao;

    @Bind(R.id.circle)
    public ImageView circleBox;
    @Bind(R.id.name)
    public TextView nameTv;
    @Bind(R.id.time)
    public TextView timeTv;
    @Bind(R.id.link)
    public Button linkBt;

    /**
     * These are overwritten on every bind, so a recycled holder always copies the address of the
     * record it currently shows.
     */
    private String remote_port;
    private String type;

    public MySuiDaoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(SuiDao bean, int position) {
        nameTv.setText(bean.getDisplay_name());
        timeTv.setText(bean.getDisplay_type()+"："+bean.getLocal_ip()+"：设备端口"+bean.getLocal_port());
        remote_port = bean.getRemote_port();
        type = bean.getDisplay_type();

    }

    // Builds the tunnel address for the protocol type and copies it to the clipboard
    @OnClick(R.id.link)
    public void link() {
        String remote_string;
        if (type.equals("http")){
            remote_string = "http://"+remote_port+".tunnel.example";
        }else if (type.equals("https")){
            remote_string = "https://"+remote_port+".tunnel.example";
        }else if (type.equals("rdp")){
            remote_string = "远程桌面链接地址："+ IPUtils.getUniqueId(MyApplication.mContext).toLowerCase()+".tunnel.example:"+remote_port;
        }else {
            remote_string = "协议:"+type+"地址："+ IPUtils.getUniqueId(MyApplication.mContext).toLowerCase()+".tunnel.example 端口:"+remote_port;
        }

        // The clipboard and the toast both use MyApplication.mContext, which must already be set
        // when the click happens.
        ClipboardManager cm = (ClipboardManager) MyApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label",remote_string);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(MyApplication.mContext, "复制成功", Toast.LENGTH_SHORT).show();

    }


}
