/*
 * Shows one Invoice as a row of project name, amount and creation time, with item_invoice_record
 * as its layout.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Invoice;

public class InvoiceRecordAdapter extends BaseViewHolder<Invoice> {
    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.date)
    TextView dateTv;
    public static int RES = R.layout.item_invoice_record;

    public InvoiceRecordAdapter(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Invoice bean, int position) {
        titleTv.setText(bean.project_name);
        // String.format puts a yen sign before the amount as given, so money 120.5 shows as
        // ¥120.5.
        priceTv.setText(String.format("¥%s", bean.money));
        dateTv.setText(bean.create_time);
    }
}
