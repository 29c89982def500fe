/*
 * Glide listener for the bottom ad image. On success it sizes the image to fill the screen width
 * at the bitmap's aspect ratio, then shows the ad and its close button. On failure it changes
 * nothing, so both views keep whatever visibility they had.
 */
package com.jalteria.read.app.android.activity.read

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.yunyue.R
import com.jalteria.read.app.util.Screen

class AdsImageLoadListener2(private val activity: ReadActivity) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide continue its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // The loaded drawable is cast to BitmapDrawable to read the source pixel size.
        val bitmap = (resource as BitmapDrawable).bitmap
        val width = bitmap.width
        val height = bitmap.height
        //调整高度
        var ads = activity.findViewById<ImageView>(R.id.iv_ads_task_bottom)
        var lp = ads.layoutParams as ViewGroup.LayoutParams
        // The 1.0f forces float division so ratios below one are not truncated to zero. For a
        // 600x200 bitmap on a 1080-pixel-wide screen: 200/600 times 1080 gives a height of 360.
        lp.height = (1.0f * height / width * Screen.getScreenWidth()).toInt()
        ads.layoutParams = lp
        activity.findViewById<ImageView>(R.id.iv_ads_task_bottom).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.iv_ads_task_bottom_close).visibility = View.VISIBLE
        // Returning false lets Glide still set the drawable on its target after the layout change.
        return false
    }
}
