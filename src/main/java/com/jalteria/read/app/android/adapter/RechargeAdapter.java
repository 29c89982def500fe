/*
 * Keeps single selection over RechargeBean items: selectedPosition records the chosen index, and
 * each bean's isSelected flag mirrors it. setItems reapplies the flags whenever a new list
 * arrives. A row click moves the selection, refreshes the old and new rows and then reports to the
 * click listener, while getItemSpan lets an odd last item fill its row.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.entity.bean.RechargeBean;
import com.jalteria.read.app.android.adapter.diff.RechargeDiff;
import com.jalteria.read.app.android.adapter.holder.RechargeHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RechargeAdapter extends BaseListAdapter<RechargeBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, and setItems then leaves the flags as they come.
     */
    int selectedPosition = -1;
    private int columnCount = 0;

    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    public RechargeAdapter(int pos) {
        selectedPosition = pos;
    }

    public RechargeBean getSelectedItem() {
        return (RechargeBean) super.getItem(selectedPosition);
    }

    @Override
    public void setItems(ArrayList list) {
        if (selectedPosition >= 0) {
            // A stale index past the end of the new list falls back to the first item; for
            // example, position 5 with a 3-item list becomes 0.
            if (selectedPosition >= list.size()) {
                selectedPosition = 0;
            }
            int size = list.size();
            // Every flag is rewritten, so only the bean at selectedPosition ends up selected.
            for (int i = 0; i < size; i++) {
                ((RechargeBean) list.get(i)).isSelected = i == selectedPosition;
            }
        }
        super.setItems(list);
    }

    protected RechargeHolder createItemView(Context context, int i) {
        RechargeHolder holder = RechargeHolder.create(context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getPosition();
                RechargeBean item = (RechargeBean) getItem(position);
                // Clicking the current selection, or an item already flagged, does nothing and
                // does not call the listener.
                if (position == selectedPosition) {
                    return;
                }
                if (item.isSelected) {
                    return;
                }
                item.isSelected = true;
                notifyItemChanged(position);
                // The old row is cleared only when one exists, that is, when selectedPosition is
                // not -1.
                if (selectedPosition >= 0) {
                    ((RechargeBean) getItem(selectedPosition)).isSelected = false;
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                if (clickListener != null) {
                    clickListener.onItemClick(item, position);
                }
            }
        });
        return holder;
    }

    protected RechargeDiff createDelegate() {
        return new RechargeDiff();
    }

    /**
     * With 5 items, position 4 is last and the count is odd, so it returns 2 to fill the row;
     * every other position gets 1.
     */
    public int getItemSpan(int position) {
        int itemCount = getItemCount();
        if (position == (itemCount - 1) && itemCount %2 != 0) {
            return 2;
        }
        return 1;
    }
}
