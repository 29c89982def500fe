/*
 * Diff callback for catalog entries: entries with equal chapter ids count as the same item, yet
 * their contents are always reported as changed.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.BookCatalogBean;

public class BookCatalogDiff extends BaseDiffCallback<BookCatalogBean> {
    @Override
    protected boolean areItemsTheSame(BookCatalogBean oldItem, BookCatalogBean newItem) {
        // The old entry's chapter id must be non-null, since equals is called on it.
        return oldItem.getChapterid().equals(newItem.getChapterid());
    }

    @Override
    protected boolean areContentsTheSame(BookCatalogBean oldItem, BookCatalogBean newItem) {
        return false;
    }
}
