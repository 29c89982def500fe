/*
 * Click handler for the WeChat moments entry: starts a share to WEIXIN_CIRCLE, then closes the
 * share fragment right away.
 */
package com.jalteria.read.app.android.fragment.fragment.share

import android.view.View
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 微信朋友圈
 */
internal class WeixinCircleClickListener(private val shareFragment: ShareFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        shareFragment.shareWeiXin(SHARE_MEDIA.WEIXIN_CIRCLE)
        shareFragment.onBackPressed()
    }

}
