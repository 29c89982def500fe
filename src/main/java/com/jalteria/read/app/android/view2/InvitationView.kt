/*
 * Callbacks for an invitation screen. Only onError is abstract, while the invitation-book and
 * invite-read replies default to empty bodies.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.CInvitationResponse
import com.jalteria.read.app.android.entity.response.InviteReadResponse

interface InvitationView : CacheItem {
  fun showInvitationBook(response: CInvitationResponse) {}
  fun onError(code: Int, message: String)
  fun showInviteReadData(response: InviteReadResponse) {}
}
