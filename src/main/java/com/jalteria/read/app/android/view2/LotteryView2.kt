/*
 * Callbacks for sign-in and lottery screens: the sign page, role, draw result, winners, full-sign
 * rewards, prizes, messages and completion.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.bean.RewardFullSignBean
import com.jalteria.read.app.android.entity.response.LotteryResponse
import com.jalteria.read.app.android.entity.response.MyPrizeDetailResponse
import com.jalteria.read.app.android.entity.response.MyPrizeListResponse
import com.jalteria.read.app.android.entity.response.RoleResponse
import com.jalteria.read.app.android.entity.response.SignPageResponse
import com.jalteria.read.app.android.entity.response.WinnerListResponse

/**
 * Only onError is abstract; the rest default to empty bodies, so implementers override only the
 * replies they ask for.
 */
interface LotteryView2 : CacheItem {
  fun showSignPage(response: SignPageResponse) {}
  /**
   * willSign is passed along with the role reply; the interface gives it no meaning of its own.
   */
  fun showRole(response: RoleResponse, willSign: Boolean) {}
  fun showLottery(response: LotteryResponse) {}
  fun showWinnerList(response: WinnerListResponse) {}
  /**
   * The reward list is nullable, so an override has to handle null.
   */
  fun showFullSignRewards(rewards: ArrayList<RewardFullSignBean>?) {}
  fun showPrizeList(response: MyPrizeListResponse) {}
  fun showPrizeDetail(response: MyPrizeDetailResponse) {}
  fun showMessage(message: String) {}
  fun showTwoMessages(message1: String, message2: String) {}
  fun onError(code: Int, message: String)
  /**
   * Empty by default, so callers can invoke it even when the implementer ignores it.
   */
  fun onComplete() {}
}
