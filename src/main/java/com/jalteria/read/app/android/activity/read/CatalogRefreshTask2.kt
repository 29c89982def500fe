/*
 * A Runnable that gives the activity's catalog adapter, if set, the presenter's chapters.
 */
package com.jalteria.read.app.android.activity.read

/**
 * 替换目录数据刷新
 */
class CatalogRefreshTask2(
    val activity: ReadActivity
) : Runnable {
    override fun run() {
        activity.mCatalogAdapter?.setData(activity.mPresenter.chapters)
    }
}
