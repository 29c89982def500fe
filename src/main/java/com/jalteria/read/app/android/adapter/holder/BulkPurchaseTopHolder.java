package com.jalteria.read.app.android.adapter.holder;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.response.DataInfoBean;
import com.jalteria.yunyue.R;

/**
 * Top row of the bulk purchase detail list. bind casts to DataInfoBean, so any other item type
 * throws ClassCastException.
 */
public class BulkPurchaseTopHolder extends BaseViewHolder {

    public BulkPurchaseTopHolder(View itemView) {
        super(itemView);
    }

    public void bindInfo(DataInfoBean dataInfo) {
    }

    @Override
    public void bind(Object o) {
        bindInfo((DataInfoBean) o);
    }

    public static BulkPurchaseTopHolder create(Context context) {
        View itemView = View.inflate(context, R.layout.item_bulk_purchase_detail_top, null);
        return new BulkPurchaseTopHolder(itemView);
    }
}
