/*
 * Lets the user fill in a project posting and submits it either as a new release or as an edit of
 * an existing project. When a project id arrives in the "flag" extra, onCreate fetches its detail
 * asynchronously and initData prefills the form. mProject stays non-null only for an edit, and
 * release reads it to choose the "edit" request. Picker screens report back through
 * onActivityResult with request codes 1 to 4, setting the address ids, service ids and attached
 * image paths. Date and time dialogs fill the three time labels, which checkTime later parses in
 * the same "yyyy-MM-dd HH:mm" form before release builds the request map.
 */
package com.cm.engineer51.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ProjectDetail;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.SDCardImageLoader;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.Loading;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the radio-group listener so that switching tender type shows or hides the bond
 * inputs.
 */
public class ReleaseProjectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.project_name) EditText projectNameEt;
    @Bind(R.id.project_des) EditText projectDesEt;

    @Bind(R.id.bid_type) RadioGroup bidTypeGroup;
    @Bind(R.id.service_type) TextView serviceTypeTv;
    @Bind(R.id.service_content) TextView serviceContentTv;
    @Bind(R.id.extra_condition) TextView extraConditionTv;
    @Bind(R.id.check_standard) EditText checkStadardEt;
    @Bind(R.id.contract_man) EditText contractManEt;
    @Bind(R.id.contract_phone) EditText contractphoneEt;
    @Bind(R.id.address) TextView addressTv;
    @Bind(R.id.address_detail) EditText addressDetailEt;
    @Bind(R.id.chose_spot_time) TextView spotTimeTv;
    @Bind(R.id.chose_bid_end_time) TextView bidEndTimeTv;
    @Bind(R.id.chose_home_time) TextView homeTimeTv;
    @Bind(R.id.budget) EditText budgetEt;
    /**
     * Holds the bond amount computed in cashDeposit or prefilled from the server; it is sent as
     * "bond" only when tender type 1 is checked.
     */
    @Bind(R.id.cash_deposit) TextView cashDepositTv;//保证金

    @Bind(R.id.budget_layout) View cashDepositLayout;//保证金布局
    @Bind(R.id.budget_ratio_layout) View budgetRatioLayout;//保证金比例布局
    @Bind(R.id.budget_ratio) TextView budgetRatioTv;//保证金比例
    @Bind(R.id.make_top) TextView makeTopTv;
    @Bind(R.id.cash_ruler) TextView cashRulerTv;
    @Bind(R.id.extra_image_layout) LinearLayout extraLayout;
    /**
     * Shown while a submit request runs and dismissed on either success or error.
     */
    private Loading loading;
    /**
     * Paths returned by the picture picker (request 3); null until the first pick, and replaced as
     * a whole on each later pick.
     */
    private List<String> extraFiles;
    /**
     * Null until an address is picked or prefilled; release refuses to submit while any of the
     * three is still null.
     */
    private String provinceId, cityId, districtId;
    /**
     * Set by the service pickers (requests 2 and 4) or by prefill; they are sent as they stand,
     * including null.
     */
    private String service1Id, service2Id, projectTypeId;
    /**
     * time is shared by both picker flows and first holds "yyyy-MM-dd " before "HH:mm" is
     * appended; bound_ratio starts empty, which blocks a tender-type-1 submit until a ratio is
     * chosen or prefilled.
     */
    private String time, top_day, bound_ratio = "";
    private String projectType[] = new String[]{"委托招标", "自主招标"};
    /**
     * Comes from the "flag1" extra; the value "0" makes initData discard mProject after
     * prefilling, so the copied project is released as a new one.
     */
    private String isrePost;
    /**
     * Non-null means release sends an "edit" request carrying this project's id instead of a new
     * release.
     */
    private ProjectDetail mProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_project);

        // Underlines the bond-rules link text so it reads as tappable.
        cashRulerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        Intent intent = getIntent();
        // A non-null "flag" extra is the id of the project to load; without it the form starts
        // empty in release mode.
        String pid = intent.getStringExtra("flag");
        isrePost = intent.getStringExtra("flag1");
        // The listener is registered before any prefill, so the bidTypeGroup.check call in
        // initData also updates the bond layouts' visibility.
        bidTypeGroup.setOnCheckedChangeListener(this);
        loading = new Loading(this);
        // Warns the user once the project name reaches 20 characters.
        projectNameEt.addTextChangedListener(mTextWatcher);
        if(pid != null){
            // The fetch is asynchronous; the form stays editable and empty until onNext stores the
            // detail and prefills it.
            HttpMethods.getInstance().getProjectDetail(pid, new EngineerSubscriber<ProjectDetail>(
                    new SubscriberOnNextListener<ProjectDetail>() {
                        @Override
                        public void onNext(ProjectDetail projectDetail) {
                            mProject = projectDetail;
                            initData();
                        }
                    }));
        }
    }

    private void initData() {
        // Copying the server's ratio lets a tender-type-1 project pass release's bond check
        // without a new ratio being chosen.
        bound_ratio = mProject.bond_ratio;
        projectNameEt.setText(mProject.title);
        projectDesEt.setText(mProject.content);
        // Server tender_type 1 selects type1, and any other value selects type2; this mirrors the
        // "1"/"2" mapping in release.
        bidTypeGroup.check(mProject.tender_type == 1 ? R.id.type1 : R.id.type2);
        serviceTypeTv.setText(mProject.project_type_one_name);
        serviceContentTv.setText(mProject.project_type_two_name);
        service1Id = mProject.project_type_one;
        service2Id = mProject.project_type_two;
        checkStadardEt.setText(mProject.acceptance);
        contractManEt.setText(mProject.username);
        contractphoneEt.setText(mProject.phone);
        // The region names are joined with no separator, matching the single combined text the
        // address picker returns in "result".
        addressTv.setText(mProject.province_name + mProject.city_name + mProject.district_name);
        provinceId = mProject.province;
        cityId = mProject.city;
        districtId = mProject.district;
        addressDetailEt.setText(mProject.address);

        // The budget and bond amounts are restored, but budgetRatioTv keeps its layout text
        // because only bound_ratio carries the ratio.
        budgetEt.setText(mProject.budget);
        cashDepositTv.setText(mProject.bond);

        makeTopTv.setText(mProject.top_day);
        // Clearing mProject only after the fields are filled keeps the copied values while
        // switching release to a new "release" request.
        if("0".equals(isrePost)){
            mProject = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so earlier selections stay in place.
        if (resultCode == RESULT_OK) {
            // The request codes match the start calls below: 1 is the address picker, 2 the
            // service type, 3 the pictures and 4 the service content.
            if (requestCode == 1) {
                Bundle bundle = data.getExtras();
                provinceId = bundle.getString("provinceID");
                cityId = bundle.getString("cityID");
                districtId = bundle.getString("distID");
                addressTv.setText(bundle.getString("result"));
            } else if (requestCode == 2) {
                service1Id = data.getStringExtra("id");
                serviceTypeTv.setText(data.getStringExtra("name"));
            }else if(requestCode == 3) {
                // A null list leaves the current thumbnails unchanged, while an empty list clears
                // them and restores the placeholder.
                extraFiles = data.getStringArrayListExtra("result");
                if (extraFiles != null) {
                    // extrawith is 20dp in pixels and the other value is 1.6 times it; for
                    // example, if dip2px returns 40, extratHeight is 64.
                    int extrawith = Utils.dip2px(this, 20F);
                    int extratHeight = (int)(extrawith * 1.6);
                    SDCardImageLoader imageLoader = new SDCardImageLoader((int)extratHeight,
                            extrawith);
                    // Old thumbnails are removed first so that picking again replaces them instead
                    // of appending duplicates.
                    extraLayout.removeAllViews();
                    for (int i = 0; i < extraFiles.size(); i++) {
                        Log.d("ReleaseProject", "onActivityResult: " + extraFiles.get(i));
                        ImageView image = new ImageView(this);
                        // The tag keeps the file path on each thumbnail view.
                        image.setTag(extraFiles.get(i));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // LinearLayout.LayoutParams takes width first, so each thumbnail is
                        // extratHeight wide and extrawith tall, for example 64 by 40 pixels.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(extratHeight,
                                extrawith);
                        lp.rightMargin = Utils.dip2px(this, 8F);
                        image.setLayoutParams(lp);
                        imageLoader.loadImage(4, extraFiles.get(i),
                                image);

                        extraLayout.addView(image);
                    }
                    // While thumbnails are shown the label is cleared; an empty selection puts the
                    // "请选择" placeholder back.
                    if (extraFiles.size() > 0) {
                        extraConditionTv.setText("");
                    } else {
                        extraConditionTv.setText("请选择");
                    }
                }
            } else if(requestCode == 4){
                service2Id = data.getStringExtra("id");
                serviceContentTv.setText(data.getStringExtra("name"));
            }
        }
    }

    /**
     * Closes the screen without saving; any entered data is discarded.
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Request code 3; the picker returns the chosen paths in the "result" string-list extra.
     */
    @OnClick(R.id.extra_condition)
    public void selectPic() {
        ActivityUtils.startActivityForResult(this, SelectPicActivity.class, 3);
    }

    /**
     * Opens the bond rules page in the in-app web view, with the title shown above it.
     */
    @OnClick(R.id.cash_ruler)//保证金规则
    public void cashRuler() {
        ActivityUtils.startActivity(this, WebviewActivity.class, "保证金规则",
                "https://www.project-platform.example/index.php?g=app&m=article&a=articleinfo&id=13");
    }


    /**
     * Overriding the positive button's click listener means the empty OnDateSetListener is never
     * relied on; the date is read straight from the DatePicker, and the dialog closes only through
     * the explicit dismiss.
     */
    @OnClick(R.id.chose_spot_time)//现场勘察时间的设置
    public void choose_spot_time(final TextView v) {
        Fragment fragment = new Fragment();
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    boolean mFired = false;
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) { }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Cancelling resets the label to the "请选择" placeholder; checkTime treats that text as
        // unselected, and for the spot time it does not block release.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                v.setText("请选择");
            }
        });
        // show must come before getButton, because the dialog's buttons do not exist until it has
        // been shown.
        datePickerDialog.show();

        Button btn=datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                int year = datePickerDialog.getDatePicker().getYear();
                int monthOfYear = datePickerDialog.getDatePicker().getMonth();
                int dayOfMonth = datePickerDialog.getDatePicker().getDayOfMonth();
                 // monthOfYear is zero-based, so month index 2 becomes "03"; day 5 becomes "05";
                 // the trailing space separates the date from the time appended next.
                 time=year+"-"+((monthOfYear+1) < 10 ? "0"+(monthOfYear+1) : (monthOfYear+1))
                         +"-"+(dayOfMonth < 10 ? "0"+dayOfMonth : dayOfMonth) +" ";
                datePickerDialog.dismiss();
                // The time dialog opens at the current hour and minute in 24-hour mode, and it
                // continues the value stored in the time field.
                new TimePickerDialog(ReleaseProjectActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                         // Zero-pads both parts, so hour 9 and minute 7 give "09:07" and the full
                         // text matches the "yyyy-MM-dd HH:mm" pattern.
                         time+=(hourOfDay < 10 ? "0"+hourOfDay : hourOfDay) +":"+(minute < 10 ? "0"+minute : minute);
                        SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date now = null;
                        Date endDate = null;
                        try {
                            now = new Date();   //获取当前时间
                            endDate = dateformat1.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // A time earlier than now triggers only a toast, and the label keeps its
                        // previous value.
                        if (now.after(endDate)) {
                            ToastUtils.showToast(ReleaseProjectActivity.this, "不能设置过去的时间！");
                        } else {
                            // Both branches keep the first 16 characters, which is the whole
                            // "yyyy-MM-dd HH:mm" text for a four-digit year.
                            if(time.length() > 16){
                                v.setText(time.substring(0,16));
                            } else{
                                v.setText(time.substring(0,16));
                            }
                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        });

    }

    /**
     * Serves both the bid end time and the home-service time: v is the tapped label, so the result
     * is written into that field.
     */
    @OnClick({R.id.chose_bid_end_time, R.id.chose_home_time})
    public void choseTime(final TextView v) {
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) { }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        v.setText("请选择");
                    }
                });
        datePickerDialog.show();

        Button btn=datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                int year = datePickerDialog.getDatePicker().getYear();
                int monthOfYear = datePickerDialog.getDatePicker().getMonth();
                int dayOfMonth = datePickerDialog.getDatePicker().getDayOfMonth();
                // Builds the date part the same way as choose_spot_time; both flows share the time
                // field, and each flow overwrites it before appending.
                time=year+"-"+((monthOfYear+1) < 10 ? "0"+(monthOfYear+1) : (monthOfYear+1))
                        +"-"+(dayOfMonth < 10 ? "0"+dayOfMonth : dayOfMonth) +" ";
                datePickerDialog.dismiss();
                new TimePickerDialog(ReleaseProjectActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time+=(hourOfDay < 10 ? "0"+hourOfDay : hourOfDay) +":"+(minute < 10 ? "0"+minute : minute);
                        SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date now = null;
                        Date endDate = null;
                        try {
                            now = new Date();   //获取当前时间
                            endDate = dateformat1.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Past times are rejected here too; the order between the bid end time and
                        // the home-service time is checked only at release, in checkTime.
                        if (now.after(endDate)) {
                            ToastUtils.showToast(ReleaseProjectActivity.this, "不能设置过去的时间！");
                        } else {
                            if(time.length() > 16){
                                v.setText(time.substring(0,16));
                            } else{
                                v.setText(time.substring(0,16));
                            }
                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        });
    }
   
    /**
     * Request code 2 with the "type" extra; the result's "id" becomes service1Id.
     */
    @OnClick(R.id.service_type)
    public void serviceType() {
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "type", 2);
    }

    /**
     * Request code 4 with the "content" extra; the result's "id" becomes service2Id.
     */
    @OnClick(R.id.service_content)
    public void serviceContent() {
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "content", 4);
    }

    /**
     * Request code 1; the result supplies the provinceID, cityID and distID extras and the
     * combined "result" text.
     */
    @OnClick(R.id.address)
    public void address() {
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 1);
    }


    @OnClick(R.id.budget_ratio)//保证金比例
    public void cashDeposit() {
        // The budget text is captured when the chooser opens, so the bond is computed from this
        // value even if the budget is edited while the dialog is up.
        final String budget=budgetEt.getText().toString();
        if("".equals(budget)){
            ToastUtils.showToast(this, "请输入项目预算！");
        }else{
            final String percent[]=new String[]{"10%","20%","30%"};
            new AlertDialog.Builder(this).setTitle("选择项目保证金的比例").setItems(percent,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            float b=Float.parseFloat(budget) ;
                            // which is 0 to 2, so the bond is (which+1)/10 of the budget; for
                            // example, a budget of 250 with "20%" chosen gives 2*250/10 = "50.00".
                            cashDepositTv.setText(String.format("%.2f",(which+1)*b/10));
                            budgetRatioTv.setText(percent[which]);
                            // Stores the ratio as a whole percentage, so index 1 stores "20";
                            // release sends this value as bond_ratio.
                            bound_ratio=String.valueOf((which+1)*10);
                        }
            }).create().show();
        }
    }


    /**
     * The number of pinning days offered is limited by the home-service time: the choices run from
     * 0 up to the number of whole days left plus one.
     */
    @OnClick(R.id.make_top)//置顶天数的设置
    public void topday() {
        Log.d("today", "topday: " + homeTimeTv.getText());
        String endtime = homeTimeTv.getText().toString();//上门服务时间
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Stays 1 when the label does not parse, such as while it shows the placeholder, or when
        // the time is not in the future, so "0" and "1" are offered.
        int size = 1;
        try {
            Date endDate = dateformat1.parse(endtime);
            Date today = new Date();
            long diff = endDate.getTime()-today.getTime();
            if(diff>0){
                // Uses integer division by one day in milliseconds; for example, 36 hours left
                // gives 1 + 1 = 2, offering "0", "1" and "2".
                size = (int)((diff/(60*60*24*1000)))+1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final String[] items = new String[size+1];
        for(int i=0; i <= size; i++){
            items[i] = String.valueOf(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择置顶天数");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                makeTopTv.setText(items[which]);
            }
        });
        // The positive button has no listener and only closes the dialog; a choice takes effect as
        // soon as an item is tapped.
        builder.setPositiveButton(R.string.sure, null);
        builder.create().show();
    }

    @OnClick(R.id.release)
    public void release() {
        Map<String, Object> map = new HashMap<>();
        // m and a name the server action and also feed generateToken, so the token matches
        // whichever action is sent.
        String m = "project";
        String a = "release";
        if(mProject != null){
            a = "edit";
            map.put("project_id", mProject.id);
        }

        // The checks short-circuit in order, so only the first failure's toast is shown, and the
        // time checks run spot, then bid end, then home service.
        if(Utils.checkBeforeSubmit(this, contractManEt, addressDetailEt, contractphoneEt,
                projectNameEt, projectDesEt, budgetEt)
                && checkTime("现场勘察时间", spotTimeTv)
                && checkTime("招标截止时间", bidEndTimeTv)
                && checkTime("上门服务时间", homeTimeTv)
                && checkBudget()) {
            if (provinceId == null || cityId == null || districtId == null) {
                ToastUtils.showToast(this, "请选择服务地址");
                return;
            }

            // A bond ratio is required only for tender type 1; type 2 hides the bond inputs and
            // sends an empty bond.
            if(bidTypeGroup.getCheckedRadioButtonId() == R.id.type1 && bound_ratio.equals("")){
                ToastUtils.showToast(this, "请选择项目保证金");
                return;
            }

            // checkBudget already passed; this further rejects a budget of exactly 1, so the
            // budget sent is always above 1.
            Float bu = Float.parseFloat(budgetEt.getText().toString());
            if(bu <=1){
                ToastUtils.showToast(this, "项目预算不能少于1元");
                return;
            }

            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("token", UserManager.getInstance().generateToken(m, a));
            map.put("username", contractManEt.getText().toString());
            map.put("phone", contractphoneEt.getText().toString());
            map.put("province", provinceId);
            map.put("city", cityId);
            map.put("district", districtId);
            map.put("address", addressDetailEt.getText().toString());
            map.put("title", projectNameEt.getText().toString());
            map.put("content", projectDesEt.getText().toString());
            map.put("acceptance", checkStadardEt.getText().toString());
            map.put("tender_type",bidTypeGroup.getCheckedRadioButtonId() == R.id.type1 ? "1" : "2");
            map.put("project_type_one", service1Id);
            map.put("project_type_two", service2Id);
            // Times are sent as the label text; the spot time may still be the "请选择" placeholder,
            // because checkTime lets it pass.
            map.put("survey_date", spotTimeTv.getText().toString());
            map.put("tender_enddate", bidEndTimeTv.getText().toString());
            // These two fields are always sent empty.
            map.put("evaluation_enddate", "");
            map.put("service_date", homeTimeTv.getText().toString());
            map.put("service_enddate","");
            map.put("budget", budgetEt.getText().toString());
            // bond is blank for tender type 2, while bond_ratio is sent in every case, as chosen
            // or prefilled.
            map.put("bond",bidTypeGroup.getCheckedRadioButtonId() == R.id.type1 ? cashDepositTv.getText().toString() : "");
            map.put("bond_ratio",bound_ratio);
            Log.d("bond_ratio",bound_ratio);
            map.put("top_day", makeTopTv.getText().toString());
            // Each picked image is added under its own path as the key; a path whose file no
            // longer exists is skipped without notice.
            if(extraFiles != null){
                for(String path : extraFiles) {
                    File f = new File(path);
                    if (f.exists()) {
                        map.put(path, f);
                    }
                }
            }
            // Logs every request entry for debugging, with the token's value replaced by
            // asterisks.
            Set<String> keys = map.keySet();
            for(String key : keys){
                // the token value is masked in the log
                Log.d("ReleaseProject", "release key=" + key + ",value="
                        + ("token".equals(key) ? "***" : map.get(key)));
            }
            loading.show("正在提交数据...");
            // Both branches dismiss the loading dialog on success and on error; only success
            // closes the screen, so after an error the user can retry.
            if(a.equals("edit")) {
                HttpMethods.getInstance().editProject(m, a, map,
                        new EngineerSubscriber<EditProject>(
                                new SubscriberOnNextListener<EditProject>() {
                                    @Override
                                    public void onNext(EditProject result) {
                                        Log.d("ReleaseProjectActivity", "onNext: ");
                                        loading.dismiss();
                                        ToastUtils.showToast(ReleaseProjectActivity.this,
                                                "修改项目成功");
                                        finish();
                                    }
                                }) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loading.dismiss();
                            }
                        });
            } else {
                HttpMethods.getInstance().processProject(m, a, map,
                        new EngineerSubscriber<String>(
                                new SubscriberOnNextListener<String>() {
                                    @Override
                                    public void onNext(String result) {
                                        Log.d("ReleaseProjectActivity", "onNext: ");
                                        loading.dismiss();
                                        ToastUtils.showToast(ReleaseProjectActivity.this,
                                                result.toString());
                                        finish();
                                    }
                                }) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loading.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Only the two tender-type ids are handled; tender type 1 shows both bond layouts and tender
     * type 2 hides them.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {//项目类型的监听
        if(checkedId == R.id.type1) {
            cashDepositLayout.setVisibility(View.VISIBLE);
            budgetRatioLayout.setVisibility(View.VISIBLE);
        } else if(checkedId == R.id.type2){
            cashDepositLayout.setVisibility(View.GONE);
            budgetRatioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false after showing a toast when the label is unselected, lies in the past, or (for
     * the home-service time only) comes before the bid end time; text that fails to parse is
     * accepted.
     */
    private boolean checkTime(String msg, TextView textView) {
        String time = textView.getText().toString();
        boolean ref = true;
        // The spot time is exempt here, so its "请选择" text goes on to parsing; that throws
        // ParseException, which is caught, and the method returns true.
        if("请选择".equals(time) && !"现场勘察时间".equals(msg)) {
            ToastUtils.showToast(this, "请选择" + msg);
            ref = false;
        }else{
            SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date now = new Date();
            try {
                Date timeDate = formateDate.parse(time);
                if(now.after(timeDate)){
                    ToastUtils.showToast(this, msg +"不能设置成过去的时间!");
                    ref = false;
                } else {
                    String bidtime = bidEndTimeTv.getText().toString();
                    // The bid end time is read from its label, so this check compares against
                    // whatever that label currently shows; text that fails to parse is accepted.
                    if(textView == homeTimeTv && !bidtime.equals("")) {
                        try {
                            Date bidTimeDate = formateDate.parse(bidtime);
                            if (bidTimeDate.after(timeDate)) {
                                ToastUtils.showToast(this, "上门服务时间不能早于招标截止时间！");
                                ref = false;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ref;
    }

    /**
     * Checks the budget field: an empty value or one below 1 fails with a toast, so 1 passes here.
     */
    private boolean checkBudget(){
        boolean ref = true;
        String bud = budgetEt.getText().toString();
        if("".equals(bud)){
            ToastUtils.showToast(this,"请输入项目保证金");
            ref = false;
        }else{
            Float budget = Float.parseFloat(budgetEt.getText().toString()) ;
            if(budget < 1) {
                ToastUtils.showToast(this, "项目保证金不能小于1元");
                ref = false;
            }
        }
        return ref;
    }

    /**
     * Shows the 20-character warning on every change while the text is at least 20 long; the
     * watcher itself does not shorten the text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.length() >= 20){
                ToastUtils.showToast(ReleaseProjectActivity.this, "最多输入20个字符");
            }
        }
    };
}
