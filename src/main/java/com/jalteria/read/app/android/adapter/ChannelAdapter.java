/*
 * Routes BaseListAdapter's two hooks for TaskBean rows through the protected createItemView and
 * createDelegate, so a subclass can replace the row view or the comparison without touching the
 * overrides.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.TaskDiff;
import com.jalteria.read.app.android.adapter.holder.TaskHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.TaskBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

/**
 * Single-layout list: every row comes from TaskHolder.create, and item comparison for updates is
 * delegated to TaskDiff.
 */
public class ChannelAdapter extends BaseListAdapter<TaskBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    protected TaskHolder createItemView(Context context, int i) {
        // TaskHolder's factory lives on its companion object, so Java reaches it through
        // TaskHolder.Companion; the view type i is unused.
        return TaskHolder.Companion.create(context);
    }

    protected TaskDiff createDelegate() {
        return new TaskDiff();
    }
}
