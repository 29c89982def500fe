/*
 * Callback through which InvitationAdapter reports a tap on a book's share control.
 */
package com.jalteria.read.app.android.adapter;

import com.jalteria.read.app.android.entity.bean.CInvitationBookBean;

public interface InvitationListener {

    void onBookClick(CInvitationBookBean bean);
}
