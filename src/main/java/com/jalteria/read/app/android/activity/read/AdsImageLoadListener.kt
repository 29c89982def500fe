/*
 * A Glide request listener for the ad image above the read menu. When the image is ready, it sets
 * the height of iv_ads_task_above_menu from the bitmap's aspect ratio and makes that view visible.
 * A failed load leaves the view untouched.
 */
package com.jalteria.read.app.android.activity.read

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.app.resources.ids.ResourceIds
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.read.app.util.Screen
import com.liaoinstan.springview.utils.DensityUtil

class AdsImageLoadListener(
    private val activity: ReadActivity
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Returning false leaves Glide to carry on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        val bitmap1 = (resource as BitmapDrawable).bitmap
        val bw = bitmap1.width
        val bh = bitmap1.height
        val sw: Int = Screen.getScreenWidth()
        val imgTaskAboveMenu:ImageView = activity.findViewById(ResourceIds.iv_ads_task_above_menu)
        val lp = imgTaskAboveMenu.layoutParams
        val marginEnd = DensityUtil.dp2px(150f)
        // Height keeps the aspect ratio within the width left after DensityUtil.dp2px(150f). For example, a
        // 600x200 bitmap, a 1080 screen and 450 removed give 200/600*630 = 210.
        val finalBitmapHeight = (bh * 1f / bw * (sw - marginEnd)).toInt()
        lp.height = finalBitmapHeight
        imgTaskAboveMenu.layoutParams = lp
        val view: ImageView = activity.findViewById(ResourceIds.iv_ads_task_above_menu)
        view.visibility = View.VISIBLE
        // Returning false lets Glide still put the drawable into its target, after the height set
        // above.
        return false
    }
}
