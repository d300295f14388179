/*
 * Declares the backend HTTP calls as a Retrofit service interface. Retrofit generates the
 * implementation, and each method builds a POST to a path resolved against the base URL of the
 * Retrofit instance that creates it. The response body is converted into HttpResult of the
 * declared type. Nearly every route is index.php, with the g, m and a query keys picking the
 * handler, and a few methods take m and a as arguments so one method can reach many handlers.
 * Account calls carry uid, hash and token as form or multipart fields, and each method returns an
 * rx Observable, so a request is sent only when something subscribes.
 */
package com.cm.engineer51.api;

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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface EngineerService {


    /**
     * Sends username and password as form fields, with no uid, hash or token, and parses the reply
     * as LoginData.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=user&a=dologin")
    Observable<HttpResult<LoginData>> login(@Field("username") String username,
                                            @Field("password") String password);

    @FormUrlEncoded
    @POST("index.php?g=App")
    Observable<HttpResult<PayResp>> pay(@Query("m") String module,
                                        @Query("a") String action,
                                        @FieldMap Map<String, String> pay);


    /**
     * getArea and getCityList both post a single name field to the Area module, but they ask
     * different actions. The reply is parsed as a list of CommData or as one CityResp.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Area&a=getarea")
    Observable<HttpResult<List<CommData>>> getArea(@Field("name") String name);

    @FormUrlEncoded
    @POST("index.php?g=App&m=Area&a=index")
    Observable<HttpResult<CityResp>> getCityList(@Field("name") String name);

    /**
     * The a key is fixed in the path while m comes from the argument, so the same getcondition
     * action is asked of whichever module the caller names.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&a=getcondition")
    Observable<HttpResult<ConditionResp>> getCondition(@Query("m") String module,
                                                       @Field("area") String areaCode);

    /**
     * Posts only the phone number, and the reply is a plain string inside HttpResult.
     * getInvitation posts to this same gencode action with an invitation field instead of phone.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=User&a=gencode")
    Observable<HttpResult<String>> getAuthCode(@Field("phone") String phone);


    /**
     * verifyAuthCode and PayPassword_verifycode send identical requests to the same action, with
     * the same fields and result type.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=user&a=verifycode")
    Observable<HttpResult<VerifyCodeInfo>> verifyAuthCode(@Field("phone") String phone,
                                                          @Field("code") String authCode);

    @FormUrlEncoded
    @POST("index.php?g=App&m=user&a=verifycode")
    Observable<HttpResult<VerifyCodeInfo>> PayPassword_verifycode(@Field("phone") String phone,
                                                                  @Field("code") String authCode);

    /**
     * registUser, registEngineer and registCompany all post to doreg. They share the first six
     * fields and differ only in which extra fields follow them.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=user&a=doreg")
    Observable<HttpResult<LoginData>> registUser(@Field("hashcode") String hashcode,
                                                 @Field("user_type") String userType,
                                                 @Field("user_phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("repassword") String rePassword,
                                                 @Field("invitation") String invitionCode);

    /**
     * Adds service_one, service_two, province, city and district to the shared registration
     * fields. A null among them is dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=user&a=doreg")
    Observable<HttpResult<LoginData>> registEngineer(@Field("hashcode") String hashcode,
                                                     @Field("user_type") String userType,
                                                     @Field("user_phone") String phone,
                                                     @Field("password") String password,
                                                     @Field("repassword") String rePassword,
                                                     @Field("invitation") String invitionCode,
                                                     @Field("service_one") String service_one,
                                                     @Field("service_two") String service_two,
                                                     @Field("province") String province,
                                                     @Field("city") String city,
                                                     @Field("district") String district);


    /**
     * The companyName argument is sent as user_login, while the separate company argument fills
     * the company field, so the two must not be swapped.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=user&a=doreg")
    Observable<HttpResult<LoginData>> registCompany(@Field("hashcode") String hashcode,
                                                    @Field("user_type") String userType,
                                                    @Field("user_phone") String phone,
                                                    @Field("password") String password,
                                                    @Field("repassword") String rePassword,
                                                    @Field("invitation") String invitionCode,
                                                    @Field("user_login") String companyName,
                                                    @Field("contact") String contact,
                                                    @Field("company") String company,
                                                    @Field("province") String province,
                                                    @Field("city") String city,
                                                    @Field("district") String district);


    /**
     * Posts the area to the Index module's index action, and the whole reply is parsed as one
     * MainResp.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Index&a=index")
    Observable<HttpResult<MainResp>> getMainData(@Field("area") String area);

    /**
     * getServiceType and getServices differ only by action, info versus infos. Both take the
     * parent id as text and return a list of CommData, as getCities does for the Area module.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Servince&a=info")
    Observable<HttpResult<List<CommData>>> getServiceType(@Field("parentid") String parentid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=Servince&a=infos")
    Observable<HttpResult<List<CommData>>> getServices(@Field("parentid") String  parentid);


    @FormUrlEncoded
    @POST("index.php?g=App&m=Area&a=area")
    Observable<HttpResult<List<CommData>>> getCities(@Field("parentid") String  parentid);


    /**
     * Eight filters follow area and paging. Any String filter passed as null is omitted, so one
     * method covers filtered and unfiltered listings. service_id and services_id are sent as two
     * separate fields.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=ProjectList&a=index")
    Observable<HttpResult<List<Project>>> getProjectList(@Field("area") String area
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("keyword") String keyword
            , @Field("service_id") String service_id
            , @Field("tender_type") String tender_type
            , @Field("budget_id") String budget_id
            , @Field("type") String type
            , @Field("district") String district
            , @Field("services_id") String services_id);
    /**
     * tender_type is an int here, so it is always sent; 0 goes out as "0" instead of being dropped
     * the way a null String would be.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=tender&a=my_tender")
    Observable<HttpResult<List<Order>>> getOrderList(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("tender_type") int tender_type
            , @Field("keyword") String keyword);



    /**
     * The Java parameter named tender_type is sent as pro_status and, being a String, is omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=my_project")
    Observable<HttpResult<List<Order>>> getMyProjectList(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("pro_status") String tender_type
            , @Field("keyword") String keyword);

    /**
     * Parses into the same ProjectDetail as getProjectDetail, but asks the project module's info
     * action and needs the account triple, while getProjectDetail asks ProjectList with only uid.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=info")
    Observable<HttpResult<ProjectDetail>> getMyProjectDetail(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("project_id") String projectID);

    /**
     * As in getProjectList, the String filters become optional through null. uid goes here as a
     * plain field without hash or token.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=index")
    Observable<HttpResult<List<Talent>>> getEngineerList(@Field("area") String area
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("level") String level
            , @Field("praise") String praise
            , @Field("keyword") String keyword
            , @Field("service") String service
            , @Field("district") String district
            , @Field("uid") String uid
            , @Field("services") String services);

    /**
     * The case list and getCommentList share this shape: page and perpage as ints, then the target
     * user's id sent as user_id.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=en_project")
    Observable<HttpResult<List<Case>>> getCaseList(@Field("page") int page
            , @Field("perpage") int perpage
            , @Field("user_id") String userId);

    /**
     * This two-string overload asks Engineer/info. The four-string getEngineerInfo further down
     * posts to my/en_sel and returns EngineerDetailInfo, so the argument count picks the endpoint.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=info")
    Observable<HttpResult<Talent>> getEngineerInfo(@Field("uid") String uid
            , @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("index.php?g=App&m=ProjectList&a=info")
    Observable<HttpResult<ProjectDetail>> getProjectDetail(@Field("project_id") String projectID
            , @Field("uid") String uid);

    /**
     * Every field comes from the caller's map, so this method fixes only the route and the result
     * type.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=ProjectList&a=tender")
    Observable<HttpResult<List<Talent>>> getProjectBidEngineer(@FieldMap Map<String, String> params);

    /**
     * Returns a single Talent from project_tender, whereas getProjectBidEngineer returns a list
     * from the tender action.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=ProjectList&a=project_tender")
    Observable<HttpResult<Talent>> getTheProjectBidEngineer(@Field("project_id") String projectID);

    /**
     * The bid is named by pid and tid together. The parameter proID is sent as pid.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=ProjectList&a=tender_info")
    Observable<HttpResult<Bid>> getBidInfo(@Field("pid") String proID
            , @Field("tid") String tid);


    /**
     * Multipart, with every part taken from the map, so part names and any file parts are set by
     * the caller. Each RequestBody's media type becomes that part's Content-Type.
     */
    @Multipart
    @POST("index.php?g=App&m=tender&a=index")
    Observable<HttpResult<BidResp>> bid(@PartMap Map<String, RequestBody> maps
    );

    /**
     * The project and the engineer are each one field, sent alongside the account triple.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Project&a=invitation")
    Observable<HttpResult<String>> inviteProject(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("project_id") String project_id
            , @Field("eng_id") String eng_id
    );

    /**
     * Company and partner lists send the same six fields and parse into CompanyBean, differing
     * only in action name. Their info calls below likewise share two fields and CompanyInfo.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=engineer")
    Observable<HttpResult<List<CompanyBean>>> getCompanyList(@Field("area") String area
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("keyword") String keyword
            , @Field("district") String district
            , @Field("uid") String uid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=engineer_info")
    Observable<HttpResult<CompanyInfo>> getCompanyInfo(@Field("uid") String uid
            , @Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=partner")
    Observable<HttpResult<List<CompanyBean>>> getPartnerList(@Field("area") String area
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("keyword") String keyword
            , @Field("district") String district
            , @Field("uid") String uid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=partner_info")
    Observable<HttpResult<CompanyInfo>> getPartnerInfo(@Field("uid") String uid
            , @Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("index.php?g=App&m=Engineer&a=en_comment")
    Observable<HttpResult<List<Comment>>> getCommentList(@Field("page") int page
            , @Field("perpage") int perpage
            , @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=index")
    Observable<HttpResult<PersonalCenter>> personalCenter(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    /**
     * getUserinfo, getPersoninfo, getEngineerinfo and getCompanyinfo all send the same three
     * fields to my/info. Only the declared result type differs, so the method chosen decides which
     * bean the reply is converted into.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=info")
    Observable<HttpResult<Userinfo>> getUserinfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    /**
     * Asks the project module's get_info action rather than my/info, though it parses into Company
     * like getCompanyinfo.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=get_info")
    Observable<HttpResult<Company>> getUserinfo2(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=info")
    Observable<HttpResult<UserForPersonInfo>> getPersoninfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=info")
    Observable<HttpResult<EngineerForPersonInfo>> getEngineerinfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=info")
    Observable<HttpResult<Company>> getCompanyinfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    /**
     * Module and action come from the arguments and are appended to g=App as query keys, while the
     * map supplies every multipart part. This lets one method submit to many handlers.
     */
    @Multipart
    @POST("index.php?g=App")
    Observable<HttpResult<String>> submitInfo(@Query("m") String module
            ,@Query("a") String action,
                                              @PartMap Map<String, RequestBody> map);


    /**
     * The fixed path already holds m=my and a=edit_user_invoice, and the module and action
     * arguments are appended after them. The request URL therefore carries each of those keys
     * twice, with whatever values the caller passes.
     */
    @Multipart
    @POST("index.php?g=App&m=my&a=edit_user_invoice")
    Observable<HttpResult<String>> submitInfo2(@Query("m") String module
            ,@Query("a") String action,
                                              @PartMap Map<String, RequestBody> map);

    /**
     * The part name embeds a quoted filename, so Retrofit writes the header as name="avatar";
     * filename="upload_user_photo_temp.jpg". The server thus receives a file field named avatar
     * whose Content-Type comes from the photo body's media type. uid, hash and token go as plain
     * parts.
     */
    @Multipart
    @POST("index.php?g=App&m=my&a=avatar")
    Observable<HttpResult<String>> uploadPhoto(@Part("avatar\"; filename=\"upload_user_photo_temp.jpg") RequestBody photo
            ,@Part("uid") RequestBody uid
            ,@Part("hash") RequestBody hash
            ,@Part("token") RequestBody token);

    /**
     * All certificate parts, file parts included, come from the caller's map.
     */
    @Multipart
    @POST("index.php?g=App&m=my&a=certificate")
    Observable<HttpResult<String>> uploadSkillPhoto(@PartMap Map<String, RequestBody> map);

    /**
     * Uses the same filename-in-name form as uploadPhoto for the idcard file part. The text parts
     * here come in uid, token, hash order. iDCard below posts to the same action as a form, with
     * idcard as a text field.
     */
    @Multipart
    @POST("index.php?g=App&m=my&a=idcard")
    Observable<HttpResult<String>> idcard(@Part("uid") RequestBody uid
            ,@Part("token") RequestBody token
            ,@Part("hash") RequestBody hash
            ,@Part("idcard\"; filename=\"upload_user_idcard.jpg") RequestBody idcard);


    /**
     * Takes the same dynamic route and field map as doAction, but reads the reply as
     * VerifyCodeInfo instead of a string.
     */
    @FormUrlEncoded
    @POST("index.php?g=App")
    Observable<HttpResult<VerifyCodeInfo>> modifyPassword(@Query("m") String module
            ,@Query("a") String action,
                                                          @FieldMap Map<String, String> map);

    /**
     * General form call that reaches any module and action with any field map and returns the
     * reply as a string. Any uid, hash or token the handler needs must be put in the map by the
     * caller.
     */
    @FormUrlEncoded
    @POST("index.php?g=App")
    Observable<HttpResult<String>> doAction(@Query("m") String module
            ,@Query("a") String action,
                                            @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=wallet")
    Observable<HttpResult<Wallet>> getWallet(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    /**
     * Paged list of Withdraw entries. page and perpage are ints sent as text, so both are always
     * present.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=deposit_list")
    Observable<HttpResult<List<Withdraw>>> getWithdrawList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("page") int page
            ,@Field("perpage") int perpage);
    /**
     * charge and chargeweixin send the same kind of request to recharge/index, with caller-built
     * fields. Only the result type differs, ChargeResp or weixin, so the caller must pick the one
     * that matches the reply.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=recharge&a=index")
    Observable<HttpResult<ChargeResp>> charge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?g=App&m=recharge&a=index")
    Observable<HttpResult<weixin>> chargeweixin(@FieldMap Map<String, String> params);

    /**
     * Fetches one Trade by id from the check action. getTradeList pages through the details action
     * with the same Trade type.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=check")
    Observable<HttpResult<Trade>> getTradeInfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("id") String id);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=details")
    Observable<HttpResult<List<Trade>>> getTradeList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("page") int page
            ,@Field("perpage") int perpage);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=score")
    Observable<HttpResult<List<Score>>> getMyScoreList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("page") int page
            ,@Field("perpage") int perpage);

    /**
     * Takes no account triple, only name and phone.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=nI&a=ni_new")
    Observable<HttpResult<String>> nIService(@Field("name") String name
            ,@Field("phone") String phone);

    /**
     * The notice detail comes from the Article module, while getMyNoticeList asks my/notice.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=Article&a=notice_info")
    Observable<HttpResult<Notice>> getNoticeDetail(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("id") String id);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=notice")
    Observable<HttpResult<List<Notice>>> getMyNoticeList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("page") int page
            ,@Field("perpage") int perpage);

    /**
     * The parameter named area is sent as city. The service and region fields otherwise mirror
     * those of registEngineer.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=apply_engineer")
    Observable<HttpResult<String>> applyEngineer(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("service_one") String service_one
            ,@Field("service_two") String service_two
            ,@Field("province") String province
            ,@Field("city") String area
            ,@Field("district") String district);


    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=apply_member")
    Observable<HttpResult<String>> applyMember(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);
    /**
     * The whole deposit request, account fields included, comes from the caller's map.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=deposit")
    Observable<HttpResult<String>> addDepositInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=back")
    Observable<HttpResult<String>> backInfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("content") String content
            ,@Field("phone") String phone);
    /**
     * Returns one MyEngineer rather than a list. saveEngineerInfo and cerEngineerInfo also parse
     * into this type.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=en_list")
    Observable<HttpResult<MyEngineer>> getMyEngineerList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    /**
     * getNifeList and getUseFastList send the same request to equipment, with the same fields and
     * an int pro_status. Only the list's element type differs, Knife or GodEye. g=app is lowercase
     * here and is sent as written.
     */
    @FormUrlEncoded
    @POST("index.php?g=app&m=my&a=equipment")
    Observable<HttpResult<List<Knife>>> getNifeList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("pro_status") int pro_status);


    /**
     * Sends the item id with the triple and parses the reply as a list of KnifeInfo.
     */
    @FormUrlEncoded
    @POST("index.php?g=app&m=my&a=use_fact_list")
    Observable<HttpResult<List<KnifeInfo>>> getNifeInfoList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("id") String id);


    /**
     * Dynamic-route multipart like processProject, but the reply is parsed into the EditProject
     * type from the activity package.
     */
    @Multipart
    @POST("index.php?g=App")
    Observable<HttpResult<EditProject>> editProject(@Query("m") String module
            ,@Query("a") String action
            ,@PartMap Map<String, RequestBody> map);


    /**
     * Builds the same request as editProject but reads the reply as a plain string.
     */
    @Multipart
    @POST("index.php?g=App")
    Observable<HttpResult<String>> processProject(@Query("m") String module
            ,@Query("a") String action
            ,@PartMap Map<String, RequestBody> map);


    /**
     * recid is sent with the list request. getMyResumeInfo adds resid alongside recid, while
     * delMyResumeInfo sends a single rid.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=res_list")
    Observable<HttpResult<List<Resume>>> getMyResumeList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("recid") String recid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=res_sel")
    Observable<HttpResult<ResumeInfo>> getMyResumeInfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("recid") String recid
            ,@Field("resid") String resid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=res_del")
    Observable<HttpResult<String>> delMyResumeInfo(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token
            ,@Field("rid") String rid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=friend")
    Observable<HttpResult<List<Friend>>> getFriendList(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

    /**
     * Posts to the same gencode action as getAuthCode, but with an invitation field and no phone.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=User&a=gencode")
    Observable<HttpResult<String>> getInvitation(@Field("invitation") String  invitation);
    /**
     * The recruitment list parses into a single Recuit object rather than a List. The detail and
     * delete calls below key on recid.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=rec_list")
    Observable<HttpResult<Recuit>> getrecList(@Field("uid") String  uid
    ,@Field("hash") String  hash
    ,@Field("token") String  token
   );

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=rec_sel")
    Observable<HttpResult<RecruitDetailInfo>> getrecinfo(@Field("uid") String  uid
            ,@Field("hash") String  hash
            ,@Field("token") String  token
            ,@Field("recid") String  recid
    );

    /**
     * Besides recid, the delete sends a type string, and both are passed through unchanged.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=rec_del")
    Observable<HttpResult<String>> deltrecinfo(@Field("uid") String  uid
            ,@Field("hash") String  hash
            ,@Field("token") String  token
            ,@Field("recid") String  recid
            ,@Field("type") String  type
    );

    /**
     * Returns one UserInvoice, while getInvoiceRecord returns a paged list of Invoice.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=user_invoice")
    Observable<HttpResult<UserInvoice>> getInvoice(@Field("uid") String  uid
            ,@Field("hash") String  hash
            ,@Field("token") String  token
    );
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=eng_is_member")
    Observable<HttpResult<IsMember>> getIsMember(@Field("uid") String  uid
            ,@Field("hash") String  hash
            ,@Field("token") String  token
    );
    /**
     * Unlike the other paged calls, page and perpage are Strings and perpage comes first, so
     * positional arguments must follow this order. A null for either is dropped.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=invoice")
    Observable<HttpResult<List<Invoice>>> getInvoiceRecord(@Field("uid") String  uid
            ,@Field("hash") String  hash
            ,@Field("token") String  token
            ,@Field("perpage") String  perpage
            ,@Field("page") String  page
    );

    /**
     * Takes nineteen arguments: the account triple, location and contact fields, party_username,
     * party_company and party_phone, serial, then sub_source, is_software, select_services and
     * software_id. The three ints are always sent. Many neighbouring parameters are Strings, so a
     * swapped argument still compiles.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=new_expert")
    Observable<HttpResult<String>> SendProfessorService(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("service_tw") String service_tw
            , @Field("address") String address
            , @Field("content") String content
            , @Field("province_id") String province_id
            , @Field("city_id") String city_id
            , @Field("area_id") String area_id
            , @Field("username") String username
            , @Field("phone") String phone
            , @Field("party_username") String party_username
            , @Field("party_company") String party_company
            , @Field("party_phone") String party_phone
            , @Field("serial") String serial
            , @Field("sub_source") int sub_source

            , @Field("is_software") int is_software
            , @Field("select_services") String select_services
            , @Field("software_id") int software_id);

    /**
     * Takes the first eleven fields of SendProfessorService, with the same names and order, and
     * none of the party, serial, source or software fields.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=new_response")
    Observable<HttpResult<String>> SendFastService(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("service_tw") String service_tw
            , @Field("address") String address
            , @Field("content") String content
            , @Field("province_id") String province_id
            , @Field("city_id") String city_id
            , @Field("area_id") String area_id
            , @Field("username") String username
            , @Field("phone") String phone);

    /**
     * getProfessorService, getFastService and getServicesCenter all post the same triple to
     * expert_service. The first two are identical, and the third only reads the reply as
     * serviceCenter.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_service")
    Observable<HttpResult<ProfessorService>> getProfessorService(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token);


    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_service")
    Observable<HttpResult<ProfessorService>> getFastService(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token);

    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_service")
    Observable<HttpResult<serviceCenter>> getServicesCenter(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token);

    /**
     * expert_info and speedresb_info take the same four fields, and both parse into
     * ProfessorServiceDetail.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_info")
    Observable<HttpResult<ProfessorServiceDetail>> getProfessorServiceDetail(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);


    /**
     * The speedresb list is filtered by an int pro_status and an optional keyword. It has the same
     * fields and element type as getProfessorServiceList, but a different action.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=speedresb")
    Observable<HttpResult<List<ExpertService>>> getFastServiceList(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("pro_status") int pro_status
            , @Field("keyword") String keyword);


    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=speedresb_info")
    Observable<HttpResult<ProfessorServiceDetail>> getFastServiceDetail(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);

    /**
     * Sends pro_status as an int and parses the counts reply as ProfessorServiceNum.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_num")
    Observable<HttpResult<ProfessorServiceNum>> getProfessorServiceNum(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("pro_status") int pro_status);


    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_list")
    Observable<HttpResult<List<ExpertService>>> getProfessorServiceList(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("page") int page
            , @Field("perpage") int perpage
            , @Field("pro_status") int pro_status
            , @Field("keyword") String keyword);

    /**
     * my_free_info and my_prestored_info order the triple as uid, token, hash. They take page as
     * an int but perpage as a String, so a null perpage is omitted while page is always sent.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=my_free_info")
    Observable<HttpResult<List<ExpertService>>> my_free_info(@Field("uid") String uid
            , @Field("token") String token
            , @Field("hash") String hash
            , @Field("id") String id
            , @Field("page") int page
            , @Field("perpage") String perpage
            , @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=my_prestored_info")
    Observable<HttpResult<List<ExpertService>>> my_prestored_info(@Field("uid") String uid
            , @Field("token") String token
            , @Field("hash") String hash
            , @Field("id") String id
            , @Field("page") int page
            , @Field("perpage") String perpage
            , @Field("keyword") String keyword);

    /**
     * pay_expert and pay_speed take the same four fields, but parse into ExpertServiceWithFree and
     * ExpertWallet respectively.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=pay_expert")
    Observable<HttpResult<ExpertServiceWithFree>> pay_expert(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=pay_speed")
    Observable<HttpResult<ExpertWallet>> pay_speed(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);


    /**
     * my_free and my_prestored send only the triple, in uid, token, hash order, and return lists
     * of the beans of the same names.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=my_free")
    Observable<HttpResult<List<my_free>>> my_free(@Field("uid") String uid
            , @Field("token") String token
            , @Field("hash") String hash);

    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=my_prestored")
    Observable<HttpResult<List<my_prestored>>> my_prestored(@Field("uid") String uid
            , @Field("token") String token
            , @Field("hash") String hash);


    /**
     * Declared with raw HttpResult and no type argument. isPayPasswordRight sends an identical
     * request to paypwd but declares HttpResult of String.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=paypwd")
    Observable<HttpResult> checkPayPassword(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("password") String password);


    /**
     * is_pay_psw and is_idcard each send only the triple and read the reply as a string.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=is_pay_psw")
    Observable<HttpResult<String>> is_pay_psw(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token);

    /**
     * The action value in this path is "idcard". It is sent as written.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=idcard")
    Observable<HttpResult<String>> iDCard(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("idcard") String idcard);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=is_idcard")
    Observable<HttpResult<String>> is_idcard(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=paypwd")
    Observable<HttpResult<String>> isPayPasswordRight(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("password") String password);


    /**
     * The argument named id is sent as project_id. payFastService and expert_go_pay send a field
     * named id instead.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=go_pay")
    Observable<HttpResult<String>> go_pay(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("project_id") String id);

    /**
     * eid picks the engineer entry for delete, read and save. en_add takes no eid, only e_name,
     * e_sex and e_phone.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=en_del")
    Observable<HttpResult<String>> delEngineerInfo(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("eid") String eid);

    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=en_add")
    Observable<HttpResult<String>> addEngineerInfo(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("e_name") String e_name
            , @Field("e_sex") String e_sex
            , @Field("e_phone") String e_phone);

    /**
     * This four-string overload of getEngineerInfo posts to my/en_sel and returns
     * EngineerDetailInfo, unlike the two-string overload.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=en_sel")
    Observable<HttpResult<EngineerDetailInfo>> getEngineerInfo(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("eid") String eid);

    /**
     * Sends e_name, e_sex and e_phone together with eid, and parses the reply as MyEngineer.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=en_save")
    Observable<HttpResult<MyEngineer>> saveEngineerInfo(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("eid") String eid
            , @Field("e_name") String e_name
            , @Field("e_sex") String e_sex
            , @Field("e_phone") String e_phone);

    /**
     * img is a plain form string here, not a multipart file part.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=en_certificate")
    Observable<HttpResult<MyEngineer>> cerEngineerInfo(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("eid") String eid
            , @Field("img") String img
            , @Field("name") String name);


    /**
     * The password and its repeat are sent as two separate fields, exactly as given.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=pay_password")
    Observable<HttpResult<String>> setPayPassword(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("pay_password") String pay_password
            , @Field("re_password") String re_password);

    /**
     * ids travels as one string field, so a set of notice ids has to be joined into it by the
     * caller.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=del_notice")
    Observable<HttpResult<String>> delNotice(@Field("uid") String uid
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("ids") String ids);

    /**
     * The only route outside index.php. Like the others it is a relative path resolved against the
     * base URL. The argument named ids is sent as mac.
     */
    @FormUrlEncoded
    @POST("api/s_fact/get_serial_port")
    Observable<HttpResult<String>> get_remote_port(@Field("mac") String ids);


    /**
     * The argument named ids is sent as uid, as in the use_fast calls that follow.
     */
    @FormUrlEncoded
    @POST("index.php?g=app&m=my&a=equipment")
    Observable<HttpResult<List<GodEye>>> getUseFastList(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("pro_status") int pro_status);

    /**
     * Adds paging and a time string to the item id, and time is omitted when null.
     */
    @FormUrlEncoded
    @POST("index.php?g=app&m=my&a=use_fast_list")
    Observable<HttpResult<List<GodEyeInfo>>> getUseFastInfoList(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id
            , @Field("page") int page
            , @Field("perpage") int perpage
            ,@Field("time") String time);
    /**
     * Sends exid together with the item id and parses the reply as one GodEyeDetailInfo.
     */
    @FormUrlEncoded
    @POST("index.php?g=app&m=my&a=use_fast_info")
    Observable<HttpResult<GodEyeDetailInfo>> getUseFastDetailInfo(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id
            ,@Field("exid") String exid);


    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=speed_go_pay")
    Observable<HttpResult<String>> payFastService(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);
    /**
     * Carries a code field besides id. send_redpack also sends a code.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_go_pay")
    Observable<HttpResult<String>> expert_go_pay(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id
            , @Field("code") String code);

    /**
     * expert_through and expert_not_through take the same fields and differ only in action.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_through")
    Observable<HttpResult<String>> expert_through(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);

    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_not_through")
    Observable<HttpResult<String>> expert_not_through(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id);
    /**
     * star_level and praise are strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_praise")
    Observable<HttpResult<String>> expert_praise(@Field("uid") String ids
            , @Field("hash") String hash
            , @Field("token") String token
            , @Field("id") String id
            ,@Field("star_level") String star_level
            ,@Field("praise") String praise);

    /**
     * Orders the triple as uid, token, hash, unlike expert_praise above it.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=expert_praise_redpack")
    Observable<HttpResult<String>> expert_praise_redpack(@Field("uid") String ids
            , @Field("token") String token
            , @Field("hash") String hash
            , @Field("id") String id);
    /**
     * Multipart, with the image under part name discheckimg and the text part reson. A null pic is
     * left out of the body rather than sent empty.
     */
    @Multipart
    @POST("index.php?g=App&m=project&a=check_fail")
    Observable<HttpResult<String>> checkFail(@Part("discheckimg\"; filename=\"upload_check_fail_pic.jpg") RequestBody pic
            ,@Part("reson") RequestBody reson
            ,@Part("uid") RequestBody uid
            ,@Part("project_id") RequestBody project_id
            ,@Part("hash") RequestBody hash
            ,@Part("token") RequestBody token);


    /**
     * Same shape as checkFail, but keyed by tid instead of project_id and posted to the tender
     * module.
     */
    @Multipart
    @POST("index.php?g=App&m=tender&a=disagreeacheckfail")
    Observable<HttpResult<String>> disagreeCheckFail(@Part("discheckimg\"; filename=\"upload_disagree_check_fail_pic.jpg") RequestBody pic
            ,@Part("reson") RequestBody reson
            ,@Part("uid") RequestBody uid
            ,@Part("tid") RequestBody tid
            ,@Part("hash") RequestBody hash
            ,@Part("token") RequestBody token);


    /**
     * Sends type and code with no account fields and parses the reply into Version.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=article&a=version")
    Observable<HttpResult<Version>> checkNewVersion(@Field("type") String type
            ,@Field("code") String code);


    /**
     * The Java parameters are named type and code but are sent as uid and token. The field names,
     * not the parameter names, decide what the server receives.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=chatroom&a=get_rongcloud_token")
    Observable<HttpResult<RongToken>> get_rongcloud_token(@Field("uid") String type
            ,@Field("token") String code
            ,@Field("hash") String hash);

    /**
     * money is sent as a string, so the client does no number formatting. A code field travels
     * with it, as in expert_go_pay.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=chatroom&a=send_redpack")
    Observable<HttpResult<String>> send_redpack(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
            ,@Field("send_to_uid") String send_to_uid
            ,@Field("money") String money
            ,@Field("code") String code);

    /**
     * Takes only uid, with no hash or token.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=chatroom&a=get_rongcloud_info")
    Observable<HttpResult<RongUserInfo>> get_rongcloud_info(@Field("uid") String uid
            );

    /**
     * Sends both order_id and id with the triple and parses the reply into play_log_url.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=play_log")
    Observable<HttpResult<play_log_url>> play_log(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
            ,@Field("order_id") String order_id
            ,@Field("id") String id);


    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=is_binding_weixin")
    Observable<HttpResult<String>> is_binding_weixin(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash);


    /**
     * openid and unionid are passed through as plain strings after the triple.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=binding_weixin")
    Observable<HttpResult<String>> binding_weixin(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
            ,@Field("openid") String openid
            ,@Field("unionid") String unionid
    );
    /**
     * Sends only the triple, ordered uid, token, hash, and parses the reply into GroupInfo.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=chatroom&a=join_group")
    Observable<HttpResult<GroupInfo>> join_group(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
    );



    /**
     * The rcc calls all order the triple as uid, token, hash. selectbangding below sends rcc_login
     * and returns RCC_Name.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=is_bind_rcc_admin")
    Observable<HttpResult<RCC_info>> is_bind_rcc_admin(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
    );
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=get_rcc_admin_name")
    Observable<HttpResult<RCC_Name>> selectbangding(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
            ,@Field("rcc_login") String rcc_login
    );
    /**
     * bangding and edit_rcc_admin_id send identical field sets and differ only in action,
     * set_rcc_admin_id versus edit_rcc_admin_id.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=set_rcc_admin_id")
    Observable<HttpResult<String>> bangding(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
            ,@Field("rcc_login") String rcc_login
            ,@Field("rcc_set_name") String rcc_set_name
            ,@Field("rcc_set_company") String rcc_set_company);


    @FormUrlEncoded
    @POST("index.php?g=App&m=project&a=edit_rcc_admin_id")
    Observable<HttpResult<String>> edit_rcc_admin_id(@Field("uid") String uid
            ,@Field("token") String token
            ,@Field("hash") String hash
            ,@Field("rcc_login") String rcc_login
            ,@Field("rcc_set_name") String rcc_set_name
            ,@Field("rcc_set_company") String rcc_set_company);
    /**
     * Posts the triple to eng_member and parses the reply as EnWallet, while getIsMember asks
     * eng_is_member and returns IsMember.
     */
    @FormUrlEncoded
    @POST("index.php?g=App&m=my&a=eng_member")
    Observable<HttpResult<EnWallet>> eng_member(@Field("uid") String uid
            ,@Field("hash") String hash
            ,@Field("token") String token);

}
