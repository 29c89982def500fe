package com.jalteria.read.app.android.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. Subclasses make the row holders (createHolder) and
 * the item comparison (createDiffCallback); a new list is applied through DiffUtil, so only the
 * rows that changed are redrawn. Each row is drawn by its holder's bind, then bindItem.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected ArrayList<T> items = new ArrayList<>();

    /**
     * The items as the RecyclerView last saw them. A caller may change getDataList() in place (as
     * CommentMineFragment clears it before a new page), so new lists are compared with these and
     * not with the changed list.
     */
    private ArrayList<T> shown = new ArrayList<>();

    protected OnItemClickListener<T> clickListener;

    protected abstract VH createHolder(Context context, int viewType);

    /**
     * A new callback for every comparison run.
     */
    protected abstract BaseDiffCallback<T> createDiffCallback();

    /**
     * Called after holder.bind(item) for each row; subclasses set what depends on the adapter.
     */
    protected void bindItem(VH holder, T item) {
    }

    /**
     * Rows whose holder set no click listener of its own report taps to the click listener.
     */
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final VH holder = createHolder(parent.getContext(), viewType);
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onItemClick(getItem(position), position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = getItem(position);
        holder.bind(item);
        bindItem(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getCount() {
        return getItemCount();
    }

    /**
     * The item at position, or null when position is outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public ArrayList<T> getDataList() {
        return items;
    }

    public ArrayList<T> getData() {
        return items;
    }

    /**
     * Replaces the list; null empties it. The rows are updated from a DiffUtil comparison of the
     * old and new lists.
     */
    public void setItems(ArrayList<T> list) {
        ArrayList<T> newItems = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        BaseDiffCallback<T> callback = createDiffCallback();
        callback.setItems(shown, newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        items = newItems;
        shown = new ArrayList<T>(newItems);
        result.dispatchUpdatesTo(this);
    }

    public void setData(ArrayList<T> list) {
        setItems(list);
    }

    public void setDataList(List<T> list) {
        setItems(list == null ? null : new ArrayList<T>(list));
    }

    /**
     * Appends the list at the end; null or empty adds nothing. After a change in place every row is
     * redrawn.
     */
    public void addItems(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean changedInPlace = !items.equals(shown);
        int start = items.size();
        items.addAll(list);
        if (changedInPlace) {
            notifyDataChanged();
        } else {
            shown.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void addData(List<T> list) {
        addItems(list);
    }

    public void addDataList(List<T> list) {
        addItems(list);
    }

    /**
     * Appends the next page; subclasses drop the items already shown first.
     */
    public void filterItems(ArrayList<T> list) {
        addItems(list);
    }

    public void setClickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        setClickListener(listener);
    }

    /**
     * Redraws every row, for changes made to the items in place.
     */
    public void notifyDataChanged() {
        shown = new ArrayList<T>(items);
        notifyDataSetChanged();
    }
}
