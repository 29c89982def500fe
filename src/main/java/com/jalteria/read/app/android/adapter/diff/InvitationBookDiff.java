/*
 * Diff callback for CInvitationBookBean lists that answers false for every pair, both for identity
 * and for contents, so no old item matches a new one.
 */
package com.jalteria.read.app.android.adapter.diff;

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback;
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean;

public class InvitationBookDiff extends BaseDiffCallback<CInvitationBookBean> {
    @Override
    protected boolean areItemsTheSame(CInvitationBookBean oldItem, CInvitationBookBean newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(CInvitationBookBean oldItem, CInvitationBookBean newItem) {
        return false;
    }
}
