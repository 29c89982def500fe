/*
 * Click handler for the WeChat friend entry: starts a share to WEIXIN, then closes the share
 * fragment right away.
 */
package com.jalteria.read.app.android.fragment.fragment.share

import android.view.View
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 微信
 */

internal class WeixinClickListener(private val shareFragment: ShareFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        shareFragment.shareWeiXin(SHARE_MEDIA.WEIXIN)
        shareFragment.onBackPressed()
    }
}
