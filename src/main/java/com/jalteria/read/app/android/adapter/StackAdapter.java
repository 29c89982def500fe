/*
 * Shows BookStacksKey tags in StacksTagHolder cells and, in single-select mode, tracks one
 * selected key by its position in selectedIndex. setItems reapplies that index to each incoming
 * list, and a tap moves the flag and refreshes both the new and old cells before the click
 * listener is told. Outside single-select mode taps go straight to the listener and flags are left
 * as given.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.BookStacksKeyDiff;
import com.jalteria.read.app.android.adapter.holder.StacksTagHolder;
import com.jalteria.read.app.android.entity.vo.BookStacksKey;

import java.util.ArrayList;

public class StackAdapter extends BaseListAdapter<BookStacksKey, BaseViewHolder> {
    private boolean singleSelect;
    /**
     * Position of the selected key, or -1 for none; only moved by taps in single-select mode.
     */
    private int selectedIndex;

    public StackAdapter() {
        super();
        singleSelect = false;
        selectedIndex = -1;
    }

    public StackAdapter(boolean singleSelect) {
        super();
        this.singleSelect = singleSelect;
        selectedIndex = -1;
    }

    public StackAdapter(boolean singleSelect, int selectedIndex) {
        super();
        this.singleSelect = singleSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected BaseViewHolder createHolder(Context context, int viewType) {
        return createStackHolder(context, viewType);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDecoration();
    }

    public BookStacksKey getSelectedKey() {
        return (BookStacksKey) super.getItem(selectedIndex);
    }

    @Override
    public void setItems(ArrayList items) {
        synchronized (this) {
            // With a selection in single-select mode, an index beyond the new list falls back to
            // 0, then each key's flag is rewritten so only that index stays selected. Example:
            // index 5 with a three-item list becomes 0, leaving only item 0 selected.
            if (singleSelect && selectedIndex >= 0) {
                if (selectedIndex >= items.size()) {
                    selectedIndex = 0;
                }
                for (int i = 0, size = items.size(); i < size; i++) {
                    ((BookStacksKey) items.get(i)).selected = i == selectedIndex;
                }
            }
            super.setItems(items);
        }
    }

    protected StacksTagHolder createStackHolder(Context context, int viewType) {
        StacksTagHolder holder = StacksTagHolder.create(context);
        holder.itemView.setOnClickListener(v -> onStackClick(holder, v));
        return holder;
    }

    private void onStackClick(StacksTagHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        if (singleSelect) {
            // Tapping the current selection, or a key already flagged, returns early, so the click
            // listener is not called either.
            if (pos == selectedIndex) {
                return;
            }
            BookStacksKey data = (BookStacksKey) getItem(pos);
            if (data.selected) {
                return;
            }
            data.selected = true;
            // The new cell is refreshed before the old one is cleared, and both flags change
            // before selectedIndex moves to pos.
            notifyItemChanged(pos);
            if (selectedIndex >= 0) {
                ((BookStacksKey) getItem(selectedIndex)).selected = false;
                notifyItemChanged(selectedIndex);
            }
            selectedIndex = pos;
        }
        // Reached in single-select mode only after the selection has moved, and on every tap
        // otherwise.
        if (clickListener != null) {
            clickListener.onItemClick(getItem(pos), pos);
        }
    }

    protected BookStacksKeyDiff createDecoration() {
        return new BookStacksKeyDiff();
    }
}
