/*
 * Diff callback for book stack keys that treats two keys as the same item only when both their id
 * and key fields are equal.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.vo.BookStacksKey;

public class BookStacksKeyDiff extends BaseDiffCallback<BookStacksKey> {
    @Override
    protected boolean areItemsTheSame(BookStacksKey oldItem, BookStacksKey newItem) {
        return oldItem.id.equals(newItem.id) && oldItem.key.equals(newItem.key);
    }

    // also carries the selection over to the old item
    @Override
    protected boolean areContentsTheSame(BookStacksKey oldItem, BookStacksKey newItem) {
        // Old selected with the same label stays selected and reports true; old selected with a
        // new label is deselected and reports false; an unselected old key always reports changed.
        boolean selected = oldItem.selected && oldItem.label.equals(newItem.label);
        oldItem.selected = selected;
        return selected;
    }
}
