/*
 * Lists ReadingLogBean rows with two click behaviours switched by selectMode. In normal mode a row
 * click goes to clickListener with the item and its position. In select mode the click toggles the
 * bean's selected flag, rebinds that row and reports the new state to selectListener, while
 * setSelectMode refreshes all rows so bindItem can show or hide each checkbox.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.entity.response.ReadingLogBean;
import com.jalteria.read.app.android.adapter.diff.ReadingLogDiff;
import com.jalteria.read.app.android.adapter.holder.ReadingLogViewHolder;
import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.listener.OnItemClickListener;
import com.jalteria.read.app.android.listener.OnItemSelectListener;

/**
 * 阅读足迹适配器
 */
public class ReadingLogAdapter extends BaseListAdapter<ReadingLogBean, BaseViewHolder> {

    OnItemClickListener<ReadingLogBean> clickListener;
    OnItemSelectListener<ReadingLogBean> selectListener;

    /**
     * Read at every click and bind; change it through setSelectMode so the visible rows redraw.
     */
    boolean selectMode;

    @Override
    protected BaseViewHolder createHolder(Context context, int i) {
        return createItemView(context, i);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ReadingLogBean item) {
        // Casts to the concrete types and calls the overload below; the cast holds because
        // createItemView only builds ReadingLogViewHolder.
        bindItem((ReadingLogViewHolder) holder, (ReadingLogBean) item);
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createDelegate();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener<ReadingLogBean> selectListener) {
        this.selectListener = selectListener;
    }

    protected ReadingLogDiff createDelegate() {
        return new ReadingLogDiff();
    }

    protected ReadingLogViewHolder createItemView(Context context, int i) {
        ReadingLogViewHolder holder = ReadingLogViewHolder.create(context);
        // The listener is attached once per holder, so it looks the item up by the holder's
        // current position at click time instead of capturing a bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored when the listener for the current mode is null.
                if (!selectMode && clickListener != null) {
                    int idx = holder.getPosition();
                    ReadingLogBean log = (ReadingLogBean) getItems().get(idx);
                    clickListener.onItemClick(log, idx);
                } else if (selectMode && selectListener != null) {
                    int idx = holder.getPosition();
                    ReadingLogBean log = (ReadingLogBean) getItems().get(idx);
                    // A null entry at this index ends the click without toggling or reporting.
                    if (log == null) {
                        return;
                    }
                    log.setSelected(!log.isSelected());
                    // Rebinds only this row so its check state updates without notifying the
                    // adapter.
                    holder.bindLog(log);
                    if (log.isSelected()) {
                        selectListener.onSelected(log, true);
                    } else {
                        selectListener.onSelected(log, false);
                    }
                }
            }
        });
        return holder;
    }

    /**
     * Sets only checkbox visibility from selectMode; it does not call bindLog.
     */
    protected void bindItem(ReadingLogViewHolder holder, ReadingLogBean readingLogBean) {
        holder.setCheckVisible(selectMode);
    }
}
