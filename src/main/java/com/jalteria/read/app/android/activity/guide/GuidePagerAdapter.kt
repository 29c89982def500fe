/*
 * Feeds a fixed list of pre-inflated page views to a ViewPager. A page is added to the container
 * when it is instantiated and removed when it is destroyed.
 */
package com.jalteria.read.app.android.activity.guide

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GuidePagerAdapter(private val activity: GuideActivity, private val pageViews: List<View>) : PagerAdapter() {

    override fun getCount(): Int = pageViews.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(pageViews[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pageViews[position])
        return pageViews[position]
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity check is enough to
     * match it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean =
            view === obj

}
