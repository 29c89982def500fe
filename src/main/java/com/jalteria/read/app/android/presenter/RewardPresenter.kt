/*
 * Issues the reward screen's network calls and routes each result to a LotteryView2. The calls
 * cover the sign page, normal and patch sign-in, saving an address, winner and prize lists, prize
 * detail, the lottery draw, roles and the full-sign reward. Each public method builds a request
 * and passes it to HttpManagerHolder.request, together with the response class and two callbacks,
 * then passes the result to addEntry. Success callbacks call a matching show method on the view.
 * Failure callbacks call onError with a code from 1 to 11 that identifies the request, because
 * every failure shares that one view method. Nothing reaches the view while getView() returns
 * null.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.request.LotteryRequest
import com.jalteria.read.app.android.entity.request.MyPrizeDetailRequest
import com.jalteria.read.app.android.entity.request.MyPrizeListRequest
import com.jalteria.read.app.android.entity.request.RoleRequest
import com.jalteria.read.app.android.entity.request.SaveAddressRequest
import com.jalteria.read.app.android.entity.request.SignInRequest
import com.jalteria.read.app.android.entity.request.SignPageInfoRequest
import com.jalteria.read.app.android.entity.request.WinnerListRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.LotteryResponse
import com.jalteria.read.app.android.entity.response.MyPrizeDetailResponse
import com.jalteria.read.app.android.entity.response.MyPrizeListResponse
import com.jalteria.read.app.android.entity.response.RewardFullSignResponse
import com.jalteria.read.app.android.entity.response.RoleResponse
import com.jalteria.read.app.android.entity.response.SignPageResponse
import com.jalteria.read.app.android.entity.response.WinnerListResponse
import com.jalteria.read.app.android.view2.LotteryView2

class RewardPresenter : BaseCache<LotteryView2>() {

    fun loadSignPage() {
        addEntry(HttpManagerHolder.request(
                SignPageInfoRequest()
                , SignPageResponse::class.java
                , ::handleSignPage
                , ::handleSignPageError
        ))
    }

    private fun handleSignPage(it: SignPageResponse) {
        getView()?.showSignPage(it)
    }

    private fun handleSignPageError(it: String) {
        getView()?.onError(1, it)
    }

    /**
     * isPatch is captured by lambdas instead of method references because both handlers need it to
     * decide how to report the outcome. Only the exact string "1" selects the patch path; any
     * other value is treated as a normal sign-in.
     */
    fun signIn(signInDateStr: String?, isPatch: String) {
        addEntry(HttpManagerHolder.request(
                SignInRequest(signInDateStr, isPatch)
                , SignPageResponse::class.java
                , { handleSignIn(it, isPatch) }
                , { handleSignInError(it, isPatch) }
        ))
    }

    /**
     * A patch sign-in shows the rewarded lottery count and balance read from it.data, which must
     * be non-null here. A normal sign-in calls onComplete and does not look at the response body.
     */
    private fun handleSignIn(it: SignPageResponse, isPatch: String) {
        if (isPatch == "1") {
            getView()?.showTwoMessages(it.data!!.rewardLotteryCount, it.data!!.rewardBalance)
        } else {
            getView()?.onComplete()
        }
    }

    /**
     * Code 3 marks a failed patch sign-in and code 2 a failed normal one, mirroring the branch
     * taken on success.
     */
    private fun handleSignInError(it: String, isPatch: String) {
        if (isPatch == "1") {
            getView()?.onError(3, it)
        } else {
            getView()?.onError(2, it)
        }
    }

    /**
     * The four address fields go into SaveAddressRequest unchanged; no checking happens in this
     * class.
     */
    fun saveAddress(receiver: String, phone: String, area: String, address: String) {
        addEntry(HttpManagerHolder.request(
                SaveAddressRequest(receiver, phone, area, address)
                , BaseResponse::class.java
                , ::handleSaveAddress
                , ::handleSaveAddressError
        ))
    }

    /**
     * A plain BaseResponse is enough because only the server's msg text is used; it is shown as it
     * is and must be non-null.
     */
    private fun handleSaveAddress(it: BaseResponse) {
        getView()?.showMessage(it.msg!!)
    }

    private fun handleSaveAddressError(it: String) {
        getView()?.onError(4, it)
    }

    fun loadWinnerList() {
        addEntry(HttpManagerHolder.request(
                WinnerListRequest()
                , WinnerListResponse::class.java
                , ::handleWinnerList
                , ::handleWinnerListError
        ))
    }

    private fun handleWinnerList(it: WinnerListResponse) {
        getView()?.showWinnerList(it)
    }

    private fun handleWinnerListError(it: String) {
        getView()?.onError(5, it)
    }

    /**
     * The page number is forwarded through MyPrizeListRequest.page, so the caller keeps track of
     * paging; each call makes one independent request.
     */
    fun loadMyPrizes(page: Int) {
        addEntry(HttpManagerHolder.request(
                MyPrizeListRequest().page(page)
                , MyPrizeListResponse::class.java
                , ::handlePrizeList
                , ::handlePrizeListError
        ))
    }

    private fun handlePrizeList(it: MyPrizeListResponse) {
        getView()?.showPrizeList(it)
    }

    private fun handlePrizeListError(it: String) {
        getView()?.onError(6, it)
    }

    fun loadPrizeDetail(id: String) {
        addEntry(HttpManagerHolder.request(
                MyPrizeDetailRequest(id)
                , MyPrizeDetailResponse::class.java
                , ::handlePrizeDetail
                , ::handlePrizeDetailError
        ))
    }

    private fun handlePrizeDetail(it: MyPrizeDetailResponse) {
        getView()?.showPrizeDetail(it)
    }

    private fun handlePrizeDetailError(it: String) {
        getView()?.onError(7, it)
    }

    fun drawLottery() {
        addEntry(HttpManagerHolder.request(
                LotteryRequest()
                , LotteryResponse::class.java
                , ::handleLottery
                , ::handleLotteryError
        ))
    }

    private fun handleLottery(it: LotteryResponse) {
        getView()?.showLottery(it)
    }

    private fun handleLotteryError(it: String) {
        getView()?.onError(8, it)
    }

    /**
     * roleFlag is captured in both callbacks so that showRole tells the view which variant
     * answered. It also gives errors distinct codes: true reports 9 and false reports 10.
     */
    fun loadRole(roleFlag: Boolean) {
        addEntry(HttpManagerHolder.request(
                RoleRequest(roleFlag)
                , RoleResponse::class.java
                , { handleRole(it, roleFlag) }
                , { handleRoleError(it, roleFlag) }
        ))
    }

    private fun handleRole(it: RoleResponse, roleFlag: Boolean) {
        getView()?.showRole(it, roleFlag)
    }

    private fun handleRoleError(it: String, roleFlag: Boolean) {
        getView()?.onError(if (roleFlag) 9 else 10, it)
    }

    /**
     * Unlike the other calls, this request is a plain BaseRequest built from a path string, not a
     * dedicated request class.
     */
    fun loadRewardFullSign() {
        addEntry(HttpManagerHolder.request(
            BaseRequest("sign/sign30Reward"),
            RewardFullSignResponse::class.java,
            ::handleRewardFullSign,
            ::handleRewardFullSignError
        ))
    }

    /**
     * Only the data part of the response reaches the view, whereas the other handlers pass the
     * whole response object.
     */
    private fun handleRewardFullSign(it: RewardFullSignResponse) {
        getView()?.showFullSignRewards(it.data)
    }

    private fun handleRewardFullSignError(it: String) {
        getView()?.onError(11, it)
    }

}
