package com.jalteria.read.app.android.activity.read

class VisibleRangeLoader(
    public val activity: ReadActivity
) : Runnable {

    /**
     * Passes findFirstVisibleItemPosition() and findLastVisibleItemPosition() of layoutManager, which must not be null here.
     */
    override fun run() {
        activity.mPresenter.prefetchNearby(
            activity.layoutManager!!.findFirstVisibleItemPosition(),
            activity.layoutManager!!.findLastVisibleItemPosition()
        )
    }
}
