/*
 * Diff callback for prizes that matches them by their id field and reports matched prizes
 * unchanged only when the beans are equal.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.PrizeBean;

public class PrizeDiff extends BaseDiffCallback<PrizeBean> {
    @Override
    protected boolean areItemsTheSame(PrizeBean oldItem, PrizeBean newItem) {
        return oldItem.id.equals(newItem.id);
    }

    @Override
    protected boolean areContentsTheSame(PrizeBean oldItem, PrizeBean newItem) {
        return oldItem.equals(newItem);
    }
}
