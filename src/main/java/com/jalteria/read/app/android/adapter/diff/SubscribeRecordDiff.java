/*
 * Diff callback for subscribe records that answers false to both comparisons, so no old record is
 * matched to any new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.SubscribeRecordBean;

public class SubscribeRecordDiff extends BaseDiffCallback<SubscribeRecordBean> {
    @Override
    protected boolean areItemsTheSame(SubscribeRecordBean oldItem, SubscribeRecordBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(SubscribeRecordBean oldItem, SubscribeRecordBean newItem) {
        return false;
    }
}
