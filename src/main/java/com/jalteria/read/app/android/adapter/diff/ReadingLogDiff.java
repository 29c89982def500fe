/*
 * Diff callback for reading log entries that are the same item only when both bid and zid are
 * equal; same bid with another zid counts as a different entry.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.ReadingLogBean;

public class ReadingLogDiff extends BaseDiffCallback<ReadingLogBean> {
    @Override
    protected boolean areItemsTheSame(ReadingLogBean oldItem, ReadingLogBean newItem) {
        return oldItem.getBid().equals(newItem.getBid()) && oldItem.getZid().equals(newItem.getZid());
    }

    @Override
    protected boolean areContentsTheSame(ReadingLogBean oldItem, ReadingLogBean newItem) {
        return oldItem.equals(newItem);
    }
}
