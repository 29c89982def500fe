/*
 * A Runnable that uses the ReadListener's activity to reset the catalog adapter, when present, to
 * the presenter's chapters.
 */
package com.jalteria.read.app.android.activity.read

/**
 * 替换目录数据刷新
 */
class CatalogRefreshTask (
    private val readListener: ReadListener
): Runnable {

    override fun run() {
        readListener.activity.mCatalogAdapter?.setData(readListener.activity.mPresenter.chapters)
    }


}
