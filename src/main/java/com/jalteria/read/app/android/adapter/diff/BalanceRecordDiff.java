/*
 * Diff callback for BalanceRecordBean lists that reports every pair of old and new records as
 * different items with different contents, so no old row is matched to a new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.BalanceRecordBean;

public class BalanceRecordDiff extends BaseDiffCallback<BalanceRecordBean> {
    @Override
    protected boolean areItemsTheSame(BalanceRecordBean oldItem, BalanceRecordBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(BalanceRecordBean oldItem, BalanceRecordBean newItem) {
        return false;
    }
}
