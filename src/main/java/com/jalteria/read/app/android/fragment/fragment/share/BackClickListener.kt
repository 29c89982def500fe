/*
 * Closes the share fragment when its back image is tapped, by calling onBackPressed.
 */
package com.jalteria.read.app.android.fragment.fragment.share

import android.view.View

/**
 * 回退
 */

internal class BackClickListener(private val shareFragment: ShareFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        shareFragment.onBackPressed()
    }
}
