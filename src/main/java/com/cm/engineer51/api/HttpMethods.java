/*
 * Wraps the app's server calls in one lazily built singleton: Retrofit, with Gson and an RxJava
 * adapter, turns EngineerService methods into Observables, and each public method fills in request
 * fields, unwraps the HttpResult envelope through HttpResultFunc and subscribes the caller's
 * Subscriber. Many methods read the logged-in id and hash from UserManager and add a token from
 * generateToken, so they need a stored login. Requests run off the main thread and results arrive
 * on it. Chained calls use flatMap so the second request is sent only after the first returns
 * result 1. Any other result becomes an ApiException delivered to onError.
 */
package com.cm.engineer51.api;

import android.util.Log;

import com.cm.engineer51.bean.Bid;
import com.cm.engineer51.bean.BidResp;
import com.cm.engineer51.bean.Case;
import com.cm.engineer51.bean.ChargeResp;
import com.cm.engineer51.bean.CityResp;
import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.bean.Comment;
import com.cm.engineer51.bean.Company;
import com.cm.engineer51.bean.CompanyBean;
import com.cm.engineer51.bean.CompanyInfo;
import com.cm.engineer51.bean.ConditionResp;
import com.cm.engineer51.bean.EnWallet;
import com.cm.engineer51.bean.EngineerCertificateFile;
import com.cm.engineer51.bean.EngineerDetailInfo;
import com.cm.engineer51.bean.EngineerForPersonInfo;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.bean.ExpertServiceWithFree;
import com.cm.engineer51.bean.ExpertWallet;
import com.cm.engineer51.bean.Friend;
import com.cm.engineer51.bean.GodEye;
import com.cm.engineer51.bean.GodEyeDetailInfo;
import com.cm.engineer51.bean.GodEyeInfo;
import com.cm.engineer51.bean.GroupInfo;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.Invoice;
import com.cm.engineer51.bean.IsMember;
import com.cm.engineer51.bean.Knife;
import com.cm.engineer51.bean.KnifeInfo;
import com.cm.engineer51.bean.LoginData;
import com.cm.engineer51.bean.MainResp;
import com.cm.engineer51.bean.MyEngineer;
import com.cm.engineer51.bean.Notice;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.bean.PayResp;
import com.cm.engineer51.bean.PersonalCenter;
import com.cm.engineer51.bean.ProfessorService;
import com.cm.engineer51.bean.ProfessorServiceDetail;
import com.cm.engineer51.bean.ProfessorServiceNum;
import com.cm.engineer51.bean.Project;
import com.cm.engineer51.bean.ProjectDetail;
import com.cm.engineer51.bean.RCC_Name;
import com.cm.engineer51.bean.RCC_info;
import com.cm.engineer51.bean.RecruitDetailInfo;
import com.cm.engineer51.bean.Recuit;
import com.cm.engineer51.bean.Resume;
import com.cm.engineer51.bean.ResumeInfo;
import com.cm.engineer51.bean.RongToken;
import com.cm.engineer51.bean.RongUserInfo;
import com.cm.engineer51.bean.Score;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.bean.Trade;
import com.cm.engineer51.bean.UserForPersonInfo;
import com.cm.engineer51.bean.UserInvoice;
import com.cm.engineer51.bean.Userinfo;
import com.cm.engineer51.bean.VerifyCodeInfo;
import com.cm.engineer51.bean.Version;
import com.cm.engineer51.bean.Wallet;
import com.cm.engineer51.bean.Withdraw;
import com.cm.engineer51.bean.my_free;
import com.cm.engineer51.bean.my_prestored;
import com.cm.engineer51.bean.play_log_url;
import com.cm.engineer51.bean.serviceCenter;
import com.cm.engineer51.bean.weixin;
import com.cm.engineer51.ui.activity.EditProject;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Single entry point for network calls. UI code gets it through getInstance and passes a
 * Subscriber, which receives either the unwrapped info on the main thread or an error.
 */
public class HttpMethods {

    /**
     * Read only when the singleton is built, so assigning a new value after the first getInstance
     * call leaves the existing Retrofit instance on the old URL. Retrofit requires a base URL
     * whose path ends in a slash.
     */
    public static String BASE_URL = "https://www.app.example/";
    /**
     * Connect timeout in seconds, applied in the constructor. Only connectTimeout is set, so read
     * and write timeouts stay at OkHttp's defaults.
     */
    public final int time =100;
    private Retrofit mRetrofit;
    /**
     * Retrofit-generated implementation of EngineerService. Every request in this class goes
     * through it, and getEngineerService hands out this same instance.
     */
    private EngineerService mEngineerService;
    /**
     * Log tag for this class. HttpResultFunc, being an inner class, logs under it too.
     */
    private String TAG = "HttpMethods";


