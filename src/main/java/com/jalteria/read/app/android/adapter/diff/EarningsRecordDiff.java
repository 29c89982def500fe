/*
 * Diff callback for earnings records that reports no two records as the same item and every
 * content comparison as changed, so no old row is carried over.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.EarningsRecordBean;

public class EarningsRecordDiff extends BaseDiffCallback<EarningsRecordBean> {
    @Override
    protected boolean areItemsTheSame(EarningsRecordBean oldItem, EarningsRecordBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(EarningsRecordBean oldItem, EarningsRecordBean newItem) {
        return false;
    }
}
