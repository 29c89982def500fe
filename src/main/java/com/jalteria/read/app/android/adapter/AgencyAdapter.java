/*
 * Shows one agency as a RecyclerView list: a header row at position 0 bound from the whole
 * AgencyInfoBean, then one row per entry in its agent list. getItemViewType maps each position to
 * type 0 (header) or 1 (agent), createItemHolder builds the holder for that type, and
 * bindViewHolder picks the data by holder class. setAgencyInfo replaces the data and addAgents
 * appends agents, and both redraw every row.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.holder.LowerAgentContentHolder;
import com.jalteria.read.app.android.adapter.holder.LowerAgentTopHolder;
import com.jalteria.read.app.android.entity.response.AgencyInfoBean;

public class AgencyAdapter extends RecyclerView.Adapter {

    /**
     * Source of every row; while it is null the list has no rows at all.
     */
    private AgencyInfoBean agencyInfo;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    /**
     * Any type other than 0 or 1 falls through the switch and yields a null holder.
     */
    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int type) {
        Context context = viewGroup.getContext();
        BaseViewHolder holder = null;
        switch (type) {
            case 0: {
                holder = LowerAgentTopHolder.create(context);
                break;
            }
            case 1: {
                holder = LowerAgentContentHolder.create(context);
                break;
            }
        }
        return holder;
    }

    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        if (agencyInfo == null) {
            return;
        }
        if (viewHolder instanceof LowerAgentTopHolder) {
            LowerAgentTopHolder topHolder = (LowerAgentTopHolder) viewHolder;
            topHolder.bindInfo(agencyInfo);
        } else
        if (viewHolder instanceof LowerAgentContentHolder) {
            // position 0 is the header, agents follow it
            LowerAgentContentHolder contentHolder = (LowerAgentContentHolder) viewHolder;
            // With the header first, position 3 binds the agent at index 2 and passes 2 as its row
            // index.
            contentHolder.bindAgentRow(agencyInfo.getAgent().get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        if (agencyInfo != null) {
            // Three agents give 4 rows, the header plus three; a null agent list gives the header
            // row alone.
            return ((agencyInfo.getAgent() != null)? agencyInfo.getAgent().size(): 0) + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (agencyInfo == null) {
            // Only reached if RecyclerView asks for a type while the count is 0, so no holder is
            // built from it.
            return -1;
        }
        if (position == 0) {
            return 0;
        }
        // Agent rows are positions 1 to the list size; with three agents, positions 1, 2 and 3
        // return type 1.
        if (agencyInfo.getAgent() != null && !agencyInfo.getAgent().isEmpty()) {
            if (position < agencyInfo.getAgent().size() + 1) {
                return 1;
            }
        }
        // An empty or null agent list, or a position past the agents, falls back to the header
        // type.
        return 0;
    }

    public void setAgencyInfo(AgencyInfoBean agencyInfo) {
        this.agencyInfo = agencyInfo;
        notifyDataSetChanged();
    }

    /**
     * Appends to the agent list already held, so setAgencyInfo with a non-null bean must come
     * first; a null bean or null agent list is ignored.
     */
    public void addAgents(AgencyInfoBean bean) {
        if (bean == null || bean.getAgent() == null) {
            return;
        }
        agencyInfo.getAgent().addAll(bean.getAgent());
        notifyDataSetChanged();
    }
}
