/*
 * Lists RechargeBean items in VipRechargeHolder rows through BaseListAdapter, highlighting the row
 * at adapter position 0 when it is bound. The diff callback comes from createDiff, which returns a
 * RechargeDiff.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalteria.read.app.android.adapter.diff.RechargeDiff;
import com.jalteria.read.app.android.adapter.holder.VipRechargeHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.RechargeBean;

public class RechargeListAdapter extends BaseListAdapter<RechargeBean, VipRechargeHolder> {

    @Override
    protected VipRechargeHolder createHolder(final Context context, final int viewType) {
        return VipRechargeHolder.create(context);
    }

    /**
     * Only a holder for which getAdapterPosition() returns 0 is highlighted. Binding does nothing else here.
     */
    @Override
    protected void bindItem(@NonNull final VipRechargeHolder holder, final RechargeBean item) {
        //充值高亮第一项
        if (holder.getAdapterPosition() == 0) {
            holder.highlight();
        }
    }

    @NonNull
    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDiff();
    }

    /**
     * Overriding this changes how updates are compared without touching createDiffCallback.
     */
    @NonNull
    protected RechargeDiff createDiff() {
        return new RechargeDiff();
    }


}
