/*
 * Shows the user's own comments as a list with one MyCommentHolder per row, and uses
 * CommentMineDiff to compute list updates. The selectable flag decides what a row tap does. In
 * plain mode the tap goes to the item-click listener. In selection mode the tap flips the item's
 * selected flag, redraws that row and reports the new state to the selection listener.
 * setSelectable rebinds every row so each holder picks up the mode in bindItem.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.listener.OnItemClickListener;
import com.jalteria.read.app.android.listener.OnItemSelectListener;
import com.jalteria.read.app.android.adapter.diff.CommentMineDiff;
import com.jalteria.read.app.android.adapter.holder.MyCommentHolder;
import com.jalteria.read.app.android.entity.response.CommentMineBean;

public class CommentMineAdapter extends BaseListAdapter<CommentMineBean, BaseViewHolder> {
    /**
     * Both listeners are read when a tap happens, not when the holder is built, so they can be set
     * after rows exist; a null listener makes the tap do nothing.
     */
    OnItemClickListener<CommentMineBean> itemClickListener;
    OnItemSelectListener<CommentMineBean> selectionListener;
    boolean selectable;

    protected MyCommentHolder createItem(Context ctx, int type) {
        MyCommentHolder holder = MyCommentHolder.create(ctx);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selectable) {
                    if (itemClickListener != null) {
                        // The position is read at tap time, so it matches the item's current place
                        // even if rows moved after the holder was created.
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick((CommentMineBean) getItems().get(position), position);
                    }
                } else {
                    if (selectionListener != null) {
                        int position = holder.getAdapterPosition();
                        CommentMineBean item = (CommentMineBean) getItems().get(position);
                        if (item == null) return;
                        // The flag is stored on the item, so it outlives rebinding. bindMine
                        // redraws this row at once without a notify, and the listener then gets
                        // the flipped state, e.g. true for a row that was unselected.
                        item.setSelected(!item.isSelected());
                        holder.bindMine(item);
                        selectionListener.onSelected(item, item.isSelected());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    protected BaseViewHolder createHolder(Context ctx, int type) {
        return createItem(ctx, type);
    }

    protected CommentMineDiff createHelper() {
        return new CommentMineDiff();
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createHelper();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so bindItem hands the new mode to each visible holder.
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectionListener(OnItemSelectListener<CommentMineBean> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, CommentMineBean item) {
        // The cast to MyCommentHolder makes Java pick the overload below; without it this call
        // would resolve to this same method and recurse.
        bindItem((MyCommentHolder) viewHolder, (CommentMineBean) item);
    }

    protected void bindItem(MyCommentHolder holder, CommentMineBean data) {
        holder.setSelectMode(selectable);
    }
}
