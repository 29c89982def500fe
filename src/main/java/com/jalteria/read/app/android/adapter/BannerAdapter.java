package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.SubscribeDetailDiff;
import com.jalteria.read.app.android.adapter.holder.SubscribeDetailViewHolder;
import com.jalteria.read.app.android.list.base.BaseDiffCallback;
import com.jalteria.read.app.android.list.base.BaseListAdapter;
import com.jalteria.read.app.android.list.base.BaseViewHolder;

/**
 * Single-layout list: every row is a SubscribeDetailViewHolder, and item comparison for updates is
 * delegated to SubscribeDetailDiff.
 */
public class BannerAdapter extends BaseListAdapter {
    @Override
    protected BaseViewHolder onCreateItemView(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    protected SubscribeDetailViewHolder createItemView(Context context, int i) {
        return SubscribeDetailViewHolder.create(context);
    }

    protected SubscribeDetailDiff createDelegate() {
        return new SubscribeDetailDiff();
    }
}
