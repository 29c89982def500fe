/*
 * Extension that shows an image from a URL in an ImageView through GlideApp. A default resource
 * serves as the fallback, the placeholder and the error image.
 */
package com.jalteria.read.app.android.application

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.jalteria.yunyue.R

/**
 * Package: com.jalteria.read.app.android.application
 */

@SuppressLint("CheckResult")
fun ImageView.loadImage(url: String?, def: Int = R.mipmap.book_default_cover_bg,
                        centerCrop: Boolean = false, listener: RequestListener<Drawable>? = null) {
    // A null or empty URL skips Glide entirely and shows the default at once.
    if (TextUtils.isEmpty(url)) {
        setImageResource(def)
        return
    }
    GlideApp.with(context).load(url).placeholder(def).error(def).let {
        if (centerCrop) it.centerCrop()
        if (listener != null) {
            it.listener(listener)
        }
        it
    }.into(this)
}
