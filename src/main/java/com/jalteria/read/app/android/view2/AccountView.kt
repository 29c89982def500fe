/*
 * Callbacks for an account screen: account info, the invitation-code commit, and errors carrying a
 * code and message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.AccountInfoResponse

interface AccountView : CacheItem {
  fun accountInfo(accountInfo: AccountInfoResponse)
  fun invitationCodeCommit(invitationCode: String)
  fun onError(code: Int, message: String)
}
