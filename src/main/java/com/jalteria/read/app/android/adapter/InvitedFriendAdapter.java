/*
 * Lists invited friends, with one InvitedFriendHolder per row and InvitedFriendDiff to compare
 * updates; its bindItem override sets each row's background from the adapter position.
 */
package com.jalteria.read.app.android.adapter;

import android.content.Context;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.adapter.base.BaseListAdapter;
import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.adapter.diff.InvitedFriendDiff;
import com.jalteria.read.app.android.adapter.holder.InvitedFriendHolder;
import com.jalteria.read.app.android.entity.response.InvitedFriendBean;

public class InvitedFriendAdapter extends BaseListAdapter<InvitedFriendBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createHolder(Context ctx, int type) {
        return createItem(ctx, type);
    }

    protected InvitedFriendHolder createItem(Context ctx, int type) {
        return InvitedFriendHolder.create(ctx);
    }

    protected InvitedFriendDiff createHelper() {
        return new InvitedFriendDiff();
    }

    @Override
    protected BaseDiffCallback createDiffCallback() {
        return createHelper();
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, InvitedFriendBean item) {
        // Casting to InvitedFriendHolder selects the overload below; without the cast the call
        // resolves to this same method and recurses.
        bindItem((InvitedFriendHolder) viewHolder, (InvitedFriendBean) item);
    }

    protected void bindItem(InvitedFriendHolder holder, InvitedFriendBean data) {
        // The background is picked from holder.getAdapterPosition(), not from the item, so the same item can get a
        // different background after moving.
        holder.setRowBackground(holder.getAdapterPosition());
    }
}
