/*
 * Serves subscription and reward records through one RewardRecordView: a paged list of
 * subscriptions, a paged per-book subscription detail and a paged list of rewards. Each request
 * goes through HttpManagerHolder with its result passed to addEntry. Every failure goes to
 * onRewardRecordError with code 1, 2 or 3, naming the call that failed.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.request.RecordRewardListRequest
import com.jalteria.read.app.android.entity.request.RecordSubscribeInfoRequest
import com.jalteria.read.app.android.entity.request.RecordSubscribeListRequest
import com.jalteria.read.app.android.entity.response.RewardRecordResponse
import com.jalteria.read.app.android.entity.response.SubscribeDetailResponse
import com.jalteria.read.app.android.entity.response.SubscribeRecordResponse
import com.jalteria.read.app.android.view2.RewardRecordView

class SubscribeRecordPresenter : BaseCache<RewardRecordView>() {

    fun loadSubscribeRecords(page: Int) {
        addEntry(HttpManagerHolder.request(RecordSubscribeListRequest().page(page) as BaseRequest, SubscribeRecordResponse::class.java, {
            view?.showSubscribeRecord(it)
        }, {
            view?.onRewardRecordError(1, it)
        }))
    }

    /**
     * bookid goes into the request's constructor, while page is set on top of it, as in the two
     * list calls.
     */
    fun loadSubscribeInfo(bookid:String,page: Int) {
        addEntry(HttpManagerHolder.request(RecordSubscribeInfoRequest(bookid).page(page) as BaseRequest, SubscribeDetailResponse::class.java, {
            view?.showSubscribeDetail(it)
        }, {
            view?.onRewardRecordError(2, it)
        }))
    }

    fun loadRewardRecords(page: Int) {
        addEntry(HttpManagerHolder.request(RecordRewardListRequest().page(page) as BaseRequest, RewardRecordResponse::class.java, {
            view?.showRewardRecord(it)
        }, {
            view?.onRewardRecordError(3, it)
        }))
    }
}
