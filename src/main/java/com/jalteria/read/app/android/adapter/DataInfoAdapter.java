/*
 * Shows a data detail screen as a header row followed by one row per rebate record, all read from
 * the single DataInfoBean given to setData. Row 0 has type 0 and a BulkPurchaseTopHolder bound to
 * the whole bean. Rows 1 to n have type 1 and a RebateHolder bound to rebate n-1.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.holder.BulkPurchaseTopHolder;
import com.jalteria.read.app.android.adapter.holder.RebateHolder;
import com.jalteria.read.app.android.entity.response.DataInfoBean;

/**
 * 推广数据 适配器 <br>
 * 返利 <br>
 * 数据详情
 */
public class DataInfoAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData is called; while null, getItemViewType(int) returns -1.
     */
    private DataInfoBean dataInfo;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseViewHolder) viewHolder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        Context ctx = parent.getContext();
        switch (viewType) {
            case 0: // 头部
                holder = BulkPurchaseTopHolder.create(ctx);
                break;
            case 1: // item
                holder = RebateHolder.create(ctx);
                break;
        }
        return holder;
    }

    /**
     * The rebate index is position - 1 because row 0 is the header; with three rebates, rows 1, 2
     * and 3 show rebates 0, 1 and 2.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        DataInfoBean resp = dataInfo;
        if (resp == null) return;
        if (holder instanceof BulkPurchaseTopHolder) {
            BulkPurchaseTopHolder h = (BulkPurchaseTopHolder) holder;
            h.bindInfo(resp);
        } else if (holder instanceof RebateHolder) {
            RebateHolder h = (RebateHolder) holder;
            h.bindRebate(resp.getRebateList().get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // No bean means no rows at all; a bean with a null rebate list still gets its header row.
        if (dataInfo == null) return 0;
        int count = dataInfo.getRebateList() == null ? 0 : dataInfo.getRebateList().size();
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        DataInfoBean info = dataInfo;
        if (info == null) return -1; // 空
        if (position == 0) return 0; // 头部
        // 列表
        if (info.getRebateList() != null && !info.getRebateList().isEmpty() && position < info.getRebateList().size() + 1) {
            return 1;
        }
        return 0;
    }

    public void setData(DataInfoBean resp) {
        this.dataInfo = resp;
        // The whole bean is swapped at once, so the count and every row may change, hence a full
        // refresh.
        notifyDataSetChanged();
    }
}
