/*
 * Diff callback for the DataBean entries nested in VipRightEntity; it reports every pair as
 * different items with changed contents, so no old entry matches a new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.list.VipRightEntity;

public class VipRightDiff extends BaseDiffCallback<VipRightEntity.DataBean> {
    @Override
    protected boolean areItemsTheSame(VipRightEntity.DataBean oldItem, VipRightEntity.DataBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(VipRightEntity.DataBean oldItem, VipRightEntity.DataBean newItem) {
        return false;
    }
}
