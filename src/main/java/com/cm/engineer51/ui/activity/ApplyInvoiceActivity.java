/*
 * Lets the user request an invoice for a project: either a general one or a type that needs a
 * company qualification image, entered through two forms that share one screen. onCreate prefills
 * both forms from the server and keeps the region ids of any saved addresses. The radio group
 * switches which form is visible. The region pickers and the image chooser report back through
 * onActivityResult, keyed by request codes 1 to 5. submit reads the checked radio button,
 * validates that form, packs its fields as text parts (plus the image file for radio2) and posts
 * them, closing the screen on success. picFile is shared by the chooser, displayImage, submit and
 * onDestroy.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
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

/**
 * Listens to its own radio group so that the visible form follows the selection. The bound fields
 * are filled by the view binder, which nulls them again on unbind.
 */
public class ApplyInvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Its checked id, radio1 or radio2, decides both which form is shown and which branch submit
	 * runs.
	 */
	@Bind(R.id.group)
	RadioGroup mRadioGroup;

	/**
	 * Form used for the radio2 choice. It is hidden at start and toggled in onCheckedChanged.
	 */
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

	/**
	 * Form used for the radio1 choice, toggled opposite to zengzhishuiLayout.
	 */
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

	private String TAG = "ApplyInvoiceActivity";



	/**
	 * Read from the launching intent's "flag" extra and sent as project_id.
	 */
	private String projectId;
	/**
	 * Image to upload as the qualification. It starts as the camera output path and may be
	 * replaced by a gallery file's path or by the compressed copy. It is the file that submit
	 * uploads and that onDestroy may delete.
	 */
	private File picFile;

	/**
	 * Region ids, not display names, of the company address. They are set from the saved invoice
	 * or from request code 3, and stay null until then.
	 */
	private String province;
	private String city;
	private String district;

	/**
	 * Region ids for the radio2 form's receiving address, filled from request code 4.
	 */
	private String rprovince;
	private String rcity;
	private String rdistrict;

	/**
	 * Region ids for the radio1 form's receiving address, filled from request code 5.
	 */
	private String rprovinceNormal;
	private String rcityNormal;
	private String rdistrictNormal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_invoice);
		projectId = this.getIntent().getStringExtra("flag");

		mRadioGroup.setOnCheckedChangeListener(this);
		// Only the zengzhishui form is hidden here. normalLayout keeps the visibility the layout
		// gives it until the group's selection changes.
		zengzhishuiLayout.setVisibility(View.GONE);

		// A fixed path in the app image directory. The camera writes here, and submit checks that
		// this file exists before uploading.
		picFile = new File(FileUtils.imagePath + "upload_apply_invoice_identification.jpg");

		// Fetches the logged-in user's saved invoice settings and prefills both forms. general
		// feeds the radio1 form and increment feeds the radio2 form.
		HttpMethods.getInstance().getInvoice(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<UserInvoice>() {
			@Override
			public void onNext(UserInvoice invoice) {
				invoiceInfoNormalEt.setText(invoice.general.content);

				receiveManNormalEt.setText(invoice.general.username);
				// Region ids are stored only when all three region names are non-empty, so a
				// partial saved address leaves the ids null and submit still asks for a selection.
				// The detail line below is filled in either case.
				if (!"".equals(invoice.general.user_province_name) && !"".equals(invoice.general.user_city_name) && !"".equals(invoice.general.user_district_name)) {
					receiveAddressNormalTv.setText(invoice.general.user_province_name + " " + invoice.general.user_city_name + " " + invoice.general.user_district_name);
					rprovinceNormal = invoice.general.user_province;
					rcityNormal = invoice.general.user_city;
					rdistrictNormal = invoice.general.user_district;

				}
				receiveAddressDetailNormalEt.setText(invoice.general.user_address);

				invoiceInfoEt.setText(invoice.increment.content);
				invoiceNameEt.setText(invoice.increment.name);
				// Loads the saved qualification image URL into the preview only when one exists.
				// This does not create picFile, so submit still requires a local image.
				if(!"".equals(invoice.increment.qualification)){
					Picasso.with(ApplyInvoiceActivity.this).load(invoice.increment.qualification).into(picIv);
				}
				identificationEt.setText(invoice.increment.identification);
				if (!"".equals(invoice.increment.province_name) && !"".equals(invoice.increment.city_name) && !"".equals(invoice.increment.district_name)) {
					addressTv.setText(invoice.increment.province_name + " " + invoice.increment.city_name + " " + invoice.increment.district_name);
					province = invoice.increment.province;
					city = invoice.increment.city;
					district = invoice.increment.district;
				}

				addressDetailEt.setText(invoice.increment.company_address);
				phoneEt.setText(invoice.increment.phone);
				bankEt.setText(invoice.increment.bank_account);
				receiveManEt.setText(invoice.increment.username);
				if (!"".equals(invoice.increment.user_province_name) && !"".equals(invoice.increment.user_city_name) && !"".equals(invoice.increment.user_district_name)) {
					receiveAddressTv.setText(invoice.increment.user_province_name + " " + invoice.increment.user_city_name + " " + invoice.increment.user_district_name);
					rprovince = invoice.increment.user_province;
					rcity = invoice.increment.user_city;
					rdistrict = invoice.increment.user_district;
				}
				receiveAddressDetailEt.setText(invoice.increment.user_address);

			}
		}));
	}

	@OnClick(R.id.back)
	public void back() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Deletes the file picFile points to when the screen closes if it is one of this screen's
		// own files under FileUtils.imagePath (the camera output or the compressed copy).
		if (picFile.exists() && picFile.getPath().startsWith(FileUtils.imagePath))
			picFile.delete();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio1) {
			zengzhishuiLayout.setVisibility(View.GONE);
			normalLayout.setVisibility(View.VISIBLE);

		} else {
			zengzhishuiLayout.setVisibility(View.VISIBLE);
			normalLayout.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.pic1)
	public void pic() {
		// The chosen index picks the request code that onActivityResult receives: 0 starts a
		// gallery pick with code 1, and anything else starts the camera with code 2.
		final CharSequence[] items = {"相册", "拍照"};
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				//这里item是根据选择的方式
				if (item == 0) {  // 相册
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 1);
				} else {  // 拍照
					Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = Uri.fromFile(picFile);
					// With EXTRA_OUTPUT set, the camera app writes the photo to picFile's path, so
					// on RESULT_OK displayImage reads the file directly without using the returned
					// intent.
					intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent2, 2);
				}
			}
		}).create();
		dlg.show();
	}

	/**
	 * Request codes 3, 4 and 5 select which trio of region ids and which text view
	 * onActivityResult updates.
	 */
	@OnClick(R.id.address)
	public void address() {
		ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 3);
	}

	@OnClick(R.id.receive_address)
	public void receiveaddress() {
		ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 4);
	}

	@OnClick(R.id.receive_address_normal)
	public void receiveaddressNormal() {
		ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 5);
	}

	@OnClick(R.id.submit)
	public void submit() {
		// Maps each part name to its body, and every text value is typed text/plain. module and
		// action feed both generateToken and submitInfo.
		Map<String, RequestBody> map = new HashMap<>();
		String module = "project";
		String action = "apply_invoice";
		MediaType textMedia = MediaType.parse("text/plain");
		// Only radio1 and radio2 are handled; with neither checked, nothing is sent.
		if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio1) {
			// checkBeforeSubmit receives the fields this form requires. On false, a generic
			// incomplete-info toast is shown and the method returns.
			if (!Utils.checkBeforeSubmit(ApplyInvoiceActivity.this, invoiceInfoNormalEt, receiveManNormalEt, receiveAddressDetailNormalEt)) {
				ToastUtils.showToast(ApplyInvoiceActivity.this, "请完善发票信息");
				return;
			}
			// The request stops here only when all three ids are null. They are set together,
			// either from the saved data or from request code 5.
			if (rprovinceNormal == null && rcityNormal == null && rdistrictNormal == null) {
				ToastUtils.showToast(ApplyInvoiceActivity.this, "请选择收件地址");
				return;
			}
			map.put("uid", RequestBody.create(textMedia, UserManager.getInstance().loginData.id));
			map.put("token", RequestBody.create(textMedia, UserManager.getInstance().generateToken(module, action)));
			map.put("project_id", RequestBody.create(textMedia, projectId));
			// type 1 marks the general invoice. The radio2 branch sends 2 along with the company
			// fields.
			map.put("type", RequestBody.create(textMedia, "1"));
			map.put("content", RequestBody.create(textMedia, invoiceInfoNormalEt.getText().toString()));
			map.put("username", RequestBody.create(textMedia, receiveManNormalEt.getText().toString()));
			map.put("user_province", RequestBody.create(textMedia, rprovinceNormal));
			map.put("user_city", RequestBody.create(textMedia, rcityNormal));
			map.put("user_district", RequestBody.create(textMedia, rdistrictNormal));
			map.put("user_address", RequestBody.create(textMedia, receiveAddressDetailNormalEt.getText().toString()));

			// Only onNext is handled here: it shows the server's result string as a toast and
			// closes the screen.
			HttpMethods.getInstance().submitInfo(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
				@Override
				public void onNext(String result) {
					ToastUtils.showToast(ApplyInvoiceActivity.this, result);
					finish();
				}
			}));
		} else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio2) {

			if (!Utils.checkBeforeSubmit(ApplyInvoiceActivity.this, invoiceInfoEt, receiveManEt, receiveAddressDetailEt, invoiceNameEt, identificationEt, addressDetailEt, phoneEt, bankEt)) {
				ToastUtils.showToast(ApplyInvoiceActivity.this, "请完善发票信息");
				return;
			}
			if (province == null && city == null && district == null) {
				ToastUtils.showToast(ApplyInvoiceActivity.this, "请选择地址");
				return;
			}
			if (rprovince == null && rcity == null && rdistrict == null) {
				ToastUtils.showToast(ApplyInvoiceActivity.this, "请选择收件地址");
				return;
			}
			// The qualification image must exist on disk. A preview loaded only from the saved URL
			// does not satisfy this check.
			if (!picFile.exists()) {
				ToastUtils.showToast(ApplyInvoiceActivity.this, "请上传开票资质图片");
				return;
			}
			map.put("uid", RequestBody.create(textMedia, UserManager.getInstance().loginData.id));
			map.put("token", RequestBody.create(textMedia, UserManager.getInstance().generateToken(module, action)));
			map.put("project_id", RequestBody.create(textMedia, projectId));
			map.put("type", RequestBody.create(textMedia, "2"));
			map.put("name", RequestBody.create(textMedia, invoiceNameEt.getText().toString()));
			map.put("content", RequestBody.create(textMedia, invoiceInfoEt.getText().toString()));
			map.put("qualification", RequestBody.create(MediaType.parse("image/*"), picFile));
			map.put("identification", RequestBody.create(textMedia, identificationEt.getText().toString()));
			map.put("province", RequestBody.create(textMedia, province));
			map.put("city", RequestBody.create(textMedia, city));
			map.put("district", RequestBody.create(textMedia, district));
			map.put("company_address", RequestBody.create(textMedia, addressDetailEt.getText().toString()));
			map.put("phone", RequestBody.create(textMedia, phoneEt.getText().toString()));
			map.put("bank_account", RequestBody.create(textMedia, bankEt.getText().toString()));
			map.put("username", RequestBody.create(textMedia, receiveManEt.getText().toString()));
			map.put("user_province", RequestBody.create(textMedia, rprovince));
			map.put("user_city", RequestBody.create(textMedia, rcity));
			map.put("user_district", RequestBody.create(textMedia, rdistrict));
			map.put("user_address", RequestBody.create(textMedia, receiveAddressDetailEt.getText().toString()));

			HttpMethods.getInstance().submitInfo(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
				@Override
				public void onNext(String result) {
					ToastUtils.showToast(ApplyInvoiceActivity.this, result);
					finish();
				}
			}));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + (intent == null));
		// Results other than RESULT_OK, such as a cancelled picker or camera, leave all state
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {// 拍照
				displayImage();
			} else if (requestCode == 1) {// 相册
				Uri uri = intent.getData();
				// picFile now points at the picked gallery file, resolved to a filesystem path by
				// Utils.getRealPath. displayImage may then swap it for a compressed copy.
				picFile = new File(Utils.getRealPath(this, uri));
				displayImage();
			} else if (requestCode == 3) {
				// The region picker returns ids under provinceID, cityID and distID, and a display
				// string under result. Codes 3, 4 and 5 fill the company address, the radio2
				// receiving address and the radio1 receiving address.
				Bundle bundle = intent.getExtras();
				province = bundle.getString("provinceID");
				city = bundle.getString("cityID");
				district = bundle.getString("distID");
				addressTv.setText(bundle.getString("result"));
			} else if (requestCode == 4) {
				Bundle bundle = intent.getExtras();
				rprovince = bundle.getString("provinceID");
				rcity = bundle.getString("cityID");
				rdistrict = bundle.getString("distID");
				receiveAddressTv.setText(bundle.getString("result"));
			}else if (requestCode == 5) {
				Bundle bundle = intent.getExtras();
				rprovinceNormal = bundle.getString("provinceID");
				rcityNormal = bundle.getString("cityID");
				rdistrictNormal = bundle.getString("distID");
				receiveAddressNormalTv.setText(bundle.getString("result"));
			}
		}
	}

	/**
	 * Shows picFile scaled to the preview and rotated. It then tries to compress the file and, on
	 * success, points picFile at the copy that submit will upload.
	 */
	private void displayImage() {
		BitmapFactory.Options option = new BitmapFactory.Options();
		// This first decode reads only the image dimensions into option. No pixels are allocated,
		// and the returned bitmap is null.
		option.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(picFile.getPath(), option);
		int imageWidth = option.outWidth;
		int imageHeight = option.outHeight;
		int width = picIv.getWidth();
		// Before layout the view reports width 0. The 100 dp fallback keeps the division below
		// from dividing by zero.
		if (width == 0) {
			width = Utils.dip2px(ApplyInvoiceActivity.this, 100);
		}
		int size = 0;
		// The longer side divided by the preview width gives the sample size. For a 4000x3000
		// photo and a 300 px view, 4000 / 300 = 13, which the decoder rounds down to 8. A result
		// of 0 or 1 decodes at full size.
		if (imageHeight > imageWidth) {
			size = imageHeight / width;
		} else {
			size = imageWidth / width;
		}
		Log.d("LiveEarth", "displayImage: " + size);
		option.inSampleSize = size;
		option.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(picFile.getPath(), option);
		//旋转照片
		int degree = Utils.readPictureDegree(picFile.getPath());
		// A nonzero degree from Utils.readPictureDegree rotates the decoded bitmap before it is
		// shown.
		if (degree != 0)
			bitmap = Utils.rotateBitmap(bitmap, degree);
		picIv.setImageBitmap(bitmap);
		Log.d(TAG, "displayImage --: " + picFile.exists());
		Log.d(TAG, "displayImage --: " + picFile.getPath());
		//压缩图片
		boolean ref = Utils.compressImage(picFile, "upload_disagree_check_fail_pic.jpg");
		if (ref)
			picFile = new File(FileUtils.imagePath + "upload_disagree_check_fail_pic.jpg");
	}
}
