package com.jalteria.read.app.android.view.banner

import android.content.Context
import android.widget.ImageView
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.response.BannerBean
import com.youth.banner.loader.ImageLoader

/**
 * Shows a banner page: the banners hand it their BannerBean items, and the page shows the bean's
 * image (bimg).
 */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        imageView?.loadImage((path as BannerBean?)?.bimg)
    }
}
