/*
 * Diff callback for invited friends where every old and new pair counts as different items with
 * changed contents, so no old row is ever matched.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.response.InvitedFriendBean;

public class InvitedFriendDiff extends BaseDiffCallback<InvitedFriendBean> {
    @Override
    protected boolean areItemsTheSame(InvitedFriendBean oldItem, InvitedFriendBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(InvitedFriendBean oldItem, InvitedFriendBean newItem) {
        return false;
    }
}
