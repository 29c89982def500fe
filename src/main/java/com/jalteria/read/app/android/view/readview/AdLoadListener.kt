/*
 * Glide request listener for ad images that posts ReadAdsLoadFinishEvent once a drawable is ready,
 * so listeners can react after the image arrives; failures post nothing.
 */
package com.jalteria.read.app.android.view.readview

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.read.app.android.entity.event.ReadAdsLoadFinishEvent

class AdLoadListener internal constructor() : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        ReadAdsLoadFinishEvent.post()
        // Returning false tells Glide the result was not consumed, so it still puts the drawable
        // into the target view.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }
}
