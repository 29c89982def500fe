/*
 * Loads paged reading logs and deletes logs through the shared HTTP manager, passing each request
 * to addEntry. Each result goes to the attached ReadingLogView through view?, so results that
 * arrive with no view attached are dropped.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.DeleteReadingLogRequest
import com.jalteria.read.app.android.entity.request.RecordReadListRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.ReadingLogListResponse
import com.jalteria.read.app.android.view2.ReadingLogView

class ReadingLogPresenter : BaseCache<ReadingLogView>() {
    fun loadReadingLogs(page: Int) {
        addEntry(
            HttpManagerHolder.get().request(
                RecordReadListRequest().page(page),
                ReadingLogListResponse::class.java,
                {
                    view?.showReadingLogs(it)
                },
                {
                    // Error codes tell the view which call failed: 0 for the list and 1 for
                    // deletion.
                    view?.onError(0, it)
                }
            )
        )
    }

    /**
     * ids goes into DeleteReadingLogRequest as one string, exactly as given. On success the bare
     * BaseResponse is handed to onSuccess.
     */
    fun deleteReadingLogs(ids: String) {
        addEntry(
            HttpManagerHolder.get().request(
                DeleteReadingLogRequest(ids),
                BaseResponse::class.java,
                {
                    view?.onSuccess(it)
                },
                {
                    view?.onError(1, it)
                }
            )
        )
    }
}
