/*
 * Lets the logged-in user edit invoice details in one of two forms: a normal form and a 增值税 form,
 * toggled by a radio group that shows one layout and hides the other. onCreate fetches the stored
 * invoice and fills both forms, including the region codes behind each address label. Tapping the
 * image or an address label opens another screen, and onActivityResult stores what comes back,
 * using request codes 1 and 2 for the image and 3 to 5 for the three addresses. save validates the
 * checked form and posts it as a multipart map, finishing on success, while picFile is shared by
 * the picker, displayImage, save and onDestroy.
 */
package com.cm.engineer51.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.UserInvoice;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvoicQualificationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private String TAG = InvoicQualificationActivity.class.getSimpleName();

    @Bind(R.id.group)
    RadioGroup mRadioGroup;

    @Bind(R.id.zengzhishui)
    LinearLayout zengzhishuiLayout;
    @Bind(R.id.invoice_info)
    EditText invoiceInfoEt;
    @Bind(R.id.invoice_name)
    EditText invoiceNameEt;
    @Bind(R.id.code)
    EditText identificationEt;
    @Bind(R.id.pic1)
    ImageView picIv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.address_detail)
    EditText addressDetailEt;
    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.bank)
    EditText bankEt;
    @Bind(R.id.receive_man)
    EditText receiveManEt;
    @Bind(R.id.receive_address)
    TextView receiveAddressTv;
    @Bind(R.id.receive_address_detail)
    EditText receiveAddressDetailEt;

    @Bind(R.id.normal)
    LinearLayout normalLayout;
    @Bind(R.id.invoice_info_normal)
    EditText invoiceInfoNormalEt;
    @Bind(R.id.receive_man_normal)
    EditText receiveManNormalEt;
    @Bind(R.id.receive_address_normal)
    TextView receiveAddressNormalTv;
    @Bind(R.id.receive_address_detail_normal)
    EditText receiveAddressDetailNormalEt;

    /**
     * Local image file for the qualification upload. It starts as a fixed file under
     * FileUtils.imagePath that the camera writes into, is replaced by the gallery file's path
     * after a pick, and is replaced again by the compressed copy when displayImage's compression
     * succeeds.
     */
    private File picFile;
    /**
     * Region codes of the company address, set from the loaded invoice or request code 3, and sent
     * as province, city and district.
     */
    private String province, city, district;
    /**
     * Region codes of the 增值税 form's receiving address, set from the loaded invoice or request
     * code 4.
     */
    private String rprovince, rcity, rdistrict;
    /**
     * Region codes of the normal form's receiving address, set from the loaded invoice or request
     * code 5.
     */
    private String rprovinceNormal, rcityNormal, rdistrictNormal;

    /**
     * Ids of the two stored invoice records, filled from the getInvoice response.
     */
    private String generalId = "", incrementId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoic_qualification);

        // The views are used straight after setContentView, so the @Bind fields must already be
        // populated at this point.
        mRadioGroup.setOnCheckedChangeListener(this);
        // The 增值税 layout starts hidden; after that, onCheckedChanged decides which layout shows.
        zengzhishuiLayout.setVisibility(View.GONE);

        // Fixed target for camera capture, because pic passes this file as EXTRA_OUTPUT.
        picFile = new File(FileUtils.imagePath + "upload_apply_invoice_identification.jpg");

        // Loads the stored invoice for the logged-in id. onNext fills the normal form's views from
        // the general part and the 增值税 form's views from the increment part.
        HttpMethods.getInstance().getInvoice(UserManager.getInstance().loginData.id,
                new EngineerSubscriber<>(new SubscriberOnNextListener<UserInvoice>() {
                    @Override
                    public void onNext(UserInvoice userInvoice) {
                        generalId = userInvoice.general.id;
                        invoiceInfoNormalEt.setText(userInvoice.general.content);
                        receiveManNormalEt.setText(userInvoice.general.username);
                        // The label and the three region codes are taken only when all three names
                        // are non-empty. Otherwise the codes stay null, and save asks for an
                        // address until one is picked.
                        if (!"".equals(userInvoice.general.user_province_name)
                                && !"".equals(userInvoice.general.user_city_name)
                                && !"".equals(userInvoice.general.user_district_name)) {
                            receiveAddressNormalTv.setText(userInvoice.general.user_province_name
                                    + " " + userInvoice.general.user_city_name
                                    + " " + userInvoice.general.user_district_name);
                            rprovinceNormal = userInvoice.general.user_province;
                            rcityNormal = userInvoice.general.user_city;
                            rdistrictNormal = userInvoice.general.user_district;
                        }
                        receiveAddressDetailNormalEt.setText(userInvoice.general.user_address);
                        incrementId = userInvoice.increment.id;
                        invoiceInfoEt.setText(userInvoice.increment.content);
                        invoiceNameEt.setText(userInvoice.increment.name);
                        // Shows the stored qualification image from its URL when there is one.
                        // picFile is not touched here, so this image alone does not satisfy save's
                        // file check.
                        if (!"".equals(userInvoice.increment.qualification))
                            Picasso.with(InvoicQualificationActivity.this).load(userInvoice.increment.qualification).into(picIv);
                        identificationEt.setText(userInvoice.increment.identification);
                        // Applies the same all-names rule as above to the company address and its
                        // codes.
                        if (!"".equals(userInvoice.increment.province_name)
                                && !"".equals(userInvoice.increment.city_name)
                                && !"".equals(userInvoice.increment.district_name)) {
                            addressTv.setText(userInvoice.increment.province_name + " " + userInvoice.increment.city_name + " " + userInvoice.increment.district_name);
                            province = userInvoice.increment.province;
                            city = userInvoice.increment.city;
                            district = userInvoice.increment.district;
                        }
                        addressDetailEt.setText(userInvoice.increment.company_address);
                        phoneEt.setText(userInvoice.increment.phone);
                        bankEt.setText(userInvoice.increment.bank_account);
                        receiveManEt.setText(userInvoice.increment.username);
                        // Applies the same all-names rule to the 增值税 form's receiving address.
                        if (!"".equals(userInvoice.increment.user_province_name)
                                && !"".equals(userInvoice.increment.user_city_name)
                                && !"".equals(userInvoice.increment.user_district_name)) {
                            receiveAddressTv.setText(userInvoice.increment.user_province_name
                                    + " " + userInvoice.increment.user_city_name
                                    + " " + userInvoice.increment.user_district_name);
                            rprovince = userInvoice.increment.user_province;
                            rcity = userInvoice.increment.user_city;
                            rdistrict = userInvoice.increment.user_district;
                        }
                        receiveAddressDetailEt.setText(userInvoice.increment.user_address);
                    }
                }
                ));

    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the file picFile refers to at this point only when it is one of this screen's
        // own files under FileUtils.imagePath (see onActivityResult and displayImage).
        if (picFile.exists() && picFile.getPath().startsWith(FileUtils.imagePath))
            picFile.delete();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than radio1 shows the 增值税 layout, including -1 when the group has no
        // selection.
        if (checkedId == R.id.radio1) {//普通
            zengzhishuiLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        } else {//增值税
            zengzhishuiLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.pic1)
    public void pic() {
        CharSequence[] items = {"相册", "拍照"};

        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Item 0 picks from the gallery with request code 1; item 1 captures with
                        // the camera using request code 2.
                        if (item == 0) {
                            Intent i = new Intent(Intent.ACTION_PICK, null);
                            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(i, 1);
                        } else {
                            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Built from the current picFile, so after a gallery pick or a
                            // successful compression the camera writes to that newer path rather
                            // than to the initial file.
                            Uri uri = Uri.fromFile(picFile);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(i, 2);
                        }
                    }
                })
                .create();
        dlg.show();
    }

    @OnClick(R.id.address)
    public void address() {
        // Request code 3: the result fills province, city and district and the company address
        // label.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 3);
    }

    @OnClick(R.id.receive_address)
    public void receiveaddress() {
        // Request code 4: the result fills rprovince, rcity and rdistrict and the 增值税 receiving
        // address label.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 4);
    }

    @OnClick(R.id.receive_address_normal)
    public void receiveaddressNormal() {
        // Request code 5: the result fills the normal form's receiving address codes and label.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 5);
    }

    @OnClick(R.id.save)
    public void save() {
        Map<String, RequestBody> map = new HashMap<>();
        String module = "my";
        String action = "edit_user_invoice";
        MediaType mt = MediaType.parse("text/plain");
        // Only the checked form is validated and sent; when neither radio1 nor radio2 is checked,
        // save does nothing.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio1) {//普通发票
            // When Utils.checkBeforeSubmit returns false for the three normal-form fields, a
            // single prompt asks the user to complete the invoice information.
            if (!Utils.checkBeforeSubmit(this, invoiceInfoNormalEt, receiveManNormalEt
                    , receiveAddressDetailNormalEt)) {
                ToastUtils.showToast(InvoicQualificationActivity.this, "请完善发票信息");
            } else if (rprovinceNormal == null && rcityNormal == null && rdistrictNormal == null) {
                ToastUtils.showToast(InvoicQualificationActivity.this, "请选择收件地址");
            } else {
                // Each part is a text/plain RequestBody keyed by the server's field name; type "1"
                // marks the normal invoice. The token is generated for the same module and action
                // that submitInfo receives.
                map.put("uid", RequestBody.create(mt, UserManager.getInstance().loginData.id));
                map.put("token", RequestBody.create(mt, UserManager.getInstance().generateToken(module, action)));
                map.put("type", RequestBody.create(mt, "1"));
                map.put("content", RequestBody.create(mt, invoiceInfoNormalEt.getText().toString()));
                map.put("username", RequestBody.create(mt, receiveManNormalEt.getText().toString()));
                map.put("user_province", RequestBody.create(mt, rprovinceNormal));
                map.put("user_city", RequestBody.create(mt, rcityNormal));
                map.put("user_district", RequestBody.create(mt, rdistrictNormal));
                map.put("user_address", RequestBody.create(mt, receiveAddressDetailNormalEt.getText().toString()));
                // Only onNext is handled here: it shows the server's message string and closes the
                // screen.
                HttpMethods.getInstance().submitInfo(module, action, map,
                        new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                ToastUtils.showToast(InvoicQualificationActivity.this, s);
                                finish();
                            }
                        }));
            }
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio2) {//增值税发票
            // The 增值税 form checks nine fields, then the company address, the receiving address and
            // the image file, in that order, and shows the message for the first check that fails.
            if (!Utils.checkBeforeSubmit(InvoicQualificationActivity.this, invoiceInfoEt
                    , receiveManEt, receiveAddressDetailEt, invoiceNameEt, identificationEt, addressDetailEt
                    , phoneEt, bankEt)) {
                ToastUtils.showToast(InvoicQualificationActivity.this, "请完善发票信息");
            } else if (province == null && city == null && district == null) {
                ToastUtils.showToast(InvoicQualificationActivity.this, "请选择地址");
            } else if (rprovince == null && rcity == null && rdistrict == null) {
                ToastUtils.showToast(InvoicQualificationActivity.this, "请选择收件地址");
            } else if (!picFile.exists()) {
                ToastUtils.showToast(InvoicQualificationActivity.this, "请上传开票资质图片");
            } else {
                map.put("uid", RequestBody.create(mt, UserManager.getInstance().loginData.id));
                map.put("token", RequestBody.create(mt, UserManager.getInstance().generateToken(module, action)));
                // type "2" marks the 增值税 invoice, which adds company, tax and bank fields plus the
                // image part to the shared receiving-address fields.
                map.put("type", RequestBody.create(mt, "2"));
                map.put("name", RequestBody.create(mt, invoiceNameEt.getText().toString()));
                map.put("content", RequestBody.create(mt, invoiceInfoEt.getText().toString()));
                map.put("qualification", RequestBody.create(MediaType.parse("image/*"), picFile));
                map.put("identification", RequestBody.create(mt, identificationEt.getText().toString()));
                map.put("province", RequestBody.create(mt, province));
                map.put("city", RequestBody.create(mt, city));
                map.put("district", RequestBody.create(mt, district));
                map.put("company_address", RequestBody.create(mt, addressDetailEt.getText().toString()));
                map.put("phone", RequestBody.create(mt, phoneEt.getText().toString()));
                map.put("bank_account", RequestBody.create(mt, bankEt.getText().toString()));
                map.put("username", RequestBody.create(mt, receiveManEt.getText().toString()));
                map.put("user_province", RequestBody.create(mt, rprovince));
                map.put("user_city", RequestBody.create(mt, rcity));
                map.put("user_district", RequestBody.create(mt, rdistrict));
                map.put("user_address", RequestBody.create(mt, receiveAddressDetailEt.getText().toString()));

                HttpMethods.getInstance().submitInfo(module, action, map,
                        new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                ToastUtils.showToast(InvoicQualificationActivity.this, s);
                                finish();
                            }
                        }));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + (data == null));
        // Any result other than RESULT_OK, such as a cancelled picker or camera, changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {//拍照
                // The camera has already written into picFile through EXTRA_OUTPUT, so only the
                // display step is left.
                displayImage();
            } else if (requestCode == 1) {//从相册选择
                Uri uri = data.getData();
                // The gallery returns a Uri, and the path from Utils.getRealPath becomes picFile,
                // so decoding, compression and upload all read that file.
                picFile = new File(Utils.getRealPath(this, uri));
                displayImage();
            } else if (requestCode == 3) {
                // SelectProvinceActivity returns the region codes under provinceID, cityID and
                // distID, and the label text under result.
                Bundle bundle = data.getExtras();
                province = bundle.getString("provinceID");
                city = bundle.getString("cityID");
                district = bundle.getString("distID");
                addressTv.setText(bundle.getString("result"));
            } else if (requestCode == 4) {
                Bundle bundle = data.getExtras();
                rprovince = bundle.getString("provinceID");
                rcity = bundle.getString("cityID");
                rdistrict = bundle.getString("distID");
                receiveAddressTv.setText(bundle.getString("result"));
            } else if (requestCode == 5) {
                Bundle bundle = data.getExtras();
                rprovinceNormal = bundle.getString("provinceID");
                rcityNormal = bundle.getString("cityID");
                rdistrictNormal = bundle.getString("distID");
                receiveAddressNormalTv.setText(bundle.getString("result"));
            }
        }
    }


    /**
     * Decodes picFile downsampled to roughly the image view's width, rotates it by its recorded
     * orientation, shows it, and then tries to compress a copy for upload.
     */
    private void displayImage() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into opt, without allocating any pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picFile.getPath(), opt);

        int actualWidth = opt.outWidth;
        int actualHeight = opt.outHeight;

        int compressionRatio = 1;
        int width = picIv.getWidth();
        // The view width is 0 before layout, and the 100 dp fallback keeps the division below from
        // dividing by zero.
        if (width == 0) {
            width = Utils.dip2px(this, 100F);
        }

        int tmpSize;
        // The longer side is divided by the view width. For example, a height of 1200 px and a
        // width of 300 px gives a ratio of 4.
        if (actualHeight > actualWidth)
            tmpSize = actualHeight / width;
        else
            tmpSize = actualWidth / width;

        Log.d("LiveEarth", "displayImage: " + tmpSize);
        // When the image is smaller than the view, the division gives 0, and BitmapFactory treats
        // any inSampleSize below 1 as 1. The decoder may also round a ratio down to a power of
        // two, so a ratio of 3 decodes at 1/2 size.
        compressionRatio = tmpSize;
        opt.inSampleSize = compressionRatio;

        // The second pass decodes the pixels using the sample size chosen above.
        opt.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(picFile.getPath(), opt);
        // A non-zero degree from Utils.readPictureDegree rotates the bitmap so that it displays
        // upright.
        int degree = Utils.readPictureDegree(picFile.getPath());
        if (degree != 0) {
            bmp = Utils.rotateBitmap(bmp, degree);
        }
        picIv.setImageBitmap(bmp);

        Log.d(TAG, "displayImage --: " + picFile.exists());
        Log.d(TAG, "displayImage --: " + picFile.getPath());
        // Compression runs after the image is displayed. When it reports success, picFile moves to
        // the compressed file under FileUtils.imagePath, which save uploads and onDestroy later
        // deletes.
        boolean ref = Utils.compressImage(picFile, "upload_disagree_check_fail_pic.jpg");
        if (ref) {
            picFile = new File(FileUtils.imagePath + "upload_disagree_check_fail_pic.jpg");
        }
    }
}
