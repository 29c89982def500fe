/*
 * Diff callback for comments that treats two comments with equal content text as the same item and
 * reports them unchanged only when the beans are equal.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.CommentBean;

public class CommentDiff extends BaseDiffCallback<CommentBean> {
    @Override
    protected boolean areItemsTheSame(CommentBean oldItem, CommentBean newItem) {
        return oldItem.content.equals(newItem.content);
    }

    @Override
    protected boolean areContentsTheSame(CommentBean oldItem, CommentBean newItem) {
        return oldItem.equals(newItem);
    }
}
