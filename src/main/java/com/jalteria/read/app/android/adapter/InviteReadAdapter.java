/*
 * Shows an invitation page as a RecyclerView list: position 0 is a content row bound from the
 * response's invite book data, and every later position is an ad row bound from its advertisement
 * list. Click handlers are attached once, when a holder is created, and forward to the listener
 * given to setListener. The handlers read the listener and response when a click happens, so a
 * later setListener or setData also reaches rows already on screen. setData replaces the response
 * and redraws all rows.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.holder.InviteReadAdHolder;
import com.jalteria.read.app.android.adapter.holder.InviteReadContentHolder;
import com.jalteria.read.app.android.entity.response.InviteReadResponse;
import com.jalteria.yunyue.R;

public class InviteReadAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case clicks on any row are dropped.
     */
    ItemClickListener listener;

    /**
     * While null the list still has one row, the content row, which then binds nothing.
     */
    InviteReadResponse response;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is settled before the response is read, which lets the single row shown while
        // the response is null get its type.
        if (position == 0) {
            return 0;
        }
        // Later positions are ad rows only while the ad list is non-empty; otherwise they fall
        // back to the content type.
        if (response.getAdvertisementData() != null && response.getAdvertisementData().size() > 0) {
            if (position > 0) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:{
                holder = InviteReadContentHolder.create(context);
                // The continue-read button of the content row reports onContinueReadClick, without
                // any item.
                holder.itemView.findViewById(R.id.iv_continue_read).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onContinueReadClick();
                        }
                    }
                });
                break;
            }
            case 1: {
                final BaseViewHolder adHolder = InviteReadAdHolder.create(context);
                adHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The position is read at click time, not fixed at creation, because
                            // the holder is reused for other rows; row 2 opens the ad at index 1.
                            int position = adHolder.getAdapterPosition();
                            listener.onItemClick(response.getAdvertisementData().get(position - 1));
                        }
                    }
                });
                holder = adHolder;
                break;
            }

        }
        return holder;
    }

    public void bindViewHolder(BaseViewHolder h, int position) {
        if (response == null) {
            return;
        }
        if (h instanceof InviteReadContentHolder) {
            InviteReadContentHolder contentHolder = (InviteReadContentHolder) h;
            contentHolder.bindContent(response.getInviteBookBean());
        } else
        if (h instanceof InviteReadAdHolder) {
            // position 0 is the invite content, ads follow it
            InviteReadAdHolder adHolder = (InviteReadAdHolder) h;
            adHolder.bindAd(response.getAdvertisementData().get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        if (response != null) {
            // One content row plus one row per ad: two ads give 3 rows, a null ad list gives 1.
            return 1 + ((response.getAdvertisementData() != null)? response.getAdvertisementData().size(): 0);
        } else {
            return 1;
        }
    }

    /**
     * The rows are bound again and the ad rows, whose number may change, are counted anew.
     */
    public void setData(InviteReadResponse response) {
        this.response = response;
        notifyDataSetChanged();
    }

    /**
     * Setting null stops click callbacks for all rows.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
