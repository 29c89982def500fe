/*
 * Gives BaseListAdapter its RewardRecordBean rows through two overridable factories. createHolder
 * defers to createItemView, which builds a RewardRecordViewHolder, and createDiffCallback defers
 * to createDelegate, which returns a new RewardRecordDiff.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.diff.RewardRecordDiff;
import com.jalteria.read.app.android.adapter.holder.RewardRecordViewHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.response.RewardRecordBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

/**
 * 打赏记录的适配器
 */
public class BookItemAdapter extends BaseListAdapter<RewardRecordBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    /**
     * The view type argument is not used, so every reward record row shares one layout whatever i
     * is.
     */
    protected RewardRecordViewHolder createItemView(Context context, int i) {
        return RewardRecordViewHolder.create(context);
    }

    protected RewardRecordDiff createDelegate() {
        return new RewardRecordDiff();
    }
}
