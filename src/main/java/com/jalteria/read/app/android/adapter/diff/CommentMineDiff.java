/*
 * Diff callback for CommentMineBean lists; it answers false to both questions, so no old item ever
 * matches a new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.CommentMineBean;

public class CommentMineDiff extends BaseDiffCallback<CommentMineBean> {
    @Override
    protected boolean areItemsTheSame(CommentMineBean oldItem, CommentMineBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(CommentMineBean oldItem, CommentMineBean newItem) {
        return false;
    }
}
