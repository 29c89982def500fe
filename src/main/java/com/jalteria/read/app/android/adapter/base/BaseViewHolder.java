package com.jalteria.read.app.android.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the list adapters. BaseListAdapter hands each row's item to bind; holders that
 * draw an item override it and cast the item to their own type.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The context of the row's view.
     */
    protected final Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Draws the item of this row. The default draws nothing.
     */
    public void bind(Object item) {
    }

    /**
     * Whether the row can be selected; holders of selectable rows return true.
     */
    public boolean isSelectable() {
        return false;
    }

    /**
     * The row's position in the adapter at the time of the call, -1 while it has none.
     */
    public int position() {
        return getAdapterPosition();
    }
}
