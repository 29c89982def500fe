/*
 * Callbacks for agency screens: lower-level agencies, the invitation list, coupons and the friend
 * list. Only onError is abstract. The others have empty default bodies, so an implementer
 * overrides just the replies it needs, and onComplete does nothing unless overridden.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.InvitationFriendListResponse
import com.jalteria.read.app.android.entity.response.InvitationListResponse
import com.jalteria.read.app.android.entity.response.LowerAgencyResponse
import com.jalteria.read.app.android.entity.response.MyCouponResponse

interface AgencyView : CacheItem {
  fun showLowerAgency(response: LowerAgencyResponse) {}
  fun showInvitationList(response: InvitationListResponse) {}
  fun showMyCoupons(response: MyCouponResponse) {}
  fun showFriendList(response: InvitationFriendListResponse) {}
  fun onError(code: Int, message: String)
  fun onComplete() {}
}
