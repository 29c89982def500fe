/*
 * Lists CommentBean items with CommentHolder rows and CommentDiff for updates. The selectable flag
 * is true by default and fixed at construction, and it is passed to each holder's setCollapsed
 * when the row is created.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.entity.bean.CommentBean;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.CommentDiff;
import com.jalteria.read.app.android.adapter.holder.CommentHolder;

public class SelectableListAdapter extends BaseListAdapter<CommentBean, BaseViewHolder> {
    private boolean selectable = true;

    public SelectableListAdapter() {
        super();
    }

    public SelectableListAdapter(boolean selectable) {
        super();
        this.selectable = selectable;
    }

    protected CommentHolder createItem(Context ctx, int type) {
        // The flag is applied only when a holder is made, and nothing here changes it later;
        // setCollapsed returns the holder, which lets the call chain.
        return CommentHolder.create(ctx).setCollapsed(selectable);
    }

    @Override
    protected BaseViewHolder createHolder(Context ctx, int type) {
        return createItem(ctx, type);
    }

    protected CommentDiff createHelper() {
        return new CommentDiff();
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createHelper();
    }
}
