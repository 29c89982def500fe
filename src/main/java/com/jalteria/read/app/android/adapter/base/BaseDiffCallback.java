package com.jalteria.read.app.android.adapter.base;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

/**
 * Compares an old and a new item list for DiffUtil. Subclasses compare two items; the positions
 * are looked up here.
 */
public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {
    private List<T> oldItems = Collections.emptyList();
    private List<T> newItems = Collections.emptyList();

    /**
     * Sets the pair compared by the next DiffUtil run.
     */
    public void setItems(List<T> oldItems, List<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);
}
