package com.jalteria.read.app.android.fragment.fragment.vipzone

/**
 * Retry task that periodically polls the account info
 * to detect whether the recharge has been credited.
 */
internal class RetryBalanceTask(
        private val fragment: VipZoneFragment
) : Runnable {
    /**
     * Each retry is scheduled 1000 ms after the previous response, so this count roughly equals
     * the seconds waited before the credit shows.
     */
    override fun run() {
        fragment.elapsedSeconds++
        fragment.vipPresenter?.loadAccountInfo()
    }
}
