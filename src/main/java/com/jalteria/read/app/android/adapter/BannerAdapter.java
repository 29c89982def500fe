/*
 * Supplies the two factory hooks BaseListAdapter needs for SubscribeDetailBean rows. createHolder
 * forwards to createItemView, and createDiffCallback forwards to createDelegate, so a subclass can
 * override either protected method to change the row view or the item comparison.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.SubscribeDetailDiff;
import com.jalteria.read.app.android.adapter.holder.SubscribeDetailViewHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.SubscribeDetailBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

public class BannerAdapter extends BaseListAdapter<SubscribeDetailBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    /**
     * The view type i is ignored, so every row is a SubscribeDetailViewHolder.
     */
    protected SubscribeDetailViewHolder createItemView(Context context, int i) {
        return SubscribeDetailViewHolder.create(context);
    }

    protected SubscribeDetailDiff createDelegate() {
        return new SubscribeDetailDiff();
    }
}
