/*
 * Splash screen that tries an automatic login with the phone and password kept in preferences
 * while AMap location runs at the same time to resolve the user's area id. A successful login
 * fills the shared UserManager and sets the JPush alias to the user id. The first location
 * callback stops locating and looks up the area for the city. A 3-second handler post then calls
 * getFactID if login has already succeeded, opens MainActivity and closes the splash. Both network
 * calls finish asynchronously, so neither is guaranteed to be done when MainActivity starts.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.bean.LoginData;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Created while the activity is constructed, so the delayed runnable runs on the main thread;
     * onDestroy clears it.
     */
    Handler mHandler = new Handler();
    private static final String TAG = "SpalshActivity";

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private Intent websocketServiceIntent;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String phone = PrefUtils.getPrefString(this, "phone", "");
        String password = PrefUtils.getPrefString(this, "password", "");
        // Auto-login runs only when both stored values are non-empty; otherwise this screen leaves
        // UserManager's hasLogin as it is.
        if(!phone.equals("")&&!password.equals("")){
            HttpMethods.getInstance().login(phone, password, new EngineerSubscriber<LoginData>(new SubscriberOnNextListener<LoginData>() {
                @Override
                public void onNext(LoginData loginData) {
                    UserManager.getInstance().loginData = loginData;
                    UserManager.getInstance().hasLogin = true;
                    // The alias is the logged-in user's id, which lets pushes target this user;
                    // the callback only logs the result code and alias.
                    JPushInterface.setAlias(getApplicationContext(), loginData.id, new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> set) {
                            Log.d(TAG, "gotResult: "+responseCode+","+alias);
                        }
                    });
                    Log.d(TAG, "onNext registrationID: "+JPushInterface.getRegistrationID(getApplicationContext()));
                }
            }));
        }

        //启动定位
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setNeedAddress(true);//返回逆地理地址信息
        mLocationOption.setOnceLocation(false);//连续定位
        mLocationOption.setWifiActiveScan(true);//开启wifi扫描
        mLocationOption.setMockEnable(false);//不使用模拟位置
        mLocationOption.setInterval(3000);//定位间隔为3秒
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
        // The login result is seen here only if it arrived within these 3000 ms; a slower login
        // still fills UserManager later but skips getFactID.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                if(UserManager.getInstance().hasLogin){
                    getFactID();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uid",UserManager.getInstance().loginData.id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ActivityUtils.startActivity(SplashActivity.this, MainActivity.class);
                finish();
            }
        }, 3000);
    }

    /**
     * Posts the lower-cased device id, a fixed app version string and the login hash. On code 1 it
     * saves the returned id as fact_id and starts factService; otherwise it shows the server's
     * message, and a failure is ignored. It needs loginData to be set, which the caller checks
     * through hasLogin.
     */
    private void getFactID() {
        String urlDownload = "http://www.app-server.example/api/s_fact/s_fact";
        Map<String, String> map = new HashMap<String, String>();
        map.put("mac", IPUtils.getUniqueId(MyApplication.mContext).toLowerCase());
        map.put("version", "3.1.4");
        map.put("hash", UserManager.getInstance().loginData.hash);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(urlDownload, map, new HttpCallBack<UserInfo>() {
            @Override public void onSuccess(String resultjson, UserInfo userinfo) {
                if (userinfo.code == 1) {
                    Log.d("getFactID", resultjson + userinfo.data.id);
                    PrefUtils.setPrefString(MyApplication.mContext, "fact_id", userinfo.data.id);
                    Intent factintent = new Intent(MyApplication.mContext, factService.class);
                    startService(factintent);
                } else {
                    ToastUtils.showToast(SplashActivity.this, userinfo.message);
                }
            }
            @Override
            public void onFail(Throwable ex) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending post means that leaving the splash within 3 seconds neither opens
        // MainActivity nor calls getFactID.
        mHandler.removeCallbacksAndMessages(null);
        mLocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stays empty unless a non-null fix with error code 0 arrives, and the empty value is
        // still sent to getArea.
        String currentCity = "";
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // replace removes every occurrence of that character, not only a trailing one.
                currentCity = aMapLocation.getCity().replace("市","");
                UserManager.getInstance().currentCity = aMapLocation.getCity().replace("市","");
                Log.d(TAG, "onLocationChanged: "+currentCity);
            }
        }
        // Stopped on the first callback whatever its outcome, so despite continuous mode with a
        // 3-second interval, normally only one fix is used and getArea runs once.
        mLocationClient.stopLocation();

        HttpMethods.getInstance().getArea(currentCity, new EngineerSubscriber<List<CommData>>(new SubscriberOnNextListener<List<CommData>>() {
            @Override public void onNext(List<CommData> commData) {
                // The first matching area wins; an empty list leaves areaid unchanged.
                if(commData.size()>0){
                    UserManager.getInstance().areaid = commData.get(0).id;
                }

            }
        }));
    }
}
