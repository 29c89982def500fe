/*
 * Backs a list of SubscribeRecordBean rows. createHolder passes through createItemView to
 * SubscribeRecordViewHolder.create, and createDiffCallback passes through createDelegate to a new
 * SubscribeRecordDiff; both factories stay protected so a subclass can replace them.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.SubscribeRecordDiff;
import com.jalteria.read.app.android.adapter.holder.SubscribeRecordViewHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.SubscribeRecordBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

public class CategoryAdapter extends BaseListAdapter<SubscribeRecordBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    protected SubscribeRecordViewHolder createItemView(Context context, int i) {
        return SubscribeRecordViewHolder.create(context);
    }

    /**
     * A new SubscribeRecordDiff is created on every call rather than shared.
     */
    protected SubscribeRecordDiff createDelegate() {
        return new SubscribeRecordDiff();
    }
}
