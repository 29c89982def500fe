/*
 * Diff callback for withdrawal records that returns false for both the identity and the content
 * comparison, so no old record is ever matched to a new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.WithdrawalRecordBean;

public class WithdrawalRecordDiff extends BaseDiffCallback<WithdrawalRecordBean> {
    @Override
    protected boolean areItemsTheSame(WithdrawalRecordBean oldItem, WithdrawalRecordBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(WithdrawalRecordBean oldItem, WithdrawalRecordBean newItem) {
        return false;
    }
}
