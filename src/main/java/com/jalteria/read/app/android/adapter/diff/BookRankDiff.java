/*
 * Diff callback for rank entries that matches them by box id compared with ==, and reports matched
 * entries as unchanged only when equals holds for the whole bean.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.BookRankSimpleBean;

public class BookRankDiff extends BaseDiffCallback<BookRankSimpleBean> {
    @Override
    protected boolean areItemsTheSame(BookRankSimpleBean oldItem, BookRankSimpleBean newItem) {
        return oldItem.getBoxid() == newItem.getBoxid();
    }

    @Override
    protected boolean areContentsTheSame(BookRankSimpleBean oldItem, BookRankSimpleBean newItem) {
        return oldItem.equals(newItem);
    }
}
