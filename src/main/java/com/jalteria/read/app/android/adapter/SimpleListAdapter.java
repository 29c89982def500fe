/*
 * Lists earnings records with one EarningsRecordHolder per row and gives the base list adapter an
 * EarningsRecordDiff to compute updates; it adds no binding or click handling of its own.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.EarningsRecordBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.EarningsRecordDiff;
import com.jalteria.read.app.android.adapter.holder.EarningsRecordHolder;

public class SimpleListAdapter extends BaseListAdapter<EarningsRecordBean, BaseViewHolder> {

    protected EarningsRecordHolder createItem(Context ctx, int type) {
        return EarningsRecordHolder.create(ctx);
    }

    @Override
    protected BaseViewHolder createHolder(Context ctx, int type) {
        return createItem(ctx, type);
    }

    /**
     * Each call builds a new EarningsRecordDiff; none is cached here.
     */
    protected EarningsRecordDiff createHelper() {
        return new EarningsRecordDiff();
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createHelper();
    }
}
