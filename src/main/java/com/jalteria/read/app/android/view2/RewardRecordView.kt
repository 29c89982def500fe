/*
 * Callbacks for reward and subscription record results, plus an error path, on a CacheItem.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.RewardRecordResponse
import com.jalteria.read.app.android.entity.response.SubscribeDetailResponse
import com.jalteria.read.app.android.entity.response.SubscribeRecordResponse

interface RewardRecordView : CacheItem {
    /**
     * This is the sole abstract member; the three show callbacks have empty defaults, so
     * implementers must override this one and may skip the rest.
     */
    fun onRewardRecordError(errorCode: Int, errorMessage: String)

    /**
     * 显示打赏记录
     */
    fun showRewardRecord(response: RewardRecordResponse) {}

    /**
     * 显示订阅记录
     */
    fun showSubscribeRecord(response: SubscribeRecordResponse) {}

    /**
     * 显示订阅详情
     */
    fun showSubscribeDetail(response: SubscribeDetailResponse) {}
}
