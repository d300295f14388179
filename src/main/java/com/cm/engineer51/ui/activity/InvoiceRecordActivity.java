/*
 * Lists the logged-in user's invoice records page by page, using the list, adapter and subscriber
 * that BaseRecyclerViewActivity supplies. onCreate sets the title and the confirm label, then
 * requests data for the current pageIndex. requestData sends the user id and the inherited
 * pageIndex to the invoice record request, and the inherited CustomSubscriber handles the reply.
 * Tapping a row opens InvoiceManageActivity with that row's Invoice, and tapping the confirm label
 * opens InvoicQualificationActivity.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.InvoiceRecordAdapter;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Invoice;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class InvoiceRecordActivity extends BaseRecyclerViewActivity<Invoice> {

    @Bind(R.id.confirm)
    TextView invoiceInfoTv;
    @Bind(R.id.empty_text)TextView emptyTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);

        // The title reads "invoice records" and the confirm label reads "invoice qualification";
        // titleTv comes from the base class.
        titleTv.setText("发票记录");
        invoiceInfoTv.setText("发票资质");

        requestData();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * pageIndex is read when the call is made, so the page fetched is whatever the base class
     * holds at that moment; each call creates a new CustomSubscriber.
     */
    @Override
    protected void requestData() {
        // loginData is dereferenced, so a user must be logged in before this screen opens.
        HttpMethods.getInstance().getInvoiceRecord(UserManager.getInstance().loginData.id, pageIndex, new CustomSubscriber());


    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
    }


    /**
     * Calls the base version first, then shows empty_text with the message "no related
     * information".
     */
    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        emptyTv.setVisibility(View.VISIBLE);
        emptyTv.setText("暂无相关信息");

    }

    /**
     * Each row is inflated from InvoiceRecordAdapter.RES without being attached to the parent and
     * is wrapped in a new InvoiceRecordAdapter; viewType is ignored, so every row uses the same
     * layout.
     */
    @Override
    public ItemViewCreator<Invoice> configItemViewCreator() {
        return new ItemViewCreator<Invoice>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(InvoiceRecordAdapter.RES, parent, false);
            }

            @Override
            public IItemView<Invoice> newItemView(View view, int viewType) {
                return new InvoiceRecordAdapter(view);
            }
        };
    }

    /**
     * position indexes mList directly, so the clicked row must still be in the list; its Invoice
     * is handed to the detail screen as the screen's data.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        ActivityUtils.startActivity(this,InvoiceManageActivity.class,mList.get(position));
    }

    /**
     * Reached through the debounced listener that the view binder attaches to confirm.
     */
    @OnClick(R.id.confirm)
    public void invoicQualification(){
        ActivityUtils.startActivity(this,InvoicQualificationActivity.class);
    }
}
