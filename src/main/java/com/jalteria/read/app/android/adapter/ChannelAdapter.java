package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.TaskDiff;
import com.jalteria.read.app.android.adapter.holder.TaskHolder;
import com.jalteria.read.app.android.list.base.BaseDiffCallback;
import com.jalteria.read.app.android.list.base.BaseListAdapter;
import com.jalteria.read.app.android.list.base.BaseViewHolder;

/**
 * Single-layout list: every row comes from TaskHolder.FACTORY, and item comparison for updates is
 * delegated to TaskDiff.
 */
public class ChannelAdapter extends BaseListAdapter {
    @Override
    protected BaseViewHolder onCreateItemView(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    protected TaskHolder createItemView(Context context, int i) {
        return TaskHolder.FACTORY.create(context);
    }

    protected TaskDiff createDelegate() {
        return new TaskDiff();
    }
}
