/*
 * Diff callback for SubscribeDetailBean lists; every pair of old and new items counts as different
 * items with different contents, so none is matched.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.SubscribeDetailBean;

public class SubscribeDetailDiff extends BaseDiffCallback<SubscribeDetailBean> {
    @Override
    protected boolean areItemsTheSame(SubscribeDetailBean oldItem, SubscribeDetailBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(SubscribeDetailBean oldItem, SubscribeDetailBean newItem) {
        return false;
    }
}
