/*
 * A Runnable that gives the activity's catalog adapter, when one exists, the presenter's current
 * chapters.
 */
package com.jalteria.read.app.android.activity.read

class CatalogNotifyTask (
    private val owner: DownloadFinishHandler // 持有外部引用，默认是强引用
) : Runnable {

    override fun run() {
        owner.activity.mCatalogAdapter?.setData(owner.activity.mPresenter.chapters)
    }

}
