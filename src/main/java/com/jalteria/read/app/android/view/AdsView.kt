/*
 * Image view for a banner: setBanner stores the bean and posts a BannerLoader to the main thread,
 * which loads the banner image and routes clicks to the banner link. When the image arrives, the
 * view's height is set from the image's aspect ratio and the view's current width.
 */
package com.jalteria.read.app.android.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.response.BannerBean
import com.jalteria.read.app.util.CommandUtilsHolder

class AdsView : ImageView {

    /**
     * Last banner applied, kept so setBanner can skip a repeat.
     */
    private var banner:BannerBean? = null
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setBanner(banner:BannerBean?){
        // Null is ignored, and so is a banner equal to the current one by ==, so BannerBean's
        // equals decides what counts as a repeat.
        if(banner == null || banner == this.banner)
            return
        this.banner = banner
        TaskRunner.runOnMainThread(BannerLoader(this,banner))
    }

    private class BannerLoader(private val view: AdsView, private val banner: BannerBean):Runnable{
        override fun run() {
           view.loadImage(banner.bimg,listener = object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                   // The size is read from the drawable itself, so any drawable type Glide hands
                   // back works here.
                    val w = resource?.intrinsicWidth ?: 0
                    val h = resource?.intrinsicHeight ?: 0
                    // 按图片宽高比调整高度
                    if (w > 0 && h > 0)
                        // Example: a view 720 px wide showing a 1080x540 image gives 720 * 540 /
                        // 1080 = 360 px.
                        view.layoutParams.height = (view.width * 1.0f * h / w).toInt()
                    // Returning false lets Glide go on and put the drawable into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }


            })

            view.setOnClickListener(object:View.OnClickListener{
                override fun onClick(clicked: View?) {
                    // blink is read from the bean this loader captured; a later setBanner posts a
                    // new loader whose listener replaces this one.
                    CommandUtilsHolder.instance.handleLink(banner.blink)
                }

            })
        }

    }

}
