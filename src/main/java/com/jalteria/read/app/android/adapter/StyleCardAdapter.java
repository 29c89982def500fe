/*
 * Lists BalanceRecordBean rows with one holder kind fixed at construction: TYPE_PRIMARY builds
 * BalanceGivingRecordHolder rows and TYPE_SECONDARY builds BalanceRechargeRecordHolder rows,
 * whatever the view type argument. Comparison for updates goes through BalanceRecordDiff.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.BalanceRecordDiff;
import com.jalteria.read.app.android.adapter.holder.BalanceGivingRecordHolder;
import com.jalteria.read.app.android.adapter.holder.BalanceRechargeRecordHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.BalanceRecordBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

public class StyleCardAdapter extends BaseListAdapter<BalanceRecordBean, BaseViewHolder> {
    private int type;

    public static int TYPE_NONE = 0;
    public static int TYPE_PRIMARY = 1;
    public static int TYPE_SECONDARY = 2;


    public StyleCardAdapter(int type) {
        this.type = type;
    }

    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        // Any other type, including TYPE_NONE, makes createHolder return null, so the adapter must
        // be built with TYPE_PRIMARY or TYPE_SECONDARY.
        if (type != TYPE_NONE) {
            if (type == TYPE_PRIMARY) {
                return BalanceGivingRecordHolder.create(context);
            } else if (type == TYPE_SECONDARY) {
                return BalanceRechargeRecordHolder.create(context);
            }
        }
        return null;
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    protected BalanceRecordDiff createDelegate() {
        return new BalanceRecordDiff();
    }
}