    /**
     * Runs once, during SingletonHolder's class initialisation. Builds an OkHttpClient with a
     * logging interceptor and the connect timeout, then a Retrofit whose Gson converter decodes
     * each response body into HttpResult and whose RxJava adapter makes the service methods return
     * Observables.
     */
    private HttpMethods() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // request bodies carry passwords, so only request lines and status codes are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added as an application interceptor, so it logs once per call rather than once per
        // network hop or redirect.
        httpClientBuilder.interceptors().add(loggingInterceptor);
        httpClientBuilder.connectTimeout(time, TimeUnit.SECONDS);
        mRetrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        // The service is created once. Each call on it builds a new cold Observable, and a request
        // is made for every subscription to it.
        mEngineerService = mRetrofit.create(EngineerService.class);
    }

    /**
     * Holder-class idiom: the JVM initialises SingletonHolder on the first getInstance call, so
     * the client is built lazily and exactly once, even when several threads call getInstance at
     * the same time.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shared threading for the single-request methods. The request and its unsubscription run on
     * the io scheduler, and onNext, onError and onCompleted are delivered on the Android main
     * thread so subscribers can touch views. Nothing is sent until this subscribe call; building
     * the Observable alone makes no request.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s);

    }

    /**
     * Gives callers the raw service. Calls made through it skip HttpResultFunc and toSubscribe:
     * they see the whole HttpResult, get no result-code check, and must pick their own schedulers.
     */
    public EngineerService getEngineerService() {
        return mEngineerService;
    }

    /**
     * Requests a code for the phone number. No login fields are sent, so this works before login.
     */
    public void getAuthCode(Subscriber<String> subscriber, String phone) {
        Observable observable = mEngineerService.getAuthCode(phone).map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Formats the current device time as yyyyMMddHHmmss and drops the first eight characters (the
     * date part), leaving six digits in HHmmss form. At 14:30:05 local time it returns "143005".
     * It uses the device's default time zone and makes no network call.
     */
    public String TimeToInvitation() {
        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String newday = df.format(day).toString();
        return newday.substring(8);
    }

    /**
     * Reads UserManager.getInstance().loginData on the calling thread while the request is built,
     * before anything is subscribed, so a user must be logged in. The same holds for every method
     * here that reads loginData. The stored id and hash and a token made by generateToken from a
     * fixed string pair go first, then recid and type unchanged.
     */
    public void deltrecinfo(String recid, String type,Subscriber<String> subscriber) {
        Observable observable = mEngineerService.deltrecinfo(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "del_sel"),
                recid,type)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the same login triple as deltrecinfo but with the "rec_sel" token. The reply's info is
     * decoded as RecruitDetailInfo and passed to onNext.
     */
    public void getrecinfo(String recid, Subscriber<RecruitDetailInfo> subscriber) {
        Observable observable = mEngineerService.getrecinfo(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "rec_sel"),
                recid
                )
                .map(new HttpResultFunc<RecruitDetailInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends eid after the login triple with the "en_del" token. On result 1 the subscriber
     * receives the reply's info string.
     */
    public void delEngineerInfo(String eid, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.delEngineerInfo(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "en_del"),
                eid)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no arguments besides the subscriber; everything sent comes from the stored login. The
     * reply's info is decoded as EnWallet.
     */
    public void eng_member(Subscriber<EnWallet> subscriber) {
        Observable observable = mEngineerService.eng_member(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "eng_member"))
                .map(new HttpResultFunc<EnWallet>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds its token from the "project" string pair, unlike the "my" pair of the account calls
     * above. id is sent after the login triple, and the info comes back as ExpertServiceWithFree.
     */
    public void pay_expert(String id, Subscriber<ExpertServiceWithFree> subscriber) {
        String userId = UserManager.getInstance().loginData.id;
        Observable observable = mEngineerService.pay_expert(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "pay_expert"),
                id)
                .map(new HttpResultFunc<ExpertServiceWithFree>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as pay_expert, with the "pay_speed" token. The reply's info is decoded as
     * ExpertWallet.
     */
    public void pay_speed(String id, Subscriber<ExpertWallet> subscriber) {
        Observable observable = mEngineerService.pay_speed(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "pay_speed"),
                id)
                .map(new HttpResultFunc<ExpertWallet>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Makes two requests in order. The pay password is checked first, and flatMap sends
     * applyMember only if that reply's result is 1. Otherwise the ApiException thrown inside
     * flatMap ends the chain with onError and applyMember is never sent. The final reply passes
     * through HttpResultFunc, so a failure there also reaches onError.
     */
    public void applyMember(String paypassword, Subscriber<String> subscriber) {
        mEngineerService.isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "paypwd"), paypassword)
                .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                        // A failed password check stops here. RxJava catches the exception thrown
                        // from the Func1 and routes it to the subscriber's onError.
                        if (stringHttpResult.getResult() != 1) {
                            throw new ApiException(stringHttpResult);
                        }
                        // loginData and the token are read again here, on the io thread when the
                        // first reply arrives, not at the moment this method was called.
                        return mEngineerService.applyMember(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                                UserManager.getInstance().generateToken("my", "apply_member"));
                    }
                })
                .map(new HttpResultFunc<String>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same password-first chain as applyMember. id and code are captured by the inner class and
     * sent to expert_go_pay only after the check returns result 1.
     */
    public void payProfessorService(String paypassword, String id, String code, Subscriber<String> subscriber) {
        mEngineerService.isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "paypwd"), paypassword)
                .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getResult() != 1) {
                            throw new ApiException(stringHttpResult);
                        }
                        return mEngineerService.expert_go_pay(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                                UserManager.getInstance().generateToken("project", "expert_go_pay"),
                                id, code);
                    }
                })
                .map(new HttpResultFunc<String>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Checks the password, then calls payFastService with id. The second call's token uses the
     * "speed_go_pay" pair.
     */
    public void payFastService(String paypassword, String id, Subscriber<String> subscriber) {
        mEngineerService.isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "paypwd"), paypassword)
                .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getResult() != 1) {
                            throw new ApiException(stringHttpResult);
                        }
                        return mEngineerService.payFastService(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                                UserManager.getInstance().generateToken("project", "speed_go_pay"),
                                id);
                    }
                })
                .map(new HttpResultFunc<String>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Checks the password, then calls go_pay with id, built the same way as the other payment
     * chains. A wrong password gives onError, and no payment request is sent.
     */
    public void go_pay(String paypassword, String id, Subscriber<String> subscriber) {
        mEngineerService.isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "paypwd"), paypassword)
                .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getResult() != 1) {
                            throw new ApiException(stringHttpResult);
                        }
                        return mEngineerService.go_pay(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                                UserManager.getInstance().generateToken("project", "go_pay"),
                                id);
                    }
                })
                .map(new HttpResultFunc<String>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks about membership using only the stored login. The info is decoded as IsMember.
     */
    public void isMember(Subscriber<IsMember> subscriber) {
        Observable observable = mEngineerService.getIsMember(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "eng_is_member"))
                .map(new HttpResultFunc<IsMember>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Generic passthrough: m, a and the map are sent as given, so the caller must put any uid,
     * hash or token in the map itself. The reply's info is read as VerifyCodeInfo. resetPassword
     * uses the same service method with "user"/"verifycode".
     */
    public void modifyPassword(String m, String a, Map<String, String> map, Subscriber<VerifyCodeInfo> subscriber) {
        Observable observable = mEngineerService.modifyPassword(m, a, map).map(new HttpResultFunc<VerifyCodeInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Generic call for actions whose reply is a plain string. As with modifyPassword, every field,
     * including any token, comes from the caller's map.
     */
    public void doAction(String m, String a, Map<String, String> map, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.doAction(m, a, map).map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Multipart form of doAction: each map entry becomes one part, so a key can also carry a
     * filename, the way editEngineerInfo builds its keys.
     */
    public void submitInfo(String m, String a, Map<String, RequestBody> map, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.submitInfo(m, a, map).map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Resets a password in two steps using one shared map. The first request sends phone and code
     * to "user"/"verifycode". When it returns result 1, the same map gets hashcode from that reply
     * plus the new password twice, so the second request to "user"/"repassword" carries phone,
     * code, hashcode, password and repassword. A wrong code ends with onError, and no reset
     * request is sent.
     */
    public void resetPassword(final String phone, String code, final String password, Subscriber<String> subscriber) {
        final Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        mEngineerService.modifyPassword("user", "verifycode", map)
                .flatMap(new Func1<HttpResult<VerifyCodeInfo>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<VerifyCodeInfo> verifyCodeInfoHttpResult) {
                        if (verifyCodeInfoHttpResult.getResult() != 1) {
                            throw new ApiException(verifyCodeInfoHttpResult);
                        }
                        // Takes the hash from the verify reply's info. The reset request is built
                        // only in this branch, so it cannot be sent before the code check
                        // succeeds.
                        map.put("hashcode", verifyCodeInfoHttpResult.getInfo().hash);
                        map.put("password", password);
                        map.put("repassword", password);
                        return mEngineerService.doAction("user", "repassword", map);
                    }
                })
                .map(new HttpResultFunc<String>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Registers an account after verifying the phone code. user_type chooses the kind of account,
     * and that choice decides which of the many parameters are actually sent.
     */
    public void regist(String phone, String code, final String password, final String repassword,
                       final String user_type, final String invitation, final String service_one, final String service_two, final String province, final String city, final String distict,
                       final String user_login, final String contact, final String company, Subscriber<LoginData> subscriber) {
        mEngineerService.verifyAuthCode(phone, code)
                .flatMap(new Func1<HttpResult<VerifyCodeInfo>, Observable<HttpResult<LoginData>>>() {
                    @Override
                    public Observable<HttpResult<LoginData>> call(HttpResult<VerifyCodeInfo> stringHttpResult) {
                        Log.d(TAG, "call: " + stringHttpResult.getResult());
                        Log.d(TAG, "call: " + stringHttpResult.getContent());
                        // A failed code check throws here, so no registration request is sent and
                        // the subscriber gets onError.
                        if (stringHttpResult.getResult() != 1) {
                            throw new ApiException(stringHttpResult);
                        }
                        String hash = stringHttpResult.getInfo().hash;
                        Log.d(TAG, "call: " + hash);
                        // Branches on user_type. "2" and any unmatched value, null included, go to
                        // registUser with only the basic fields. "3" goes to registEngineer with
                        // service_one, service_two and the three region fields. "4" goes to
                        // registCompany with user_login, contact, company and the region fields.
                        // For example, user_type "3" sends the hash, phone, both passwords,
                        // invitation, the services and the region, and ignores user_login, contact
                        // and company.
                        if ("2".equals(user_type)) {
                            return mEngineerService.registUser(hash, user_type, phone, password, repassword, invitation);
                        } else if ("3".equals(user_type)) {
                            return mEngineerService.registEngineer(hash, user_type, phone, password, repassword, invitation, service_one, service_two, province, city, distict);
                        } else if ("4".equals(user_type)) {
                            return mEngineerService.registCompany(hash, user_type, phone, password, repassword, invitation, user_login, contact, company, province, city, distict);
                        } else {
                            return mEngineerService.registUser(hash, user_type, phone, password, repassword, invitation);
                        }
                    }
                })
                .map(new HttpResultFunc<LoginData>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The stored login is not needed for this request. The LoginData in the reply's info goes to
     * onNext, and this method does not store it anywhere.
     */
    public void login(String phone, String password, Subscriber<LoginData> subscriber) {
        mEngineerService.login(phone, password)
                .map(new HttpResultFunc<LoginData>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Loads personal-centre data for the stored login with the "my"/"index" token.
     */
    public void personalCenter(Subscriber<PersonalCenter> subscriber) {
        Observable observable = mEngineerService.personalCenter(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "index"))
                .map(new HttpResultFunc<PersonalCenter>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only uid, with no hash or token, so it does not depend on a stored login.
     */
    public void get_rongcloud_info(String uid, Subscriber<RongUserInfo> subscriber) {
        Observable observable = mEngineerService.get_rongcloud_info(uid)
                .map(new HttpResultFunc<RongUserInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Arguments go in the order uid, token, hash, unlike the id, hash, token order of most other
     * calls. The hash still comes from the stored login, so a login is required.
     */
    public void join_group(String uid, Subscriber<GroupInfo> subscriber) {
        Observable observable = mEngineerService.join_group(uid, UserManager.getInstance().generateToken("chatroom", "join_group"), UserManager.getInstance().loginData.hash)
                .map(new HttpResultFunc<GroupInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Passes an empty string as the only argument and needs no login. The CommData list from the
     * info is delivered as a single onNext.
     */
    public void getServiceType(Subscriber<List<CommData>> subscriber) {
        Observable observable = mEngineerService.getServiceType("")
                .map(new HttpResultFunc<List<CommData>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the same empty-string request as getServiceType, but to getServices.
     */
    public void getServices(Subscriber<List<CommData>> subscriber) {
        Observable observable = mEngineerService.getServices("")
                .map(new HttpResultFunc<List<CommData>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Reads the service-centre summary for the stored login with the "project"/"expert_service"
     * token.
     */
    public void getServicesCenter(Subscriber<serviceCenter> subscriber) {
        Observable observable = mEngineerService.getServicesCenter(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_service"))
                .map(new HttpResultFunc<serviceCenter>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends city as given, with no login fields.
     */
    public void getArea(String city, Subscriber<List<CommData>> subscriber) {
        Observable observable = mEngineerService.getArea(city)
                .map(new HttpResultFunc<List<CommData>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Like getServiceType, it sends an empty string and needs no login. The info decodes as
     * CityResp.
     */
    public void getCityList(Subscriber<CityResp> subscriber) {

        Observable observable = mEngineerService.getCityList("")
                .map(new HttpResultFunc<CityResp>());
        toSubscribe(observable, subscriber);

    }

    /**
     * parentid is sent unchanged, and the children come back as a CommData list.
     */
    public void getCityies(String parentid, Subscriber<List<CommData>> subscriber) {

        Observable observable = mEngineerService.getCities(parentid)
                .map(new HttpResultFunc<List<CommData>>());
        toSubscribe(observable, subscriber);

    }

    /**
     * Fetches home-screen data for an area. No login fields are sent.
     */
    public void getMainData(String area, Subscriber<MainResp> subscriber) {
        Observable observable = mEngineerService.getMainData(area)
                .map(new HttpResultFunc<MainResp>());

        toSubscribe(observable, subscriber);
    }

    /**
     * p and area are passed through unchanged. The info is decoded as ConditionResp.
     */
    public void getCondition(String p, String area, Subscriber<ConditionResp> subscriber) {
        Observable observable = mEngineerService.getCondition(p, area)
                .map(new HttpResultFunc<ConditionResp>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches one page of projects. Utils.PERPAGE is inserted as the page size right after
     * pageIndex, and services_id goes last, after district. Every filter except services_id is
     * logged first. Empty strings are passed on as given.
     */
    public void getProjectList(String area, final int pageIndex, String keywords, String service_id, String tender_type, String bugdet_type, String type, String district,String services_id,
                               Subscriber<List<Project>> subscriber) {
        Log.d(TAG, "getProjectList: " + area);
        Log.d(TAG, "getProjectList: " + pageIndex);
        Log.d(TAG, "getProjectList: " + keywords);
        Log.d(TAG, "getProjectList: " + service_id);
        Log.d(TAG, "getProjectList: " + tender_type);
        Log.d(TAG, "getProjectList: " + bugdet_type);
        Log.d(TAG, "getProjectList: " + type);
        Log.d(TAG, "getProjectList: " + district);
        Observable observable = mEngineerService.getProjectList(area, pageIndex, Utils.PERPAGE, keywords, service_id, tender_type, bugdet_type, type, district,services_id)
                .map(new HttpResultFunc<List<Project>>());
        toSubscribe(observable, subscriber);

    }

    /**
     * The user id sent is the stored login id when UserManager.hasLogin is true and an empty
     * string otherwise, so guests can load the detail too.
     */
    public void getProjectDetail(String pid, Subscriber<ProjectDetail> subscriber) {
        Observable observable = mEngineerService.getProjectDetail(pid, UserManager.getInstance().hasLogin ? UserManager.getInstance().loginData.id : "")
                .map(new HttpResultFunc<ProjectDetail>());
        toSubscribe(observable, subscriber);

    }

    /**
     * Unlike getProjectDetail, this takes uid from the caller but still reads the hash from the
     * stored login, so it needs a login.
     */
    public void getMyProjectDetail(String uid, String pid, Subscriber<ProjectDetail> subscriber) {
        Observable observable = mEngineerService.getMyProjectDetail(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "info"), pid).map(new HttpResultFunc<ProjectDetail>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds the query as a string map: project_id, the page number as text, and a fixed perpage
     * of "100". Each pair is logged before sending. Because the map is a HashMap, the log order is
     * not the insertion order.
     */
    public void getPorjectEngineer(String pid, int pageIndex, Subscriber<List<Talent>> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", pid);
        map.put("page", String.valueOf(pageIndex));
        map.put("perpage", "100");
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Log.d("getPorjectEngineer", "key=" + key + ",value=" + map.get(key));
        }
        Observable observable = mEngineerService.getProjectBidEngineer(map)
                .map(new HttpResultFunc<List<Talent>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only pid. The info is a single Talent rather than a list.
     */
    public void getProjectEngineerOne(String pid,Subscriber<Talent> subscriber){
        Observable observable = mEngineerService.getTheProjectBidEngineer(pid)
                .map(new HttpResultFunc<Talent>());
        toSubscribe(observable, subscriber);
    }

    /**
     * pid and tid go as given, with no login fields. The info is decoded as Bid.
     */
    public void getBidInfo(String pid, String tid, Subscriber<Bid> subscriber) {
        Observable observable = mEngineerService.getBidInfo(pid, tid)
                .map(new HttpResultFunc<Bid>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Lists the engineers tied to the stored login, using the "en_list" token.
     */
    public void getMyEngineerList(Subscriber<MyEngineer> subscriber) {
        Observable observable = mEngineerService.getMyEngineerList(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "en_list"))
                .map(new HttpResultFunc<MyEngineer>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Adds an engineer record: name, sex and phone follow the login triple. The reply's info
     * string goes to onNext.
     */
    public void addEngineerInfo(String name, String sex, String phone, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.addEngineerInfo(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "en_add"),
                name, sex, phone)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the service's four-argument getEngineerInfo with the login triple and eid.
     * getEngineerInfo further down calls a two-argument overload with a different result type.
     */
    public void getMyEngineerInfo(String eid, Subscriber<EngineerDetailInfo> subscriber) {
        Observable observable = mEngineerService.getEngineerInfo(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "en_sel"),
                eid)
                .map(new HttpResultFunc<EngineerDetailInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Lists the stored user's rec entries with the "rec_list" token. The info decodes as Recuit.
     */
    public void getrecList(Subscriber<Recuit> subscriber) {
        Observable observable = mEngineerService.getrecList(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "rec_list"))
                .map(new HttpResultFunc<Recuit>());
        toSubscribe(observable, subscriber);
    }

    /**
     * page and perpage come from the caller here, instead of Utils.PERPAGE. The viewer id goes
     * last and is empty when no one is logged in.
     */
    public void getCompanyList(String area, int page, int perpage, String keyword, String district, Subscriber<List<CompanyBean>> subscriber) {
        Observable observable = mEngineerService.getCompanyList(area, page, perpage, keyword, district, UserManager.getInstance().hasLogin ? UserManager.getInstance().loginData.id : "")
                .map(new HttpResultFunc<List<CompanyBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends uid, then user_id, in parameter order, with no login fields.
     */
    public void getCompanyInfo(String uid, String user_id, Subscriber<CompanyInfo> subscriber) {
        Observable observable = mEngineerService.getCompanyInfo(uid, user_id)
                .map(new HttpResultFunc<CompanyInfo>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Same argument shape as getCompanyList, including the empty viewer id when logged out, but
     * sent to getPartnerList.
     */
    public void getPartnerList(String area, int page, int perpage, String keyword, String district, Subscriber<List<CompanyBean>> subscriber) {
        Observable observable = mEngineerService.getPartnerList(area, page, perpage, keyword, district, UserManager.getInstance().hasLogin ? UserManager.getInstance().loginData.id : "")
                .map(new HttpResultFunc<List<CompanyBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Passes user_id before uid, the reverse of this method's parameter order and of the order
     * getCompanyInfo uses.
     */
    public void getPartnerInfo(String uid, String user_id, Subscriber<CompanyInfo> subscriber) {
        Observable observable = mEngineerService.getPartnerInfo(user_id, uid)
                .map(new HttpResultFunc<CompanyInfo>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only name and phone, with no login fields.
     */
    public void nIService(String name, String phone, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.nIService(name, phone)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Arguments reach the service in a different order from this method's parameters: area,
     * pageIndex, Utils.PERPAGE, level, praise, keywords, service, district, the viewer id (empty
     * when logged out), and services last. Its log lines carry the getProjectList label.
     */
    public void getEngineerList(String area, final int pageIndex, String keywords, String service, String services, String level, String praise, String district, Subscriber<List<Talent>> subscriber) {
        Log.d(TAG, "getProjectList: " + area);
        Log.d(TAG, "getProjectList: " + pageIndex);
        Log.d(TAG, "getProjectList: " + keywords);
        Log.d(TAG, "getProjectList: " + service);
        Log.d(TAG, "getProjectList: " + level);
        Log.d(TAG, "getProjectList: " + praise);
        Log.d(TAG, "getProjectList: " + district);
        Observable observable = mEngineerService.getEngineerList(area, pageIndex, Utils.PERPAGE, level, praise, keywords, service, district,
                UserManager.getInstance().hasLogin ? UserManager.getInstance().loginData.id : "",services)
                .map(new HttpResultFunc<List<Talent>>());
        toSubscribe(observable, subscriber);

    }

    public void uploadPhoto(String uid, File imageFile, Subscriber<String> subscriber) {
        Log.d(TAG, "uploadPhoto: " + uid);
        Log.d(TAG, "uploadPhoto: " + imageFile.getPath());

        // OkHttp reads the file when the body is written, not here, so the file must still exist
        // when the upload actually runs.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
        RequestBody uidReq = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody hashReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().loginData.hash);
        RequestBody tokenReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().generateToken("my", "avatar"));

        mEngineerService.uploadPhoto(fileBody, uidReq, hashReq, tokenReq).map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds a part map with uid, name and a "my"/"certificate" token as text, then one img[] part
     * for each file that exists. Missing files are skipped without error, so an array of only
     * missing files sends just the text parts. No hash part is sent.
     */
    public void uploadSkillPhoto(String uid, String name, File[] imageFile, Subscriber<String> subscriber) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBody.create(MediaType.parse("text/plain"), uid));
        map.put("name", RequestBody.create(MediaType.parse("text/plain"), name));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().generateToken("my", "certificate")));
        for (int i = 0; i < imageFile.length; i++) {
            if (imageFile[i].exists()) {
                RequestBody imgReq = RequestBody.create(MediaType.parse("imag/*"), imageFile[i]);
                // The key closes the part name's quotes and adds a filename attribute, giving a
                // header such as name="img[]"; filename="a.jpg" when the map is sent as parts. Two
                // files with the same name produce the same key, and the second replaces the first
                // in the HashMap.
                map.put("img[]\"; filename=\"" + imageFile[i].getName(), imgReq);
            }
        }
        mEngineerService.uploadSkillPhoto(map).map(new HttpResultFunc<String>()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds the same parts as uploadPhoto but with the "my"/"idcard" token, and the service takes
     * them in the order uid, token, hash, file.
     */
    public void idcard(String uid, File imageFile, Subscriber<String> subscriber) {
        Log.d(TAG, "uploadPhoto: " + uid);
        Log.d(TAG, "uploadPhoto: " + imageFile.getPath());
        RequestBody uidReq = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody hashReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().loginData.hash);
        RequestBody tokenReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().generateToken("my", "idcard"));
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

        mEngineerService.idcard(uidReq, tokenReq, hashReq, fileBody).map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks for the stored login's id-card state with the "is_idcard" token. The info is a plain
     * string.
     */
    public void is_idCard(Subscriber<String> subscriber) {
        Observable observable = mEngineerService.is_idcard(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "is_idcard"))
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * uid comes from the caller, while the hash comes from the stored login. getUserinfo,
     * getPersoninfo and getCompanyinfo use the same "my"/"info" token and differ only in service
     * method and result type.
     */
    public void getEngineerinfo(String uid, Subscriber<EngineerForPersonInfo> subscriber) {
        Observable observable = mEngineerService.getEngineerinfo(uid, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "info"))
                .map(new HttpResultFunc<EngineerForPersonInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getUserinfo(String uid, Subscriber<Userinfo> subscriber) {
        Observable observable = mEngineerService.getUserinfo(uid, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "info"))
                .map(new HttpResultFunc<Userinfo>());
        toSubscribe(observable, subscriber);
    }

    public void getPersoninfo(String uid, Subscriber<UserForPersonInfo> subscriber) {
        Observable observable = mEngineerService.getPersoninfo(uid, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "info"))
                .map(new HttpResultFunc<UserForPersonInfo>());
        toSubscribe(observable, subscriber);
    }


    public void getCompanyinfo(String uid, Subscriber<Company> subscriber) {
        Observable observable = mEngineerService.getCompanyinfo(uid, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "info"))
                .map(new HttpResultFunc<Company>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends an engineer profile as text parts plus images through submitInfo, with m "my" and a
     * "edit"; the token is built from that same pair. Every text field must be non-null, because
     * RequestBody.create reads the string's bytes.
     */
    public void editEngineerInfo(EngineerForPersonInfo engineer, Subscriber<String> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        String m = "my";
        String a = "edit";
        MediaType textMedia = MediaType.parse("text/plain");
        map.put("uid", RequestBody.create(textMedia, engineer.id));
        map.put("token", RequestBody.create(textMedia, UserManager.getInstance().generateToken(m, a)));
        map.put("user_truename", RequestBody.create(textMedia, engineer.user_truename));
        map.put("user_nicename", RequestBody.create(textMedia, engineer.user_nicename));
        map.put("user_phone", RequestBody.create(textMedia, engineer.user_phone));
        map.put("user_email", RequestBody.create(textMedia, engineer.user_email));
        map.put("sex", RequestBody.create(textMedia, engineer.sex));
        map.put("province", RequestBody.create(textMedia, engineer.province));
        map.put("city", RequestBody.create(textMedia, engineer.city));
        map.put("district", RequestBody.create(textMedia, engineer.district));
        map.put("service_one", RequestBody.create(textMedia, engineer.service_one));
        map.put("service_two", RequestBody.create(textMedia, engineer.service_two));
        map.put("serviceprovince", RequestBody.create(textMedia, engineer.serviceprovince));
        map.put("servicecity", RequestBody.create(textMedia, engineer.servicecity));
        map.put("servicedistrict", RequestBody.create(textMedia, engineer.servicedistrict));
        // The id-card image is uploaded only when idcard is a local path. A null value, a value
        // starting with "http", or a path whose file is missing sends no idcard part.
        if (engineer.idcard != null && !engineer.idcard.startsWith("http")) {
            File idcardFile = new File(engineer.idcard);
            if (idcardFile.exists()) {
                RequestBody idcardImgReq = RequestBody.create(MediaType.parse("imag/*"), idcardFile);
                map.put("idcard\"; filename=\"" + idcardFile.getName(), idcardImgReq);
            }
        }
        // Each certificate's img path becomes an image[] part. Unlike the id card, no existence
        // check is made, and entries that share a file name share a key, so only the last one
        // remains.
        for (EngineerCertificateFile c : engineer.file) {
            File file = new File(c.img);
            RequestBody imgReq = RequestBody.create(MediaType.parse("imag/*"), file);
            map.put("image[]\"; filename=\"" + file.getName(), imgReq);
        }
        map.put("speciality", RequestBody.create(textMedia, engineer.speciality));

        Observable observable = mEngineerService.submitInfo(m, a, map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * isEngineer decides which fields are sent. Non-engineers send province, city, district and
     * address. Engineers send the service fields, speciality and, for a local path that exists,
     * the id-card image. Name, phone, email, sex, company and job are sent in both cases, through
     * submitInfo with the "my"/"edit" pair.
     */
    public void editUserinfo(Userinfo user, boolean isEngineer, Subscriber<String> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        String m = "my";
        String a = "edit";
        MediaType textMedia = MediaType.parse("text/plain");
        map.put("uid", RequestBody.create(textMedia, user.id));
        map.put("token", RequestBody.create(textMedia, UserManager.getInstance().generateToken(m, a)));
        map.put("user_truename", RequestBody.create(textMedia, user.user_truename));
        map.put("user_nicename", RequestBody.create(textMedia, user.user_nicename));
        map.put("user_phone", RequestBody.create(textMedia, user.user_phone));
        map.put("user_email", RequestBody.create(textMedia, user.user_email));
        map.put("sex", RequestBody.create(textMedia, user.sex));
        map.put("company", RequestBody.create(textMedia, user.company));
        map.put("job", RequestBody.create(textMedia, user.job));
        if (!isEngineer) {
            map.put("province", RequestBody.create(textMedia, user.province));
            map.put("city", RequestBody.create(textMedia, user.city));
            map.put("district", RequestBody.create(textMedia, user.district));
            map.put("address", RequestBody.create(textMedia, user.address));
        }
        if (isEngineer) {
            map.put("service_one", RequestBody.create(textMedia, user.service_one));
            map.put("service_two", RequestBody.create(textMedia, user.service_two));
            map.put("serviceprovince", RequestBody.create(textMedia, user.serviceprovince));
            map.put("servicecity", RequestBody.create(textMedia, user.servicecity));
            map.put("servicedistrict", RequestBody.create(textMedia, user.servicedistrict));
            if (user.idcard != null && !user.idcard.startsWith("http")) {
                File idcardFile = new File(user.idcard);
                if (idcardFile.exists()) {
                    RequestBody idcardImgReq = RequestBody.create(MediaType.parse("imag/*"), idcardFile);
                    map.put("idcard\"; filename=\"" + idcardFile.getName(), idcardImgReq);
                }
            }
            map.put("speciality", RequestBody.create(textMedia, user.speciality));
        }
        Log.d(TAG, "editUserinfo: ----" + isEngineer);
        Observable observable = mEngineerService.submitInfo(m, a, map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches a page of cases for uid, with page size Utils.PERPAGE. No login fields are sent, so
     * it works for any profile.
     */
    public void getCaseList(final int pageIndex, String uid, Subscriber<List<Case>> subscriber) {
        Observable observable = mEngineerService.getCaseList(pageIndex, Utils.PERPAGE, uid)
                .map(new HttpResultFunc<List<Case>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the same paging as getCaseList, for comments.
     */
    public void getCommentList(final int pageIndex, String uid, Subscriber<List<Comment>> subscriber) {
        Observable observable = mEngineerService.getCommentList(pageIndex, Utils.PERPAGE, uid)
                .map(new HttpResultFunc<List<Comment>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * uid comes from the caller; the hash and the "apply_engineer" token come from the stored
     * login.
     */
    public void applyEngineer(String uid, String service_one, String service_two, String province, String city, String district, Subscriber<String> subscriber) {

        Observable observable = mEngineerService.applyEngineer(uid, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "apply_engineer"), service_one, service_two, province, city, district)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds a plain string map sent through doAction, with m "my" and a "applyBussinessMan"; the
     * token is made from the same pair. No hash is included, unlike most calls here.
     */
    public void applyBussinessMan(String uid, String user_login, String contact, String company, String province, String city, String district, Subscriber<String> subscriber) {
        Map<String, String> map = new HashMap<>();
        String m = "my";
        String a = "applyBussinessMan";
        map.put("uid", uid);
        map.put("token", UserManager.getInstance().generateToken(m, a));
        map.put("user_login", user_login);
        map.put("contact", contact);
        map.put("company", company);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);

        Observable observable = mEngineerService.doAction(m, a, map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The caller builds the whole part map, including any token. The info decodes as BidResp.
     */
    public void bid(Map<String, RequestBody> map, Subscriber<BidResp> subscriber) {
        Observable observable = mEngineerService.bid(map)
                .map(new HttpResultFunc<BidResp>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Converts a mixed map into multipart parts. String values become text/plain parts under their
     * own key, File values become file[] parts, and any other value, null included, is left out.
     * For example, {"title": "x", "p1": a.jpg, "p2": another a.jpg} gives a title part and two
     * file parts named a.jpg and 1_a.jpg. The map's own keys for File values are not sent.
     */
    public void processProject(String m, String a, Map<String, Object> map, Subscriber<String> subscriber) {
        HashMap<String, RequestBody> param = new HashMap<>();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            if (value instanceof String) {

                param.put(key, RequestBody.create(MediaType.parse("text/plain"), (String) value));
            } else if (value instanceof File) {
                Log.d(TAG, "processProject: " + ((File) value).getName());
                File file = (File) value;
                String filename = file.getName();
                // The loop repeats until the key is free, so a third a.jpg in the same map becomes
                // 1_1_a.jpg.
                while (param.containsKey("file[]\"; filename=\"" + filename)) {
                    filename = "1_" + filename;
                }

                // compressImage receives the chosen name. When it returns true, the file at
                // FileUtils.imagePath plus that name is sent; otherwise the original file is sent.
                boolean ref = Utils.compressImage(file, filename);
                if (ref) {
                    file = new File(FileUtils.imagePath + filename);
                }
                // The part keeps the file name even when the compressed copy is the one sent. A
                // name already in use gets a prefix, so every file keeps its own part.
                param.put("file[]\"; filename=\"" + filename,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        Observable observable = mEngineerService.processProject(m, a, param)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Performs the same map-to-parts conversion as processProject, including the 1_ prefix for
     * repeated names, but sends to editProject and decodes the info as EditProject.
     */
    public void editProject(String m, String a, Map<String, Object> map, Subscriber<EditProject> subscriber) {
        HashMap<String, RequestBody> param = new HashMap<>();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            if (value instanceof String) {
                param.put(key, RequestBody.create(MediaType.parse("text/plain"), (String) value));
            } else if (value instanceof File) {
                Log.d(TAG, "processProject: " + ((File) value).getName());
                File file = (File) value;
                String filename = file.getName();
                while (param.containsKey("file[]\"; filename=\"" + filename)) {
                    filename = "1_" + filename;
                }
                boolean ref = Utils.compressImage(file, filename);
                if (ref) {
                    file = new File(FileUtils.imagePath + filename);
                }
                param.put("file[]\"; filename=\"" + filename,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        Observable observable = mEngineerService.editProject(m, a, param)
                .map(new HttpResultFunc<EditProject>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Loads the wallet for the caller's uid, with the stored hash and the "my"/"wallet" token.
     */
    public void getWallet(String uid, Subscriber<Wallet> subscriber) {
        Observable observable = mEngineerService.getWallet(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "wallet"))
                .map(new HttpResultFunc<Wallet>());
        toSubscribe(observable, subscriber);
    }

    /**
     * pageIndex and Utils.PERPAGE follow the uid, hash and token.
     */
    public void getTradeList(String uid, int pageIndex, Subscriber<List<Trade>> subscriber) {
        Observable observable = mEngineerService.getTradeList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "details"),
                pageIndex, Utils.PERPAGE)
                .map(new HttpResultFunc<List<Trade>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Looks up one trade by id, using the "my"/"check" token pair.
     */
    public void getTradeInfo(String uid, String id, Subscriber<Trade> subscriber) {
        Observable observable = mEngineerService.getTradeInfo(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "check"), id)
                .map(new HttpResultFunc<Trade>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds a string map for a top-up. money is the price, mark goes into both remark and third,
     * and code is a fixed payment string that differs from chargeWeixin's. The token comes from
     * "recharge"/"index", and no hash is sent.
     */
    public void charge(String uid, String mark, String price, String pay_log_type, Subscriber<ChargeResp> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", UserManager.getInstance().generateToken("recharge", "index"));
        map.put("money", price);
        map.put("remark", mark);//备注
        map.put("code", "alipay");//支付方式
        map.put("third", mark);
        map.put("pay_log_type", pay_log_type);
        map.put("sub_source", "2");//子来源：2安卓
        Log.d("weixin", map.toString());
        Observable observable = mEngineerService.charge(map).map(new HttpResultFunc<ChargeResp>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds the same map as charge except for the code string. It goes to chargeweixin, whose
     * info decodes as the weixin type.
     */
    public void chargeWeixin(String uid, String mark, String price, String pay_log_type, Subscriber<weixin> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", UserManager.getInstance().generateToken("recharge", "index"));
        map.put("money", price);
        map.put("remark", mark);//备注
        map.put("code", "weixin");//支付方式
        map.put("third", mark);
        map.put("pay_log_type", pay_log_type);
        map.put("sub_source", "2");//子来源：2安卓

        Log.d("weixin", map.toString());
        Observable observable = mEngineerService.chargeweixin(map).map(new HttpResultFunc<weixin>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends content and phone after uid, the stored hash and the "my"/"back" token.
     */
    public void feedBack(String uid, String content, String phone, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.backInfo(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "back"),
                content, phone)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches the resume list for one recid. The info is a list of Resume.
     */
    public void getMyResumeList(String uid, String recid, final Subscriber<List<Resume>> subscriber) {
        Observable observable = mEngineerService.getMyResumeList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "res_list"), recid)
                .map(new HttpResultFunc<List<Resume>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Needs both recid and resid, and uses the "my"/"res_sel" token pair.
     */
    public void getMyResumeInfo(String uid, String recid, String resid, Subscriber<ResumeInfo> subscriber) {
        Observable observable = mEngineerService.getMyResumeInfo(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "res_sel"),
                recid, resid)
                .map(new HttpResultFunc<ResumeInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends rid with the "my"/"res_del" token. The reply's info string goes to onNext.
     */
    public void delMyResumeInfo(String uid, String rid, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.delMyResumeInfo(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "res_del"),
                rid)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches paged notices, Utils.PERPAGE per page, with the "my"/"notice" token.
     */
    public void getMyNoticeList(String uid, final int pageIndex, Subscriber<List<Notice>> subscriber) {
        Observable observable = mEngineerService.getMyNoticeList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "notice"), pageIndex, Utils.PERPAGE)
                .map(new HttpResultFunc<List<Notice>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches the friend list for the stored login.
     */
    public void getFriendList(Subscriber<List<Friend>> subscriber) {
        Observable observable = mEngineerService.getFriendList(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "friend"))
                .map(new HttpResultFunc<List<Friend>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the idCard string as text with the "my"/"idcard" token, the same pair the idcard
     * method uses for its image upload.
     */
    public void idCard(String idCard, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.iDCard(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "idcard"),
                idCard)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches one notice by nid with the "my"/"notice_info" token.
     */
    public void getNoticeDetail(String uid, String nid, Subscriber<Notice> subscriber) {
        Observable observable = mEngineerService.getNoticeDetail(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "notice_info"), nid)
                .map(new HttpResultFunc<Notice>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches paged score entries, Utils.PERPAGE per page.
     */
    public void getMyScoreList(String uid, final int pageIndex, Subscriber<List<Score>> subscriber) {
        Observable observable = mEngineerService.getMyScoreList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "score"), pageIndex, Utils.PERPAGE)
                .map(new HttpResultFunc<List<Score>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The caller supplies every field, including any token.
     */
    public void addDepositInfo(Map<String, String> map, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.addDepositInfo(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Passthrough like doAction, but the info is decoded as PayResp.
     */
    public void pay(String m, String a, Map<String, String> map, Subscriber<PayResp> subscriber) {
        Observable observable = mEngineerService.pay(m, a, map)
                .map(new HttpResultFunc<PayResp>());
        toSubscribe(observable, subscriber);
    }

    /**
     * In the request, type comes after Utils.PERPAGE and before keyword. The token pair is
     * "tender"/"my_tender".
     */
    public void getOrderList(String uid, int type, final int pageIndex, String keyword, Subscriber<List<Order>> subscriber) {
        Observable observable = mEngineerService.getOrderList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("tender", "my_tender"), pageIndex, Utils.PERPAGE, type, keyword)
                .map(new HttpResultFunc<List<Order>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the same paging and type/keyword order as getOrderList, with the
     * "project"/"expert_list" token, and decodes a list of ExpertService.
     */
    public void getProfessorServiceList(String uid, int type, final int pageIndex, String keyword, Subscriber<List<ExpertService>> subscriber) {
        Observable observable = mEngineerService.getProfessorServiceList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_list"), pageIndex, Utils.PERPAGE, type, keyword)
                .map(new HttpResultFunc<List<ExpertService>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches the count summary for one type, using the stored login.
     */
    public void getProfessorServiceListNum(int type, Subscriber<ProfessorServiceNum> subscriber) {
        Observable observable = mEngineerService.getProfessorServiceNum(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_num"), type)
                .map(new HttpResultFunc<ProfessorServiceNum>());
        toSubscribe(observable, subscriber);
    }

    /**
     * getProfessorService and getFastService build identical arguments, including the
     * "expert_service" token pair, and differ only in the service method they call.
     */
    public void getProfessorService(Subscriber<ProfessorService> subscriber) {
        Observable observable = mEngineerService.getProfessorService(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_service"))
                .map(new HttpResultFunc<ProfessorService>());
        toSubscribe(observable, subscriber);
    }

    public void getFastService(Subscriber<ProfessorService> subscriber) {
        Observable observable = mEngineerService.getFastService(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_service"))
                .map(new HttpResultFunc<ProfessorService>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches the detail for one id with the "expert_info" token.
     */
    public void getProfessorServiceDetail(String id, Subscriber<ProfessorServiceDetail> subscriber) {
        Observable observable = mEngineerService.getProfessorServiceDetail(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_info"),
                id)
                .map(new HttpResultFunc<ProfessorServiceDetail>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Forwards the fields in parameter order after the login triple. A fixed 2 is inserted before
     * is_software and a fixed 1 after select_services, so callers cannot set those two values.
     */
    public void SendProfessorService(String service_tw, String address, String content,
                                     String province_id, String city_id, String area_id,
                                     String username, String phone, String party_username, String party_company,
                                     String party_phone, String serial,
                                     int is_software,String select_services, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.SendProfessorService(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "new_expert"),
                service_tw, address, content, province_id, city_id, area_id, username, phone,
                party_username, party_company, party_phone, serial,
                2,is_software,select_services,1)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Shorter form of SendProfessorService: no party fields, serial or fixed values. The token
     * pair is "project"/"new_response".
     */
    public void SendFastService(String service_tw, String address, String content,
                                String province_id, String city_id, String area_id,
                                String username, String phone, Subscriber<String> subscriber) {
        Observable observable = mEngineerService.SendFastService(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "new_response"),
                service_tw, address, content, province_id, city_id, area_id, username, phone
                )
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the same paging as getProfessorServiceList, with the "project"/"speedresb" token.
     */
    public void getFastServiceList(String uid, int type, final int pageIndex, String keyword, Subscriber<List<ExpertService>> subscriber) {
        Observable observable = mEngineerService.getFastServiceList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "speedresb"), pageIndex, Utils.PERPAGE, type, keyword)
                .map(new HttpResultFunc<List<ExpertService>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches the detail by id with the "speedresb_info" token.
     */
    public void getFastServiceDetail(String id, final Subscriber<ProfessorServiceDetail> subscriber) {
        Observable observable = mEngineerService.getFastServiceDetail(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "speedresb_info"),
                id)
                .map(new HttpResultFunc<ProfessorServiceDetail>());
        toSubscribe(observable, subscriber);
    }

    /**
     * type is sent after the login triple with the "my"/"equipment" token. getNifeList sends the
     * same token and arguments to a different service method.
     */
    public void getUseFastList(String uid, int type, final Subscriber<List<GodEye>> subscriber) {
        Observable observable = mEngineerService.getUseFastList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "equipment"), type)
                .map(new HttpResultFunc<List<GodEye>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * time is passed through as the last argument, after the page size.
     */
    public void getUseFastInfoList(String uid, final String id, int pageIndex, String time, final Subscriber<List<GodEyeInfo>> subscriber) {
        Observable observable = mEngineerService.getUseFastInfoList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "use_fast_list"), id, pageIndex, Utils.PERPAGE, time)
                .map(new HttpResultFunc<List<GodEyeInfo>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Needs both id and exid, with the "use_fast_info" token.
     */
    public void getUseFastDetailInfo(String uid, String id, String exid, final Subscriber<GodEyeDetailInfo> subscriber) {
        Observable observable = mEngineerService.getUseFastDetailInfo(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "use_fast_info"), id, exid)
                .map(new HttpResultFunc<GodEyeDetailInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same arguments as getUseFastList, but the info is decoded as a list of Knife.
     */
    public void getNifeList(String uid, int type, Subscriber<List<Knife>> subscriber) {
        Observable observable = mEngineerService.getNifeList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "equipment"), type)
                .map(new HttpResultFunc<List<Knife>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends id after the login triple. There is no paging.
     */
    public void getNifeInfoList(String uid, String id, final Subscriber<List<KnifeInfo>> subscriber) {
        Observable observable = mEngineerService.getNifeInfoList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "use_fact_list"), id)
                .map(new HttpResultFunc<List<KnifeInfo>>());
        toSubscribe(observable, subscriber);
    }



    /**
     * Skips HttpResultFunc, so the subscriber gets the whole HttpResult, including result code and
     * content. A result other than 1 does not turn into onError, so the caller must check
     * getResult itself.
     */
    public void getMyProjectList2(String uid, String type, final int pageIndex, String keyword, Subscriber<HttpResult<List<Order>>> subscriber) {
        Observable observable = mEngineerService.getMyProjectList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "my_project"),
                pageIndex, Utils.PERPAGE, type, keyword);
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the same request as getMyProjectList2, but unwrapped: only the Order list reaches
     * onNext, and failures reach onError.
     */
    public void getMyProjectList(String uid, String type, final int pageIndex, String keyword, Subscriber<List<Order>> subscriber) {
        Observable observable = mEngineerService.getMyProjectList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "my_project"),
                pageIndex, Utils.PERPAGE, type, keyword)
                .map(new HttpResultFunc<List<Order>>());
        toSubscribe(observable, subscriber);
    }


    /**
     * When imageFile does not exist, the body is null and null is passed in its place. reason,
     * uid, tid, the stored hash and the "tender"/"disagreeacheckfail" token always go as text
     * parts. imageFile itself must be non-null, since exists() is called on it.
     */
    public void disagreeCheckFail(String uid, String tid, String reason, File imageFile, Subscriber<String> subscriber) {
        RequestBody body = imageFile.exists() ? RequestBody.create(MediaType.parse("image/*"), imageFile) : null;
        RequestBody uidReq = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody tidReq = RequestBody.create(MediaType.parse("text/plain"), tid);
        RequestBody hashReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().loginData.hash);
        RequestBody tokenReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().generateToken("tender", "disagreeacheckfail"));
        RequestBody reasonReq = RequestBody.create(MediaType.parse("text/plain"), reason);

        Observable observable = mEngineerService.disagreeCheckFail(body, reasonReq, uidReq, tidReq, hashReq, tokenReq)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the same part layout as disagreeCheckFail, with pid in the tid slot and the
     * "project"/"check_fail" token.
     */
    public void checkFail(String uid, String pid, String reason, File imageFile, Subscriber<String> subscriber) {
        RequestBody body = imageFile.exists() ? RequestBody.create(MediaType.parse("image/*"), imageFile) : null;
        RequestBody uidReq = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody tidReq = RequestBody.create(MediaType.parse("text/plain"), pid);
        RequestBody hashReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().loginData.hash);
        RequestBody tokenReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().generateToken("project", "check_fail"));
        RequestBody reasonReq = RequestBody.create(MediaType.parse("text/plain"), reason);

        Observable observable = mEngineerService.checkFail(body, reasonReq, uidReq, tidReq, hashReq, tokenReq)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends one invitation request per project id, all for the same eid, and merges them with
     * flatMap. The subscriber gets one onNext per successful reply, in whatever order replies
     * arrive. The first reply with a result other than 1 ends the stream with onError, so later
     * replies are not delivered. An empty list sends nothing and completes at once.
     */
    public void inviteProject(final String uid, List<String> pid, final String eid, Subscriber<String> subscriber) {
        Observable.from(pid)
                .flatMap(new Func1<String, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(String s) {
                        // loginData and the token are read each time flatMap maps an id, so every
                        // request gets its own generateToken call.
                        return mEngineerService.inviteProject(uid, UserManager.getInstance().loginData.hash,
                                UserManager.getInstance().generateToken("project", "invitation"),
                                s, eid);
                    }
                })
                .map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Loads the invoice settings for uid with the "my"/"user_invoice" token.
     */
    public void getInvoice(String uid, Subscriber<UserInvoice> subscriber) {
        Observable observable = mEngineerService.getInvoice(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "user_invoice"))
                .map(new HttpResultFunc<UserInvoice>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The fixed string "20" is sent before the page number, which is converted to text.
     */
    public void getInvoiceRecord(String uid, final int pageIndex, Subscriber<List<Invoice>> subscriber) {
        Observable observable = mEngineerService.getInvoiceRecord(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "invoice"),
                "20", String.valueOf(pageIndex))
                .map(new HttpResultFunc<List<Invoice>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the invoice fields as text parts through submitInfo, with m "my" and a "editInvoice";
     * no uid or hash part is added. Every field must be non-null for RequestBody.create.
     */
    public void editInvoice(Invoice invoice, Subscriber<String> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        MediaType textMedia = MediaType.parse("text/plain");
        String m = "my";
        String a = "editInvoice";
        map.put("token", RequestBody.create(textMedia, UserManager.getInstance().generateToken(m, a)));
        map.put("id", RequestBody.create(textMedia, invoice.id));
        map.put("name", RequestBody.create(textMedia, invoice.name));
        map.put("content", RequestBody.create(textMedia, invoice.content));
        map.put("user_province_name", RequestBody.create(textMedia, invoice.user_province_name));
        map.put("user_city_name", RequestBody.create(textMedia, invoice.user_city_name));
        map.put("user_district_name", RequestBody.create(textMedia, invoice.user_district_name));
        map.put("user_address", RequestBody.create(textMedia, invoice.user_address));
        Observable observable = mEngineerService.submitInfo(m, a, map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the two-argument overload with user_id first, the reverse of this method's parameter
     * order. No login fields are sent, and the info is a Talent.
     */
    public void getEngineerInfo(String uid, String user_id, Subscriber<Talent> subscriber) {
        Observable observable = mEngineerService.getEngineerInfo(user_id, uid)
                .map(new HttpResultFunc<Talent>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches the paged withdrawal list with the "deposit_list" token.
     */
    public void getWithdrawList(String uid, final int page, Subscriber<List<Withdraw>> subscriber) {
        Observable observable = mEngineerService.getWithdrawList(uid, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "deposit_list"), page, Utils.PERPAGE)
                .map(new HttpResultFunc<List<Withdraw>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * type and code are sent as given, without login fields, so this can run before login.
     */
    public void checkNewVersion(String type, String code, Subscriber<Version> subscriber) {
        Observable observable = mEngineerService.checkNewVersion(type, code)
                .map(new HttpResultFunc<Version>());
        toSubscribe(observable, subscriber);
    }


    /**
     * Sends id with the "project"/"expert_through" token.
     */
    public void expert_through(String id, Subscriber<String> subscriber){
        Observable observable = mEngineerService.expert_through(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_through"),
                id)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends id with the "project"/"expert_not_through" token. The reply's info string goes to
     * onNext.
     */
    public void expert_not_through(String id,Subscriber<String> subscriber){
        Observable observable = mEngineerService.expert_not_through(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_not_through"),
                id)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * star_level and praise are sent as strings after id.
     */
    public void expert_praise(String id,String star_level,String praise,Subscriber<String> subscriber){
        Observable observable = mEngineerService.expert_praise(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("project", "expert_praise"),
                id, star_level, praise)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Asks whether the stored login has a pay password. The info is a plain string.
     */
    public void is_pay_psw(Subscriber<String> subscriber){
        Observable observable = mEngineerService.is_pay_psw(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "is_pay_psw"))
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Verifies a code for phone without login fields. The info is a VerifyCodeInfo, as in the
     * first step of resetPassword.
     */
    public void PayPassword_verifycode(String phone,String code,Subscriber<VerifyCodeInfo> subscriber) {
        Observable observable = mEngineerService.PayPassword_verifycode(phone,code)
                .map(new HttpResultFunc<VerifyCodeInfo>());

        toSubscribe(observable, subscriber);
    }

    /**
     * From here on, several calls pass uid, token, hash in that order. bangding adds rcc_login,
     * rcc_set_name and rcc_set_company.
     */
    public void bangding(String uid, String rcc_login,String rcc_set_name,String rcc_set_company,Subscriber<String> subscriber){
        Observable observable = mEngineerService.bangding(uid,
                UserManager.getInstance().generateToken("project", "set_rcc_admin_id"),
                UserManager.getInstance().loginData.hash,
                rcc_login,rcc_set_name,rcc_set_company)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only rcc_login after the login fields. The info decodes as RCC_Name.
     */
    public void selectbangding(String uid, String rcc_login,Subscriber<RCC_Name> subscriber){
        Observable observable = mEngineerService.selectbangding(uid,
                UserManager.getInstance().generateToken("project", "get_rcc_admin_name"),
                UserManager.getInstance().loginData.hash,
                rcc_login)
                .map(new HttpResultFunc<RCC_Name>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Takes only uid from the caller; the token and hash come from the stored login.
     */
    public void isbangding(String uid,Subscriber<RCC_info> subscriber){
        Observable observable = mEngineerService.is_bind_rcc_admin(uid,
                UserManager.getInstance().generateToken("project", "is_bind_rcc_admin"),
                UserManager.getInstance().loginData.hash)
                .map(new HttpResultFunc<RCC_info>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the same fields as bangding, with the "edit_rcc_admin_id" token.
     */
    public void edit_rcc_admin_id(String uid, String rcc_login,String rcc_set_name,String rcc_set_company,Subscriber<String> subscriber){
        Observable observable = mEngineerService.edit_rcc_admin_id(uid,
                UserManager.getInstance().generateToken("project", "edit_rcc_admin_id"),
                UserManager.getInstance().loginData.hash,
                rcc_login,rcc_set_name,rcc_set_company)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends order_id and id. The info decodes as play_log_url.
     */
    public void play_log(String uid, String order_id,String id,Subscriber<play_log_url> subscriber){
        Observable observable = mEngineerService.play_log(uid,
                UserManager.getInstance().generateToken("project", "play_log"),
                UserManager.getInstance().loginData.hash,
                order_id,id)
                .map(new HttpResultFunc<play_log_url>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the stored id, not a uid from the caller, with the "project"/"my_free" token.
     */
    public void my_free(Subscriber<List<my_free>> subscriber){
        Observable observable = mEngineerService.my_free(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("project", "my_free"),
                UserManager.getInstance().loginData.hash)
                .map(new HttpResultFunc<List<my_free>>());

        toSubscribe(observable, subscriber);
    }

    /**
     * perpage is a string here while page is an int. Both are passed through unchanged, along with
     * id and keyword.
     */
    public void my_free_info(String id,int page,String perpage,String keyword,Subscriber<List<ExpertService>> subscriber){
        Observable observable = mEngineerService.my_free_info(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("project", "my_free_info"),
                UserManager.getInstance().loginData.hash,
                id,page, perpage, keyword)
                .map(new HttpResultFunc<List<ExpertService>>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Same argument layout as my_free_info, with the "my_prestored_info" token.
     */
    public void my_prestored_info(String id,int page,String perpage,String keyword,Subscriber<List<ExpertService>> subscriber){
        Observable observable = mEngineerService.my_prestored_info(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("project", "my_prestored_info"),
                UserManager.getInstance().loginData.hash,id,page, perpage, keyword)
                .map(new HttpResultFunc<List<ExpertService>>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as my_free, with the "my_prestored" token, and decodes a list of my_prestored.
     */
    public void my_prestored(Subscriber<List<my_prestored>> subscriber){
        Observable observable = mEngineerService.my_prestored(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("project", "my_prestored"),
                UserManager.getInstance().loginData.hash)
                .map(new HttpResultFunc<List<my_prestored>>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Checks the binding state using the stored login, in id, token, hash order.
     */
    public void is_banding_weixin(Subscriber<String> subscriber){
        Observable observable = mEngineerService.is_binding_weixin(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("my", "is_binding_weixin"),
                UserManager.getInstance().loginData.hash)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }

    /**
     * openid and unionid are sent as given after the login fields.
     */
    public void banding_weixin(String openid,String unionid,Subscriber<String> subscriber){
        Observable observable = mEngineerService.binding_weixin(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("my", "binding_weixin"),
                UserManager.getInstance().loginData.hash,openid,unionid)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends id with the "project"/"expert_praise_redpack" token.
     */
    public void expert_praise_redpack(String id,Subscriber<String> subscriber){
        Observable observable = mEngineerService.expert_praise_redpack(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("project", "expert_praise_redpack"),
                UserManager.getInstance().loginData.hash,id)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Fetches a token for the chat service with the "chatroom" pair. The info decodes as
     * RongToken.
     */
    public void get_rongcloud_token(Subscriber<RongToken> subscriber){
        Observable observable = mEngineerService.get_rongcloud_token(UserManager.getInstance().loginData.id,
                UserManager.getInstance().generateToken("chatroom", "get_rongcloud_token"),
                UserManager.getInstance().loginData.hash)
                .map(new HttpResultFunc<RongToken>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Checks the pay password, then calls send_redpack with send_to_uid, money and code. A wrong
     * password ends in onError, and no send request is made. The second call's argument order is
     * id, token, hash.
     */
    public void send_redpack(String password,String send_to_uid, String money, String code,Subscriber<String> subscriber) {
        mEngineerService.isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                UserManager.getInstance().generateToken("my", "paypwd"), password)
                .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getResult() != 1) {
                            throw new ApiException(stringHttpResult);
                        }
                        return mEngineerService.send_redpack(UserManager.getInstance().loginData.id,
                                UserManager.getInstance().generateToken("chatroom", "send_redpack"),
                                UserManager.getInstance().loginData.hash,send_to_uid, money, code);
                    }
                })
                .map(new HttpResultFunc<String>())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T> Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * Applied with map in every pipeline here except getMyProjectList2. It logs result, info
         * and content, then treats result 1 as success and returns info unchanged, so a null info
         * reaches onNext as null. Any other result throws an ApiException holding the whole
         * HttpResult, and map turns that throw into onError.
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            Log.d(TAG, "getResult: " + httpResult.getResult());
            Log.d(TAG, "setInfo: " + httpResult.getInfo());
            Log.d(TAG, "setContent: " + httpResult.getContent());
            if (httpResult.getResult() != 1) {
                throw new ApiException(httpResult);
            }
            return httpResult.getInfo();
        }
    }


}
