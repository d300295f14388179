/*
 * Shows the saved details of one invoice, which the launching screen passes under the extra key
 * "flag", with a back button to leave. onCreate picks one of two sections by the invoice's type
 * string: "1" fills the normal section, and "2" fills the zengzhishui section with company, bank,
 * picture and mailing fields. The region codes of any address it displays are kept in the string
 * fields next to the labels. Any other type fills nothing and leaves both sections with the
 * visibility the layout gives them.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Invoice;
import com.cm.engineer51.lib.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

public class InvoiceManageActivity extends BaseActivity {


    @Bind(R.id.zengzhishui)
    LinearLayout zengzhishuiLayout;

    @Bind(R.id.invoice_info)
    TextView invoiceInfoEt;
    @Bind(R.id.invoice_name)
    TextView invoiceNameEt;
    @Bind(R.id.code)
    TextView identificationEt;
    @Bind(R.id.pic1)
    ImageView picIv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.address_detail)
    TextView addressDetailEt;
    @Bind(R.id.phone)
    TextView phoneEt;
    @Bind(R.id.bank)
    TextView bankEt;
    @Bind(R.id.receive_man)
    TextView receiveManEt;
    @Bind(R.id.receive_address)
    TextView receiveAddressTv;
    @Bind(R.id.receive_address_detail)
    TextView receiveAddressDetailEt;

    private File picFile;





    /**
     * Region codes for the company address in the zengzhishui section, set only when all three
     * region names are non-empty.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Region codes for the mailing address in the zengzhishui section, taken from the invoice's
     * user_ fields.
     */
    private String rprovince;
    private String rcity;
    private String rdistrict;
    @Bind(R.id.normal)
    LinearLayout normalLayout;
    @Bind(R.id.invoice_info_normal)
    TextView invoiceInfoNormalEt;
    @Bind(R.id.receive_man_normal)
    TextView receiveManNormalEt;
    @Bind(R.id.receive_address_normal)
    TextView receiveAddressNormalTv;
    @Bind(R.id.receive_address_detail_normal)
    TextView receiveAddressDetailNormalEt;


    /**
     * Id of the invoice shown: generalId holds it for type "1" and incrementId for type "2", and
     * the other one stays the empty string.
     */
    private String generalId = "";
    private String incrementId = "";
    /**
     * Region codes for the mailing address in the normal section.
     */
    private String rprovinceNormal;
    private String rcityNormal;
    private String rdistrictNormal;
    private Invoice invoice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manage);

        // No null check follows, so the activity must be started with a parcelable Invoice under
        // "flag"; without it the type test below throws.
        invoice = getIntent().getParcelableExtra("flag");

        // The constant comes first in each comparison, so a null type matches neither branch
        // instead of throwing.
        if("1".equals(invoice.type)){
            normalLayout.setVisibility(View.VISIBLE);
            zengzhishuiLayout.setVisibility(View.GONE);

            generalId = invoice.id;
            invoiceInfoNormalEt.setText(invoice.content);
            receiveManNormalEt.setText(invoice.username);
            // The address label is filled only when the province, city and district names are all
            // non-empty; for example "A", "B" and "C" show as "A B C". The test compares against
            // the empty string only, so a null name also passes and is joined in as the text null.
            if(!"".equals(invoice.user_province_name) &&!"".equals(invoice.user_city_name)&&!"".equals(invoice.user_district_name)){
                receiveAddressNormalTv.setText(invoice.user_province_name+" "+invoice.user_city_name+" "+invoice.user_district_name);
                rprovinceNormal = invoice.user_province;
                rcityNormal = invoice.user_city;
                rdistrictNormal = invoice.user_district;
            }
            // The detail line is set whether or not the region line above was filled.
            receiveAddressDetailNormalEt.setText(invoice.user_address);
        }else  if("2".equals(invoice.type)){
            normalLayout.setVisibility(View.GONE);
            zengzhishuiLayout.setVisibility(View.VISIBLE);

            incrementId = invoice.id;
            invoiceInfoEt.setText(invoice.content);
            invoiceNameEt.setText(invoice.name);
            // Picasso loads the qualification image into picIv asynchronously; an empty value
            // skips the request, and the view keeps whatever the layout gives it.
            if(!"".equals(invoice.qualification)){
                Picasso.with(this).load(invoice.qualification).into(picIv);
            }
            identificationEt.setText(invoice.identification);
            if(!"".equals(invoice.province_name) &&!"".equals(invoice.city_name)&&!"".equals(invoice.district_name)){
                addressTv.setText(invoice.province_name+" "+invoice.city_name+" "+invoice.district_name);
                province = invoice.province;
                city = invoice.city;
                district = invoice.district;
            }
            addressDetailEt.setText(invoice.company_address);
            phoneEt.setText(invoice.phone);
            bankEt.setText(invoice.bank_account);

            // The mailing block follows the same rules as in the type "1" branch, but it writes to
            // the zengzhishui section's views and to rprovince, rcity and rdistrict.
            receiveManEt.setText(invoice.username);
            if(!"".equals(invoice.user_province_name) &&!"".equals(invoice.user_city_name)&&!"".equals(invoice.user_district_name)){
                receiveAddressTv.setText(invoice.user_province_name+" "+invoice.user_city_name+" "+invoice.user_district_name);
                rprovince = invoice.user_province;
                rcity = invoice.user_city;
                rdistrict = invoice.user_district;
            }
            receiveAddressDetailEt.setText(invoice.user_address);

        }

    }

    /**
     * Reached through the debounced listener that the view binder attaches to back; it only closes
     * this screen.
     */
    @OnClick(R.id.back)
    public void back(){
        finish();
    }


}
