package com.jalteria.read.app.android.activity.read

import com.app.resources.ids.ResourceIds
import com.liaoinstan.springview.widget.SpringView

class PullRefreshListener(
    private val activity: ReadActivity
): SpringView.OnFreshListener {

    /**
     * Loads the catalog block starting 100 before the first loaded chapter. For example, a first
     * chapter of 250 loads from 150.
     */
    override fun onRefresh() {
        val chapterBeans = activity.mPresenter.chapters!!
        val startLoadIndex = (chapterBeans[0].chapterOrderNo - 100).coerceAtLeast(1)
        // With the first loaded chapter at 1 or below, this only calls onFinishFreshAndLoad() on
        // the spring view instead of fetching.
        if (chapterBeans[0].chapterOrderNo <= 1) {
            activity.findViewById<SpringView>(ResourceIds.readDetailsSpringview).onFinishFreshAndLoad()
            return
        }
        activity.getCatalogChapter(startLoadIndex)
    }

    override fun onLoadmore() {
        val chapterBeans = activity.mPresenter.chapters!!
        val startLoadIndex = chapterBeans[activity.mPresenter.chapters!!.size -1].chapterOrderNo + 1
        // A start at or past totalChapters only calls onFinishFreshAndLoad() on the spring view instead of fetching.
        if (startLoadIndex >= activity.mPresenter.totalChapters) {
            activity.findViewById<SpringView>(ResourceIds.readDetailsSpringview).onFinishFreshAndLoad()
            return
        }
        activity.getCatalogChapter(startLoadIndex)
    }
}
