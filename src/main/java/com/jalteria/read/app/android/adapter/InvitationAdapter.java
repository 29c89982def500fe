/*
 * Lists books offered for invitation, with one InvitationBookHolder per item and
 * InvitationBookDiff to compare list updates. Only the share control inside each row reacts to
 * taps, and it passes that row's current item to the listener set through setListener.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.InvitationBookDiff;
import com.jalteria.read.app.android.adapter.holder.InvitationBookHolder;
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean;
import com.jalteria.yunyue.R;

/**
 * Description: 邀请
 *
 */
public class InvitationAdapter extends BaseListAdapter<CInvitationBookBean, BaseViewHolder> {

    /**
     * Checked on every tap, so it may be set after rows are created; while null, share taps do
     * nothing.
     */
    InvitationListener listener;

    public void setListener(InvitationListener listener) {
        this.listener = listener;
    }

    protected InvitationBookHolder createItem(Context ctx, int type) {
        InvitationBookHolder holder = InvitationBookHolder.create(ctx);
        holder.itemView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Read at tap time so the item taken from items matches the row's current
                    // place.
                    int position = holder.getAdapterPosition();
                    listener.onBookClick((CInvitationBookBean) items.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    protected BaseViewHolder createHolder(Context ctx, int type) {
        return createItem(ctx, type);
    }

    protected InvitationBookDiff createHelper() {
        return new InvitationBookDiff();
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createHelper();
    }
}
