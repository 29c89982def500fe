/*
 * Diff callback for reward records that returns false for identity and contents alike, so no old
 * record ever matches a new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.RewardRecordBean;

public class RewardRecordDiff extends BaseDiffCallback<RewardRecordBean> {
    @Override
    protected boolean areItemsTheSame(RewardRecordBean oldItem, RewardRecordBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(RewardRecordBean oldItem, RewardRecordBean newItem) {
        return false;
    }
}
