/*
 * Adapts a list of BookSimpleBean rows onto BookSimpleViewHolder cells, with
 * BookSimpleDiffCallback supplying the diff. Before each new batch goes to the base class's
 * filterItems, any entries equal to items the adapter already holds are removed from that batch.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.BookSimpleBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.BookSimpleDiffCallback;
import com.jalteria.read.app.android.adapter.holder.BookSimpleViewHolder;

import java.util.ArrayList;

public class BookFilterAdapter extends BaseListAdapter<BookSimpleBean, BaseViewHolder> {

    @Override
    protected BaseViewHolder createHolder(Context context, int viewType) {
        return createBookHolder(context, viewType);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createCache();
    }

    /**
     * 过滤书籍
     */
    @Override
    public void filterItems(ArrayList srcItems) {
        synchronized (this) {
            //过滤重复数据
            if (srcItems != null && srcItems.size() > 0 && items != null && items.size() > 0) {
                // For each current item, List.remove(Object) deletes the first equal entry from
                // srcItems, so the caller's own list is shortened in place; if srcItems holds the
                // same book twice, one copy survives.
                for (Object bean : items) {
                    srcItems.remove(bean);
                }
            }
            // Null or empty input, or an empty adapter, skips the duplicate check and still
            // reaches the base filter.
            super.filterItems(srcItems);
        }
    }

    protected BookSimpleViewHolder createBookHolder(Context context, int viewType) {
        return BookSimpleViewHolder.create(context);
    }

    protected BookSimpleDiffCallback createCache() {
        return new BookSimpleDiffCallback();
    }
}
