/*
 * Shows a rotating banner row whose inflated root is a youth Banner widget. On construction, a
 * one-shot pre-draw listener fixes the row height. Each bind either hides the row for missing data
 * or copies the items into the holder's own list and passes that list to the widget. Style,
 * loader, animation, autoplay and click handling are set up once, on the first non-empty bind, and
 * the widget is then started.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.event.BannerClickEvent
import com.jalteria.read.app.android.entity.response.BannerBean
import com.jalteria.read.app.android.view.banner.BannerImageLoader
import com.jalteria.yunyue.R
import com.liaoinstan.springview.utils.DensityUtil
import com.youth.banner.Banner
import com.youth.banner.Transformer

class BannerViewHolder private constructor(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        fun create(context: Context): BannerViewHolder {
            return BannerViewHolder(
                View.inflate(
                    context,
                    R.layout.item_book_store_banner,
                    null
                )
            )
        }
    }

    private val banner: Banner = itemView as Banner
    /**
     * The list passed to the widget; the click handler reads it, so a tapped position always maps
     * into the most recently bound items.
     */
    private val banners: ArrayList<BannerBean> = ArrayList()
    private var initialized = false

    init {
        // 150dp converted to pixels, applied as the row height just before the first draw, once
        // layout params exist.
        val bHeight = DensityUtil.dp2px(150f)
        val vto = itemView.viewTreeObserver
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val layoutParams = itemView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = bHeight
                itemView.layoutParams = layoutParams
                // The observer captured at construction may no longer be alive by the first draw,
                // so in that case the listener is removed from the view's current observer, which
                // keeps it one-shot.
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(this)
                } else {
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    override fun bind(data: Any?) {
        bind(data as java.util.ArrayList<BannerBean>?)
    }

    fun bind(data: java.util.ArrayList<BannerBean>?) {
        // Null or empty data collapses the row with GONE instead of showing an empty banner.
        if (data == null || data.isEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        updateBanners(data)
        itemView.visibility = View.VISIBLE
    }

    private fun updateBanners(newBanners: java.util.ArrayList<BannerBean>?) {
        if (newBanners == null || newBanners.isEmpty()) {
            return
        }
        if (banners.size > 0) {
            banners.clear()
        }
        banners.addAll(newBanners)
        // 更新数据
        banner.setImages(banners)
        // 首次绑定时初始化banner
        if (!initialized) {
            initialized = true
            banner.setBannerStyle(1)
            // 设置图片加载器
            banner.setImageLoader(BannerImageLoader())
            banner.setBannerAnimation(Transformer.DepthPage)
            banner.isAutoPlay(true)
            // Pages advance every 3000 ms.
            banner.setDelayTime(3000)
            banner.setIndicatorGravity(6)
            // 点击回调
            banner.setOnBannerListener(com.youth.banner.listener.OnBannerListener { position: Int ->
                BannerClickEvent.post(
                    banners[position]
                )
            })
            banner.start()
        }
    }
}
