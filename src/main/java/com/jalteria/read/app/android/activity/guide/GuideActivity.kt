/*
 * Shows a three-page onboarding pager. initViewPager inflates item_guide three times with
 * different images and hands the views to GuidePagerAdapter. Pages one and two wire their skip
 * button to SkipClickListener. Page three swaps skip for the entrance button, wired to
 * EnterClickListener. Both listeners lead to SexSelectActivity.
 */
package com.jalteria.read.app.android.activity.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseAty() {

    private var pagerAdapter: GuidePagerAdapter? = null
    private var pageViews: ArrayList<View> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        initViewPager()
    }

    override fun hasFragment(): Boolean = false

    private fun initViewPager() {
        // A fresh list means a repeated call does not append pages to the old ones.
        pageViews = ArrayList()

        val view1 = View.inflate(this, R.layout.item_guide, null)
        (view1.findViewById<View>(R.id.iv_guide_item) as ImageView)
                .setImageResource(R.mipmap.ic_guide1)
        view1.findViewById<View>(R.id.tv_skip).setOnClickListener(SkipClickListener(this))

        val view2 = View.inflate(this, R.layout.item_guide, null)
        (view2.findViewById<View>(R.id.iv_guide_item) as ImageView)
                .setImageResource(R.mipmap.ic_guide2)
        view2.findViewById<View>(R.id.tv_skip).setOnClickListener(SkipClickListener(this))

        val view3 = View.inflate(this, R.layout.item_guide, null)
        (view3.findViewById<View>(R.id.iv_guide_item) as ImageView)
                .setImageResource(R.mipmap.ic_guide3)

        // On the last page the skip button is gone, and the entrance button is made visible in its
        // place.
        view3.findViewById<View>(R.id.tv_skip).visibility = View.GONE
        val tvEntrance = view3.findViewById<TextView>(R.id.tv_entrance)
        tvEntrance.visibility = View.VISIBLE
        tvEntrance.setOnClickListener(EnterClickListener(this))

        // Insertion order is page order, because the adapter indexes this list by pager position.
        pageViews.add(view1)
        pageViews.add(view2)
        pageViews.add(view3)

        pagerAdapter = GuidePagerAdapter(this, pageViews)
        //绑定适配器
        viewpager.adapter = pagerAdapter
    }
}
