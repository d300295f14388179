/*
 * Collects a name, a local address, a port and a tunnel type, and sends them with the logged-in
 * user's id to the tunnel service. Only an answer with code "1" and data changes config.ini; the
 * existing file is loaded first so earlier tunnels are kept, and it is saved before the reload is
 * triggered. Any other answer or a failed request only shows a toast and leaves the screen open.
 */
package com.cm.engineer51.knife_net;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cm.engineer51.R;
import com.cm.engineer51.httputils.HttpCallBack;
import com.cm.engineer51.httputils.HttpUtils;
import com.cm.engineer51.httputils.PostResultBean;
import com.cm.engineer51.knife.HttpUtil;
import com.cm.engineer51.knife.IPUtils;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds a tunnel for a device on the local network. The tunnel service gives the remote port; the
 * tunnel is then added to config.ini as its own section and the tunnel client reloads it.
 * knife_net_list shows the new tunnel when it resumes.
 */
public class knife_net_Activity extends BaseActivity {
    public static String TAG = "knife_net_Activity";
    /**
     * Taken from the "flag" extra of the starting intent and sent unchanged as fact_id.
     */
    public String fact_id;

    private EditText nameEt;
    private EditText ipEt;
    private EditText portEt;
    private RadioGroup typeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knife_net);

        fact_id = getIntent().getStringExtra("flag");

        nameEt = (EditText) findViewById(R.id.name);
        ipEt = (EditText) findViewById(R.id.local_ip);
        portEt = (EditText) findViewById(R.id.local_port);
        typeGroup = (RadioGroup) findViewById(R.id.type);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_port();
            }
        });
    }

    /**
     * A checked button for https, rdp or tcp gives that type; any other state, including nothing
     * checked, gives "http".
     */
    private String getDisplayType() {
        int checked = typeGroup.getCheckedRadioButtonId();
        if (checked == R.id.type_https) {
            return "https";
        } else if (checked == R.id.type_rdp) {
            return "rdp";
        } else if (checked == R.id.type_tcp) {
            return "tcp";
        }
        return "http";
    }

    private void add_port() {
        final String display_name = nameEt.getText().toString().trim();
        final String local_ip = ipEt.getText().toString().trim();
        final String local_port = portEt.getText().toString().trim();
        final String display_type = getDisplayType();
        // Only emptiness of the trimmed fields is checked; the port is sent as typed.
        if (display_name.isEmpty() || local_ip.isEmpty() || local_port.isEmpty()) {
            ToastUtils.showToast(this, "请填写完整");
            return;
        }
        // The section name is unique per device and tunnel, as the tunnel client needs.
        final String name = IPUtils.getUniqueId(this).toLowerCase() + "_" + System.currentTimeMillis();

        String address = "http://www.tunnel-service.example/api/s_fact/add_port";
        Map<String, String> map = new HashMap<String, String>();
        map.put("fact_id", fact_id);
        map.put("uid", UserManager.getInstance().loginData.id);
        // Reads the id from the current login data, so this screen needs a logged-in user.
        map.put("name", name);
        map.put("display_name", display_name);
        map.put("display_type", display_type);
        map.put("local_ip", local_ip);
        map.put("local_port", local_port);
        HttpUtils httpUtils = new HttpUtils();
        // HttpUtils parses the answer into PostResultBean from this callback's type argument and
        // runs it on the main thread, which is why the toasts and finish() can run directly here.
        httpUtils.post(address, map, new HttpCallBack<PostResultBean>() {
            @Override
            public void onSuccess(String resultjson, PostResultBean result) {
                Log.d(TAG, "add_port" + resultjson);
                // Writing the constant first keeps a missing code from throwing.
                if ("1".equals(result.code) && result.data != null) {
                    // The constructor reads the current file, so save writes back the other
                    // tunnels together with this one.
                    IniFile iniFile = new IniFile(new File(getExternalFilesDir(null), "config.ini"));
                    if (display_type.equals("http") || display_type.equals("https")) {
                        // http and https tunnels are reached at <remote_port>.tunnel.example
                        iniFile.set(name, "type", display_type);
                        iniFile.set(name, "local_ip", local_ip);
                        iniFile.set(name, "local_port", local_port);
                        iniFile.set(name, "subdomain", result.data.remote_port);
                    } else {
                        // rdp and tcp tunnels are both written as type tcp with a fixed remote
                        // port.
                        iniFile.set(name, "type", "tcp");
                        iniFile.set(name, "local_ip", local_ip);
                        iniFile.set(name, "local_port", local_port);
                        iniFile.set(name, "remote_port", result.data.remote_port);
                    }
                    // The file must be saved before the reload, because the client reads
                    // config.ini when it reloads.
                    iniFile.save();
                    HttpUtil.frpreload();
                    ToastUtils.showToast(knife_net_Activity.this, "添加成功");
                    // Closing returns to the list, which shows the new tunnel when it resumes.
                    finish();
                } else {
                    ToastUtils.showToast(knife_net_Activity.this, result.message);
                }
            }

            @Override
            public void onFail(Throwable ex) {
                // Concatenation turns a null message into the text "null" instead of throwing.
                ToastUtils.showToast(knife_net_Activity.this, "" + ex.getMessage());
            }
        });
    }
}
