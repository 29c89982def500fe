/*
 * Requests the total ranking list through HttpManagerHolder and passes the parsed response to the
 * attached BookRankView, or reports failure via onRankError. The returned entry goes to the
 * inherited addEntry.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.RankTotalListRequest
import com.jalteria.read.app.android.entity.response.BookRankSimpleListResponse
import com.jalteria.read.app.android.view2.BookRankView

/**
 * 排行榜
 */
class RankPresenter : BaseCache<BookRankView>() {

    /**
     * 总公榜总榜
     */
    fun loadRankList() {
        val request = RankTotalListRequest()
        val entry = HttpManagerHolder.request(request,
            BookRankSimpleListResponse::class.java, {
            view?.showRankList(it)
        }, {
            // 0 is the only error code this presenter reports.
            view?.onRankError(0, it)
        })
        addEntry(entry)
    }

}
